package com.valvirix.mobilebank.model.enums;

/**
 * The constants carry no data. Only their names and declaration order tell them apart.
 */
public enum CardType2 {
    DEBIT(),
    BON(),
    GIFT(),
    CREDIT_NEW(), // مشروط جدید
    CREDIT_OLD(); // مشروط قدیم
}
