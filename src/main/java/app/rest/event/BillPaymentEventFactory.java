/*
 * Builds a typed bill-payment event from an event name and untyped request and response objects,
 * casting both to the types the matched name expects; unknown names raise EventException. Every
 * name is compared with equalsIgnoreCase, so "BARCODE" and "barcode" give the same event.
 * getEventNames lists the same ten names as the branches of createEvent, and the two must be kept
 * in step. The event classes are non-static inner classes that forward the name, request and body
 * to BaseEvent.
 */
package app.rest.event;

import app.model.PaymentRecord;
import app.model.SpecialBillPaymentParams;

import com.valvirix.mobilebank.rest.model.requests.ObsaRixFinalRequestParams;
import com.valvirix.mobilebank.rest.model.requests.ObsaRixRequestParams;
import com.valvirix.mobilebank.rest.model.response.ObsaRixFinalRespParams;
import com.valvirix.mobilebank.rest.model.response.ObsaRixRespParams;

import app.rest.base.BaseEvent;
import app.rest.exception.EventException;

import lombok.SneakyThrows;

@SuppressWarnings({"unchecked"})
public class BillPaymentEventFactory implements EventFactory {


    // @SneakyThrows lets checked exceptions from the body escape without a throws clause on this
    // override.
    @Override
    @SneakyThrows
    public ServiceEvent createEvent(String eventName, Object request, Object response) {
        ServiceEvent event = null;
        // A null eventName throws NullPointerException here; a null request or response is
        // accepted, since casting null always succeeds.
        if (eventName.equalsIgnoreCase("billPaymentStepOne")) {
            // The first five branches and barcode all expect PaymentRecord for both objects; any
            // other non-null type throws ClassCastException at the cast.
            event = new BillPaymentStepOneEvent(eventName, (PaymentRecord) request, (PaymentRecord) response);
        } else if (eventName.equalsIgnoreCase("billPaymentStepTwo")) {
            event = new BillPaymentStepTwoEvent(eventName, (PaymentRecord) request, (PaymentRecord) response);
        } else if (eventName.equalsIgnoreCase("billPaymentStepTwoBatch")) {
            event = new BillPaymentStepTwoBatchEvent(eventName, (PaymentRecord) request, (PaymentRecord) response);
        }else if (eventName.equalsIgnoreCase("billPaymentStepOneSMS")) {
            event = new BillPaymentStepOneSmsEvent(eventName, (PaymentRecord) request, (PaymentRecord) response);
        } else if (eventName.equalsIgnoreCase("billPaymentStepTwoSMS")) {
            event = new BillPaymentStepTwoSmsEvent(eventName, (PaymentRecord) request, (PaymentRecord) response);
        } else if (eventName.equalsIgnoreCase("specialBillPaymentStepOneSMS")) {
            // The special steps need SpecialBillPaymentParams on both sides instead of
            // PaymentRecord.
            event = new SpecialBillPaymentStepOneSmsEvent(eventName,(SpecialBillPaymentParams)request,(SpecialBillPaymentParams)response);
        } else if (eventName.equalsIgnoreCase("specialBillPaymentStepTwoSMS")) {
            event = new SpecialBillPaymentStepTwoSmsEvent(eventName,(SpecialBillPaymentParams)request,(SpecialBillPaymentParams)response);
        } else if (eventName.equalsIgnoreCase("barcode")) {
            event = new BarcodeEvent(eventName, (PaymentRecord) request, (PaymentRecord) response);
        } else if (eventName.equalsIgnoreCase("obsaRixStepFirst")) {
            // Each obsaRix step has its own pair of types: the first step takes
            // ObsaRixRequestParams with ObsaRixRespParams, the final step the Final variants.
            event = new ObsaRixStepFirstEvent(eventName, (ObsaRixRequestParams) request, (ObsaRixRespParams) response);
        } else if (eventName.equalsIgnoreCase("obsaRixStepFinal")) {
            event = new ObsaRixStepFinalEvent(eventName, (ObsaRixFinalRequestParams) request, (ObsaRixFinalRespParams) response);
        } else {
            // Any name outside the ten handled above ends here, and the message carries the
            // unmatched name.
            throw new EventException("Can not find match any event "+eventName);
        }

        return event;
    }

    @Override
    public String[] getEventNames() {
        // A fresh array is built on each call; its order follows the branches of createEvent.
        return new String[] {"billPaymentStepOne", "billPaymentStepTwo", "billPaymentStepTwoBatch",
                "billPaymentStepOneSMS", "billPaymentStepTwoSMS","specialBillPaymentStepOneSMS",
                "specialBillPaymentStepTwoSMS","barcode","obsaRixStepFirst","obsaRixStepFinal"};
    }

    // Each class below only fixes the generic request and body types and forwards all three
    // arguments to BaseEvent; as non-static inner classes they need an instance of this factory to
    // be created.
    public class BillPaymentStepOneEvent extends BaseEvent<PaymentRecord,PaymentRecord>{  public BillPaymentStepOneEvent(String name, PaymentRecord request, PaymentRecord body) { super(name, request, body);}}
    public class BillPaymentStepTwoEvent extends BaseEvent<PaymentRecord,PaymentRecord>{ public BillPaymentStepTwoEvent(String name, PaymentRecord request, PaymentRecord body) { super(name, request, body);}}
    public class BillPaymentStepTwoBatchEvent extends BaseEvent<PaymentRecord, PaymentRecord>{public BillPaymentStepTwoBatchEvent(String name,PaymentRecord request, PaymentRecord body) { super(name, request, body);}};
    public class BillPaymentStepOneSmsEvent extends BaseEvent<PaymentRecord, PaymentRecord>{ public BillPaymentStepOneSmsEvent(String name,PaymentRecord request, PaymentRecord body) { super(name, request, body);}}
    public class BillPaymentStepTwoSmsEvent extends BaseEvent<PaymentRecord, PaymentRecord>{ public BillPaymentStepTwoSmsEvent(String name,PaymentRecord request, PaymentRecord body) { super(name, request, body);}}
    public class SpecialBillPaymentStepOneSmsEvent extends BaseEvent<SpecialBillPaymentParams, SpecialBillPaymentParams>{ public SpecialBillPaymentStepOneSmsEvent(String name,SpecialBillPaymentParams request, SpecialBillPaymentParams body) { super(name, request, body);}}
    public class SpecialBillPaymentStepTwoSmsEvent extends BaseEvent<SpecialBillPaymentParams, SpecialBillPaymentParams>{ public SpecialBillPaymentStepTwoSmsEvent(String name,SpecialBillPaymentParams request, SpecialBillPaymentParams body) { super(name, request, body);}}
    public class BarcodeEvent extends BaseEvent<PaymentRecord, PaymentRecord>{ public BarcodeEvent(String name,PaymentRecord request, PaymentRecord body) { super(name, request, body);}}
    public class ObsaRixStepFirstEvent extends BaseEvent<ObsaRixRequestParams, ObsaRixRespParams>{
        public ObsaRixStepFirstEvent(String name,ObsaRixRequestParams request,ObsaRixRespParams body){
            super(name,request,body);
        }
    }

    public class ObsaRixStepFinalEvent extends BaseEvent<ObsaRixFinalRequestParams, ObsaRixFinalRespParams>{
        public ObsaRixStepFinalEvent(String name,ObsaRixFinalRequestParams request,ObsaRixFinalRespParams body){
            super(name,request,body);
        }
    }


}
