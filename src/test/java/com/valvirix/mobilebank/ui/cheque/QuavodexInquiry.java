package com.valvirix.mobilebank.ui.cheque;

import com.valvirix.mobilebank.rest.model.response.QuavodexChequeInquiryResponseParam;

/** The bank's answer to the inquiry of one Quavodex cheque by its Belnotix id. */
final class QuavodexInquiry {

    static final String BELNOTIX_ID = "1234567890123456";

    static QuavodexChequeInquiryResponseParam answer() {
        return ChequeChannel.fromJson("{\"belnotixId\":\"" + BELNOTIX_ID + "\",\"serialNo\":\"778899\","
                + "\"seriesNo\":\"12A\",\"amount\":\"2500000\",\"dueDate\":\"14030520\",\"description\":\"Rent of May\","
                + "\"chequeType\":1,\"chequeMedia\":1,\"chequeStatus\":1,\"blockStatus\":0,\"holders\":[{\"name\":\"Reza Karimi\","
                + "\"idCode\":\"0012345678\",\"idType\":1}],\"signers\":[]}", QuavodexChequeInquiryResponseParam.class);
    }
}
