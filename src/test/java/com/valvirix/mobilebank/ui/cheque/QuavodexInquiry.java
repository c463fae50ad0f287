package com.valvirix.mobilebank.ui.cheque;

/** The Quavodex cheque of the bank's data that the inquiries look up. */
final class QuavodexInquiry {

    static final String BELNOTIX_ID = "1234567890123456";
}
