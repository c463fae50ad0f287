package com.valvirix.mobilebank.model.enums;

import java.util.Arrays;
import java.util.List;

/**
 * The choices of a cheque book request: how many sheets a book has, and how many books are asked
 * for. Each value is a whole number written as a string.
 */
public enum ChequebookOption {
    SHEET_NUMBER("10", "25", "50"),
    BOOK_NUMBER("1", "2", "3");

    private final List<String> values;

    ChequebookOption(String... values) {
        this.values = Arrays.asList(values);
    }

    public List<String> getValues() {
        return values;
    }
}
