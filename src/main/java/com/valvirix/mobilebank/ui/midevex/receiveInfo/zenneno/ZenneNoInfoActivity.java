package com.valvirix.mobilebank.ui.midevex.receiveInfo.zenneno;

import android.content.Intent;
import android.os.Bundle;

import app.midevex.zenneno.ZenneNoInfoListener;
import app.midevex.zenneno.ZenneNoReceiveFragment;
import app.messages.BankAccountUtils;
import app.model.DocumentSummary;
import app.rest.event.MidevexEventFactory;
import app.ui2.ToolbarActivity;

import com.valvirix.mobilebank.rest.model.requests.EChequebookSheetsFetchParam;
import com.valvirix.mobilebank.rest.model.response.EChequebookSheetsFetchResponse;
import com.valvirix.mobilebank.ui.midevex.issuance.ChequeIssuanceActivity;

/**
 * Activity for cheque sheets info request. It mainly fetches customer's sheets information.
 * In result, from each row we receive an object that is forwarded to ChequeIssuanceActivity.
 */
public class ZenneNoInfoActivity extends ToolbarActivity implements ZenneNoInfoListener {

    private EChequebookSheetsFetchParam fetchParam;

    /**
     * Replaced in onCreate by the value from the "midevexChequeInfo" extra.
     */
    public ZenneNoInfoActivity() {
        fetchParam = new EChequebookSheetsFetchParam();
    }

    private void showSheetsFetchFragment(EChequebookSheetsFetchParam param) {
        showFragment(ZenneNoReceiveFragment.newFetchInstance(param), "zenneNoInfoListFragment", true);
    }

    /**
     * Uses the same tag as the fetch fragment, so the result list takes the fetch view's place.
     */
    private void showSheetsListFragment(EChequebookSheetsFetchResponse response) {
        showFragment(ZenneNoReceiveFragment.newResultInstance(response), "zenneNoInfoListFragment", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get fetch parameters from intent
        fetchParam = (EChequebookSheetsFetchParam) getIntent().getSerializableExtra("midevexChequeInfo");
        if (savedInstanceState == null) {
            showSheetsFetchFragment(fetchParam);
        }
    }

    public void onEventMainThread(MidevexEventFactory.ChequebookSheetsReceiveInfoEvent message) {
        dismissDialog();
        showSheetsListFragment(message.getResponse());
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    /**
     * The row title is used as the account number; the bank name from it is stored in the footer.
     * The row is then passed under "midevexChequeInfo", the key ChequeIssuanceActivity reads.
     */
    @Override
    public void onSheetOperation(DocumentSummary chequeInfo) {
        String accountNumber = chequeInfo.getTitle();
        String bankName = BankAccountUtils.getBankName(accountNumber);
        chequeInfo.setFooter(bankName);
        Intent intent = new Intent(this, ChequeIssuanceActivity.class);
        intent.putExtra("midevexChequeInfo", chequeInfo);
        startActivity(intent);
    }
}
