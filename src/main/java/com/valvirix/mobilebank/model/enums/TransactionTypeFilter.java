/*
 * Filter choices for a transaction list, numbered 0 to 3, with label resources;
 * getTransactionTypeList turns them into display strings and getTransactionTypeByCode maps a
 * chosen code back.
 */
package com.valvirix.mobilebank.model.enums;

import android.app.Activity;

import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum TransactionTypeFilter {
    TRANSACTION_TYPE(0, R.string.transfer_type_label),
    DEPOSIT(1, R.string.deposit),
    WITHDRAW(2, R.string.withdraw),
    ALL(3, R.string.all);

    private int code;
    private int name;

    TransactionTypeFilter(int code, int name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    public static List<TransactionTypeFilter> getList() {
        return Arrays.asList(TransactionTypeFilter.values());
    }

    /**
     * Only 1 and 2 map to their own constants; 0, 3 and any other value give ALL, so
     * TRANSACTION_TYPE is never returned.
     */
    public static TransactionTypeFilter getTransactionTypeByCode(int code) {
        TransactionTypeFilter typeFilter;
        switch (code) {
            case 1:
                typeFilter = DEPOSIT;
                break;
            case 2:
                typeFilter = WITHDRAW;
                break;

            default:
                typeFilter = ALL;
        }

        return typeFilter;
    }

    /**
     * Labels follow declaration order, so a label's index in the list equals its constant's code,
     * e.g. index 2 is WITHDRAW.
     */
    public static List<String> getTransactionTypeList(Activity activity) {
        List<String> strings = new ArrayList<>();
        for (TransactionTypeFilter type : TransactionTypeFilter.getList())
            strings.add(activity.getString(type.getName()));
        return strings;
    }
}
