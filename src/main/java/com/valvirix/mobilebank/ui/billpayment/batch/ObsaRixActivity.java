package com.valvirix.mobilebank.ui.billpayment.batch;

import android.os.Bundle;

import app.billpayment.BillPaymentStepOneFragment;
import app.billpayment.BillPaymentStepTwoFragment;
import app.messages.BackNavigator;
import app.model.BillDetails;
import app.model.BillInfo;
import app.obsarix.ObsaRixFragment;
import app.obsarix.ObsaRixListener;
import app.rest.event.BillPaymentEventFactory;
import app.ui2.ToolbarActivity;

import com.valvirix.mobilebank.rest.model.response.BillInfoRespParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Batch bill payment: bills are added one by one through the bill payment steps into billList,
 * then the list is sent (ObsaRixFragment mode "0"), confirmed with the PIN (mode "2", or "1" when
 * the bank reports errors) and shown as a receipt (mode "3"). The list, its count and the batch id
 * are static, shared with the batch screens.
 */
public class ObsaRixActivity extends ToolbarActivity implements ObsaRixListener {

    public static List billList;
    public static String billCount = "0";
    public static String batchId;

    /**
     * True when the list already holds a bill with these ids; while one is edited, that bill
     * itself is allowed once.
     */
    public static boolean isDuplicateItem(String billId, String paymentId, boolean isEditable) {
        if (billList == null) {
            return false;
        }
        int matches = 0;
        for (Object item : billList) {
            BillInfo bill = (BillInfo) item;
            if (billId.equals(bill.getPayeeName()) && paymentId.equals(bill.getPayerName())) {
                matches++;
            }
        }
        return matches > (isEditable ? 1 : 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        billList = new ArrayList();
        billCount = "0";
        batchId = null;
        showList("0");
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onBackPressed() {
        BackNavigator.navigateBack(this, "3".equals(ObsaRixFragment.mode));
    }

    private void showList(String mode) {
        billCount = String.valueOf(billList.size());
        replaceFragment(ObsaRixFragment.newInstance(mode), "obsaRixFragment");
    }

    private void replaceList(List<BillInfoRespParams> results) {
        billList = new ArrayList();
        if (results != null) {
            for (BillInfoRespParams result : results) {
                billList.add(result.toModel());
            }
        }
    }

    @Override
    public void onEditItem(BillInfo info) {
        BillDetails details = new BillDetails();
        details.setAmountText(info.getPayeeName());
        details.setDescription(info.getPayerName());
        showFragment(BillPaymentStepOneFragment.newInstanceForBatch(details, true, true), "addObsaRixFragment", true);
    }

    @Override
    public void onDeleteItem(String billId) {
        for (Iterator iterator = billList.iterator(); iterator.hasNext(); ) {
            BillInfo bill = (BillInfo) iterator.next();
            if (billId != null && billId.equals(bill.getBillId())) {
                iterator.remove();
            }
        }
        showList(ObsaRixFragment.mode);
    }

    public void onEventMainThread(BillPaymentEventFactory.BillPaymentStepOneEvent event) {
        dismissDialog();
        showFragment(BillPaymentStepTwoFragment.newInstance(event.getResponse(), true), "obsaRixStepTwoFragment", true);
    }

    /** A bill confirmed in the second step joins the list, in place of the one it edits. */
    public void onEventMainThread(BillPaymentEventFactory.BillPaymentStepTwoBatchEvent event) {
        BillInfo bill = new BillInfo(event.getResponse());
        for (Iterator iterator = billList.iterator(); iterator.hasNext(); ) {
            BillInfo item = (BillInfo) iterator.next();
            if (bill.getPayeeName() != null && bill.getPayeeName().equals(item.getPayeeName())
                    && bill.getPayerName() != null && bill.getPayerName().equals(item.getPayerName())) {
                iterator.remove();
            }
        }
        billList.add(bill);
        getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showList("0");
    }

    public void onEventMainThread(BillPaymentEventFactory.ObsaRixStepFirstEvent event) {
        dismissDialog();
        batchId = event.getResponse().getBatchId();
        replaceList(event.getResponse().getBillInfoList());
        showList("true".equalsIgnoreCase(event.getResponse().getHasError()) ? "1" : "2");
    }

    public void onEventMainThread(BillPaymentEventFactory.ObsaRixStepFinalEvent event) {
        dismissDialog();
        batchId = event.getResponse().getBatchId();
        replaceList(event.getResponse().getBillInfoList());
        showList("3");
    }
}
