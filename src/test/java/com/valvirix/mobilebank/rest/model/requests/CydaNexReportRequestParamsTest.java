package com.valvirix.mobilebank.rest.model.requests;

import static org.junit.Assert.assertEquals;

import app.model.CydaNexReportParams;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valvirix.mobilebank.model.enums.CydaNexReportType;

import org.junit.Test;

public class CydaNexReportRequestParamsTest {

    @Test
    public void sendsTheAmountBoundsWithAbsentOrNonPositiveOnesAsZero() {
        CydaNexReportParams report = new CydaNexReportParams();
        report.setAccountNo("0101234567001");
        report.setReportType(CydaNexReportType.MATURED_CHEQUE);
        report.setMinAmount("-5");
        report.setMaxAmount("250000");

        CydaNexReportRequestParams request = new CydaNexReportRequestParams();
        request.populateFrom(report);
        JsonObject sent = new Gson().toJsonTree(request).getAsJsonObject();

        assertEquals("0", sent.get("fromAmount").getAsString());
        assertEquals("250000", sent.get("toAmount").getAsString());
        assertEquals("2", sent.get("reportType").getAsString());

        report.setMaxAmount(null);
        request.populateFrom(report);
        assertEquals("0", new Gson().toJsonTree(request).getAsJsonObject().get("toAmount").getAsString());
    }
}
