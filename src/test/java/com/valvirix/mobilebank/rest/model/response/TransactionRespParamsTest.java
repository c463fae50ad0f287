package com.valvirix.mobilebank.rest.model.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.model.TransferRecord;

import com.google.gson.Gson;
import com.valvirix.mobilebank.model.enums.BillType;
import com.valvirix.mobilebank.model.enums.TransactionType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TransactionRespParamsTest {

    private static TransferRecord row(String json) {
        return new Gson().fromJson(json, TransactionRespParams.class).toModel();
    }

    @Test
    public void historyRowsSortNewestFirstByLogDateAndTime() {
        TransferRecord morning = row("{command:'CHARGE',logDate:'14020105',logTime:'083000'}");
        TransferRecord evening = row("{command:'CHARGE',logDate:'14020105',logTime:'203000'}");
        // a row without a time counts as midnight of its day
        TransferRecord nextDay = row("{command:'CHARGE',logDate:'14020106'}");

        List<TransferRecord> rows = new ArrayList<>(Arrays.asList(morning, nextDay, evening));
        Collections.sort(rows);

        assertEquals(Arrays.asList(nextDay, evening, morning), rows);
    }

    @Test
    public void billRowsCarryTheirBillTypeAndId() {
        TransferRecord bill = row("{command:'BILL',billType:'bEL',billId:'1234567890'}");
        assertEquals(TransactionType.BILL, bill.getRecurrence());
        assertEquals(BillType.bEL, bill.getKind());
        assertEquals("1234567890", bill.getCreationDate());

        TransferRecord charge = row("{command:'CHARGE',billType:'bEL'}");
        assertNull(charge.getKind());
    }
}
