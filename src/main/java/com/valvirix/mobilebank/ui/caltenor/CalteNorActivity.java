package com.valvirix.mobilebank.ui.caltenor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.caltenor.InternetChargePurchaseFragment;
import app.caltenor.InternetPackageListFragment;
import app.caltenor.InternetPackagePurchaseFragment;
import app.caltenor.InternetPackageReceiptFragment;
import app.messages.BackNavigator;
import app.messages.DeviceInfo;
import app.model.Attachment;
import app.model.InternetPackage;
import app.model.SessionRequest;
import app.rest.event.ChargeEventFactory;
import app.ui2.ToolbarActivity;

import com.valvirix.tosenew.R;

import java.io.IOException;

/**
 * Internet packages: the mobile number and operator, the operator's packages, the purchase of the
 * chosen one and its receipt.
 */
public class CalteNorActivity extends ToolbarActivity {

    private InternetPackage chosenPackage;
    private SessionRequest operatorInfo;
    private boolean receiptShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showFragment(InternetChargePurchaseFragment.newInstance(), "internetChargePurchaseFragment", true);
        }
    }

    @Override
    protected boolean isSessionActive() {
        return true;
    }

    @Override
    public void onBackPressed() {
        BackNavigator.navigateBack(this, receiptShown);
    }

    public void pickContact() {
        DeviceInfo.pickContact(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                Attachment contact = DeviceInfo.getContactFromIntent(this, data);
                InternetChargePurchaseFragment fragment =
                        (InternetChargePurchaseFragment) findFragmentByTag("internetChargePurchaseFragment");
                if (contact != null && fragment != null) {
                    fragment.setRechargeData(contact);
                }
            } catch (IOException e) {
                e.printStackTrace();
                showErrorMessage(e.getMessage());
            }
        }
    }

    /** Opens the purchase of the package chosen in the list. */
    public void startPurchase(InternetPackage internetPackage, SessionRequest operatorInfo) {
        this.chosenPackage = internetPackage;
        this.operatorInfo = operatorInfo;
        showFragment(InternetPackagePurchaseFragment.newInstance(internetPackage, operatorInfo),
                "internetPackagePurchaseFragment", true);
    }

    public void onEventMainThread(ChargeEventFactory.InternetPackageListEvent event) {
        dismissDialog();
        showFragment(InternetPackageListFragment.newInstance(event.getResponse(), event.getRequest()),
                "internetPackageListFragment", true);
    }

    public void onEventMainThread(ChargeEventFactory.InternetPackagePurchaseEvent event) {
        dismissDialog();
        receiptShown = true;
        showFragment(InternetPackageReceiptFragment.newInstance(chosenPackage, event.getResponse(), operatorInfo,
                R.string.internet_package_receipt_successful_title), "internetPackageReceiptFragment", true);
    }
}
