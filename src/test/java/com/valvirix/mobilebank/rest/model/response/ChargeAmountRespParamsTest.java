package com.valvirix.mobilebank.rest.model.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.model.MessageLists;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class ChargeAmountRespParamsTest {

    @Test
    public void operatorAmountsLandInTheListsThePurchaseScreenReads() {
        MessageLists lists = new Gson().fromJson("{MCI:[{amount:'10000'},{amount:'20000'}],"
                + "MCI_TCC:[{amount:'50000'}],MTN:[{amount:'30000'}],RTL:[{amount:'40000'}]}",
                ChargeAmountRespParams.class).toModel();

        assertEquals(Arrays.asList("10000", "20000"), lists.getFirst());
        assertEquals(Collections.singletonList("50000"), lists.getSecond());
        assertEquals(Collections.singletonList("30000"), lists.getThird());
        assertEquals(Collections.singletonList("40000"), lists.getFourth());
    }

    @Test
    public void onlyTopUpAmountsStillCountAsEmpty() {
        MessageLists lists = new Gson().fromJson("{MCI:[],MCI_TCC:[{amount:'50000'}],MTN:[]}",
                ChargeAmountRespParams.class).toModel();

        assertTrue(lists.isEmpty());
    }
}
