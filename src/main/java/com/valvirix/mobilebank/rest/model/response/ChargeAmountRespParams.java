/*
 * Converts per-operator charge amount lists into a MessageLists model of four string lists.
 * toModel pulls the amount text out of each nested OperatorRespParams entry, keeping the response
 * order. It assigns MCI to first, MCI_TCC to second, MTN to third and RTL to fourth.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.MessageLists;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.ArrayList;
import java.util.List;

public class ChargeAmountRespParams extends AbstractResponse implements IModelConverter<MessageLists> {

    private List<OperatorRespParams> MCI;
    private List<OperatorRespParams> MCI_TCC;
    private List<OperatorRespParams> MTN;
    private List<OperatorRespParams> RTL;

    /**
     * Only RTL is checked for null, so MCI, MTN and MCI_TCC must each be present. Example: MCI
     * entries with amounts "10000" and "20000" give first = ["10000", "20000"].
     */
    public MessageLists toModel() {
        MessageLists models = new MessageLists();

        List<String> mciList = new ArrayList<>();
        for (OperatorRespParams params : MCI) {
            mciList.add(params.getAmount());
        }
        models.setFirst(mciList);

        List<String> mtnList = new ArrayList<>();
        for (OperatorRespParams params : MTN) {
            mtnList.add(params.getAmount());
        }
        models.setThird(mtnList);

        // When RTL is absent, setFourth is never called, so the model keeps whatever default it had.
        if (RTL != null) {
            List<String> rtlList = new ArrayList<>();
            for (OperatorRespParams params : RTL) {
                rtlList.add(params.getAmount());
            }
            models.setFourth(rtlList);
        }

        List<String> mciTccList = new ArrayList<>();
        for (OperatorRespParams params : MCI_TCC) {
            mciTccList.add(params.getAmount());
        }
        models.setSecond(mciTccList);

        return models;

    }

    /**
     * Declared as an inner (non-static) class, so each instance belongs to an enclosing
     * ChargeAmountRespParams; it carries only the amount text.
     */
    public class OperatorRespParams {
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
