/*
 * Shows the cheque report: onCreate opens the report fragment. When a report event arrives, the
 * progress dialog is dismissed and the returned items are shown in a list fragment. Back presses
 * go to BackNavigator along with the receiptShown flag.
 */
package com.valvirix.mobilebank.ui.assingedchequereport;

import android.os.Bundle;

import app.cydanex.CydaNexDetailsOperationListener;
import app.messages.BackNavigator;
import app.model.CydaNexReportItem;
import app.rest.event.ChequeEventFactory;
import app.ui.cydanex.CydaNexListFragment;
import app.ui.cydanex.CydaNexReportFragment;
import app.ui2.ToolbarActivity;

import java.util.List;

public class CydaNexReportActivity extends ToolbarActivity implements CydaNexDetailsOperationListener {

    private boolean receiptShown = false;

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    private void showChequeList(List<CydaNexReportItem> cydaNexList) {

        showFragment(CydaNexListFragment.newInstance(cydaNexList),
                "cydaNexListFragment", true);
    }

    private void showChequeReport() {

        showFragment(CydaNexReportFragment.newInstance(),
                "cydaNexReportFragment", true);
    }

    @Override
    public void onBackPressed() {

        BackNavigator.backNavigateVoid(this, receiptShown);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        showChequeReport();
    }

    /**
     * Each result pushes a new list fragment built from the response items.
     */
    public void onEventMainThread(ChequeEventFactory.CydaNexReportEvent result) {

        dismissDialog();

        showChequeList(result.getResponse());
    }
}
