package com.valvirix.mobilebank.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

import app.messages.AppState;
import app.rest.base.BaseEvent;
import app.rest.event.CurrencyRateEventFactory;
import app.rest.event.DefaultEventDispatcher;
import app.rest.event.EventFactoryChain;
import app.rest.event.TransferEventFactory;
import app.rest.exception.EventException;

public class EventFactoryRegistrationTest {

    @Test
    public void theApplicationRegistersEveryFactoryWithoutANameClash() throws Exception {
        EventFactoryChain chain = new DefaultEventDispatcher();
        AppState.getInstance().withConfig(chain);
        Method register = ISCMBApplication.class.getDeclaredMethod("registerModules");
        register.setAccessible(true);
        register.invoke(new ISCMBApplication());

        // the last factory registered answers too, names matched ignoring case
        assertTrue(chain.createEvent("POLINQUIRY", null, null) instanceof TransferEventFactory.PolInquiryEvent);
        BaseEvent<?, ?> plain = (BaseEvent<?, ?>) chain.createEvent("noSuchEvent", "request", "response");
        assertEquals("request", plain.getRequest());
        assertEquals("response", plain.getResponse());
    }

    @Test(expected = EventException.class)
    public void aNameRegisteredTwiceIsRefused() {
        new DefaultEventDispatcher().withFactory(new CurrencyRateEventFactory()).withFactory(new CurrencyRateEventFactory());
    }
}
