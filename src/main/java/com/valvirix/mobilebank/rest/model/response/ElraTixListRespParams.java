package com.valvirix.mobilebank.rest.model.response;

import app.model.ElraTix;

import com.valvirix.mobilebank.rest.model.IModelConverter;

/**
 * One ATM ticket. toModel copies every field into a new ElraTix without checks, so empty values
 * from the response reach the model unchanged.
 */
public class ElraTixListRespParams implements IModelConverter<ElraTix> {

    private String amount;
    private String cardNo;
    private String logDate;
    private String logTime;
    private String wireTrnExpireDate;
    private String wireTrnTicket;
    private String destMobileNo;
    private Boolean resend;
    private String id;


    public ElraTix toModel() {
        ElraTix model = new ElraTix();
        model.setAmount(amount);
        model.setCardNumber(cardNo);
        model.setDate(logDate);
        model.setLogTime(logTime);
        model.setWireTrnExpireDate(wireTrnExpireDate);
        model.setTicketNo(wireTrnTicket);
        model.setDestMobileNo(destMobileNo);
        // resend is a boxed Boolean, so it stays null unless set, where a primitive would read
        // false.
        model.setResend(resend);
        model.setId(id);
        return model;
    }
}
