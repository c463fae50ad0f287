package app.model;

import com.valvirix.mobilebank.rest.model.response.QuavodexReceiverSignerRespParam;

import java.util.List;

/**
 * Adds a tracking code, quavodex id and receiver list to the fields inherited from PaymentDetails2;
 * receivers stays null until set.
 */
public class QuavodexReceiverResponse extends PaymentDetails2 {
    private String trackingCode;
    private String quavodexId;
    private List<QuavodexReceiverSignerRespParam> receivers;

    public List<QuavodexReceiverSignerRespParam> getReceivers() {
        return receivers;
    }

    public String getQuavodexId() {
        return quavodexId;
    }


    public void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    public void setReceivers(List<QuavodexReceiverSignerRespParam> receivers) {
        this.receivers = receivers;
    }

    public void setQuavodexId(String quavodexId) {
        this.quavodexId = quavodexId;
    }

}
