package com.valvirix.mobilebank.ui.billsendernumber;

import android.os.Bundle;

import app.messages.BackNavigator;
import app.mileza.GalneRoNumberListFragment;
import app.mileza.GalneRoNumberListener;
import app.service.ServiceLocator;
import app.transfer.ResourceMessageException;
import app.ui2.ToolbarActivity;

/**
 * The bill sender numbers kept on the device, each with a delete button.
 */
public class GalneRoNumberActivity extends ToolbarActivity implements GalneRoNumberListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showList();
        }
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onBackPressed() {
        BackNavigator.navigateBack(this, false);
    }

    private void showList() {
        replaceFragment(GalneRoNumberListFragment.newInstance(this, true), "galneRoNumberListView");
    }

    @Override
    public void onDeleteRequested(String number) {
        try {
            ServiceLocator.getUnpaidBillStore().deleteGalneRoNumber(number);
            showList();
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            showMessageRes(e.getMessageResId());
        }
    }
}
