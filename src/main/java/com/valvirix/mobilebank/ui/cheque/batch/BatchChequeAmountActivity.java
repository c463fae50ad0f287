package com.valvirix.mobilebank.ui.cheque.batch;

import android.os.Bundle;
import android.os.Parcel;

import androidx.fragment.app.FragmentManager;

import com.valvirix.mobilebank.rest.model.BatchChequeAmount;
import com.valvirix.mobilebank.rest.model.requests.BatchCheckAmount;
import com.valvirix.mobilebank.rest.model.requests.ChequeAmountParam;
import com.valvirix.mobilebank.rest.model.response.ChequeAmountResponse;

import java.util.ArrayList;
import java.util.List;

import app.bank.dispatch.BankActions;
import app.cheque.fragments.ChequeAmountFragment;
import app.messages.BackNavigator;
import app.rest.event.ChequeEventFactory;
import app.rest.event.FinancialServicesEventFactory;
import app.ui2.ToolbarActivity;
import batch.cheque.BatchChequeAmountListener;
import batch.cheque.BatchChequeAmountTransferFragment;

/**
 * A batch of cheque amounts: cheques are added one by one (ChequeAmountFragment), the list is sent
 * for checking, then confirmed with the PIN, and the bank's answer is shown as a receipt. The list
 * screen's mode follows the step: "0" or "1" the list, "2" the PIN, "3" the receipt.
 */
public class BatchChequeAmountActivity extends ToolbarActivity implements BatchChequeAmountListener {

    /** The label every row of the list carries. */
    public static final String ITEM_LABEL = "batchChequeAmountItem";

    private final ArrayList<BatchChequeAmount> batchChequeAmounts = new ArrayList<>();
    private boolean receiptShown;

    public List<BatchChequeAmount> getBatchChequeAmounts() {
        return batchChequeAmounts;
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList("0");
    }

    @Override
    public void onBackPressed() {
        new BatchChequeAmountTransferFragment().resetMode();
        BackNavigator.backNavigateVoid(this, receiptShown);
    }

    private void showList(String mode) {
        showFragment(BatchChequeAmountTransferFragment.newInstance(mode, this), "batchChequeAmountListFragment", true);
    }

    /** A cheque chosen in ChequeAmountFragment: it replaces a row of the same cheque, or is added. */
    public void onChequeAmountAdded(BatchChequeAmount amount) {
        removeCheque(amount.getChequeNo());
        batchChequeAmounts.add(amount);
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        showList("1");
    }

    /** Sends the list to be checked; BatchChequeAmountEvent answers. */
    public void sendChequeAmountList() {
        List<ChequeAmountParam> params = new ArrayList<>();
        for (BatchChequeAmount amount : batchChequeAmounts) {
            ChequeAmountParam param = new ChequeAmountParam();
            param.setAccountCode(amount.getAccountCode());
            param.setAmount(amount.getAmount());
            param.setChequeNo(amount.getChequeNo());
            params.add(param);
        }
        BatchCheckAmount request = new BatchCheckAmount();
        request.setChequeAmounts(params);
        BankActions.submitBatchCheckAmount(this, request);
    }

    private void removeCheque(String chequeNo) {
        for (int i = 0; i < batchChequeAmounts.size(); i++) {
            if (batchChequeAmounts.get(i).getChequeNo().equals(chequeNo)) {
                batchChequeAmounts.remove(i);
                return;
            }
        }
    }

    @Override
    public void onEditItem(BatchChequeAmount item) {
        showFragment(ChequeAmountFragment.newInstanceWithData(item, true), "addBatchChequeAmountFragment", true);
    }

    @Override
    public void onDeleteItem(String chequeNo) {
        removeCheque(chequeNo);
        showList("1");
    }

    private ChequeAmountFragment getAmountFragment() {
        return (ChequeAmountFragment) findFragmentByTag("addBatchChequeAmountFragment");
    }

    public void onEventMainThread(ChequeEventFactory.AccountChequeBookEvent event) {
        dismissDialog();
        getAmountFragment().addCheckbooks(event.getResponse());
    }

    public void onEventMainThread(ChequeEventFactory.ChequeBookInfoEvent event) {
        dismissDialog();
        getAmountFragment().addUndeliveredCheques(event.getResponse());
    }

    /**
     * The bank's answer for each cheque replaces the list. With an error the list is shown again
     * to be mended; the check of a list leads to the PIN step, the PIN step to the receipt.
     */
    public void onEventMainThread(ChequeEventFactory.BatchChequeAmountEvent event) {
        dismissDialog();
        BatchChequeAmount result = event.getResponse();
        if (result.getChequeAmountResponse() != null) {
            batchChequeAmounts.clear();
            for (ChequeAmountResponse response : result.getChequeAmountResponse()) {
                BatchChequeAmount amount = new BatchChequeAmount();
                amount.setAccountNo(response.getAccountNo());
                amount.setAccountCode(response.getAccountCode());
                amount.setChequeNo(response.getChequeNo());
                amount.setAmount(response.getAmount());
                amount.setResultCode(response.getResultCoe());
                amount.setRespCode(response.getRespCode());
                amount.setRespParams(response.getRespParams());
                batchChequeAmounts.add(amount);
            }
        }
        if ("1".equals(result.getHasError())) {
            showList("1");
        } else if ("2".equals(BatchChequeAmountTransferFragment.mode)) {
            receiptShown = true;
            showList("3");
        } else {
            showList("2");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The screen is handed on as the rows' listener only, never rebuilt from a parcel. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /** The code asked for on the PIN step is on its way: its timer starts. */
    public void onEventMainThread(FinancialServicesEventFactory.SentSmsCodeEvent event) {
        dismissDialog();
        BatchChequeAmountTransferFragment batchChequeAmountTransferFragment = (BatchChequeAmountTransferFragment) findFragmentByTag("batchChequeAmountListFragment");
        if (batchChequeAmountTransferFragment != null) {
            batchChequeAmountTransferFragment.startPinTimer();
        }
    }
}
