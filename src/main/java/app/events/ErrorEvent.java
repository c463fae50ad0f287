package app.events;

import com.valvirix.mobilebank.application.ISCMBApplication;

import app.transfer.ResourceMessageException;

public class ErrorEvent extends ErrorEvent2 {

    public ErrorEvent(String message) {
        super(null, null, message);
    }

    public ErrorEvent(ResourceMessageException e) {
        this(e.getMessage(ISCMBApplication.getInstance()));
    }
}
