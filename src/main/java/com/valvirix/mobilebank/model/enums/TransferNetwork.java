/*
 * Transfer networks with codes and label resources; getListBasedOnBankConfig picks which of them
 * the app offers from AppConfig switches.
 */
package com.valvirix.mobilebank.model.enums;

import app.config.AppConfig;

import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum TransferNetwork {

    PAYA_SATNA("PAYA", R.string.paya_satna_transfer),
    /**
     * PAYA_SATNA and PAYA share the code PAYA, so the code alone cannot tell them apart.
     */
    PAYA("PAYA", R.string.paya_transfer),
    SATNA("SATNA", R.string.satna_transfer),
    POL("POL", R.string.pol);


    private final String code;
    private final int name;

    TransferNetwork(String code, int name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    /**
     * When AppConfig.isSeparatePayaSatnaEnabled() is true, PAYA and SATNA are offered separately. Otherwise only the
     * combined PAYA_SATNA is offered. POL stays only when isPolTransferEnabled() is true.
     */
    public static List<TransferNetwork> getListBasedOnBankConfig() {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and remove
        // would throw UnsupportedOperationException.
        List<TransferNetwork> list = new ArrayList<>(Arrays.asList(TransferNetwork.values()));

        if (AppConfig.isSeparatePayaSatnaEnabled())
            list.remove(PAYA_SATNA);
        else {
            list.remove(PAYA);
            list.remove(SATNA);
        }

        if (!AppConfig.isPolTransferEnabled())
            list.remove(POL);

        // For example, the separate switch on and POL off leaves PAYA and SATNA; both off leaves
        // PAYA_SATNA only.
        return list;
    }

}
