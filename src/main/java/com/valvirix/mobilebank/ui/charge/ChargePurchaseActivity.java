/*
 * Runs the charge purchase flow. On creation it reads an optional purchase type from the intent
 * and requests purchase setup. It loads the message lists into the shared repository if they are
 * missing, then shows either the purchase form or a receipt passed in the intent. Contact picking
 * first checks the contacts permission, and the picker's result is parsed into an Attachment
 * handed to the purchase form. Purchase responses arrive as main-thread events; each closes the
 * progress dialog, and the two purchase events also show a receipt built from the response.
 */
package com.valvirix.mobilebank.ui.charge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.bank.dispatch.BankActions;
import app.charge.ChargePurchaseFragment;
import app.charge.ChargePurchaseReceiptFragment;
import app.messages.AppState;
import app.messages.BackNavigator;
import app.messages.DeviceInfo;
import app.model.Attachment;
import app.model.ChargePurchaseData;
import app.model.MessageLists;
import app.rest.event.ChargeEventFactory;
import app.service.ServiceLocator;
import app.service2.AlertService;
import app.transfer.ResourceMessageException;
import app.ui2.ToolbarActivity;

import com.valvirix.mobilebank.model.enums.PaymentType3;

import java.io.IOException;

public class ChargePurchaseActivity extends ToolbarActivity {
    /**
     * Request code for the contacts permission; onRequestPermissionsResult acts only on this
     * value.
     */
    private static final int CONTACT_PERMISSION = 12;
    /**
     * Compared in onActivityResult: a result is parsed as a contact only when it carries this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_CODE = 1;
    private AlertService purchaseHelper;
    /**
     * Set by showReceiptFragment and passed to BackNavigator on back press; nothing here sets it
     * back to false.
     */
    private boolean receiptShown;
    /**
     * Holds the intent's type only when it matches the TOPUP or PINCHARGE code; otherwise it stays
     * null and the form is created without a type.
     */
    private String purchaseType;
    private Intent resultIntent;

    public ChargePurchaseActivity() {
        this.purchaseHelper = ServiceLocator.getChargeListStore();
        this.receiptShown = false;
        this.purchaseType = null;
    }

    /**
     * Asks for the contacts permission first; the contact picker opens once it is granted.
     */
    public void openContactPicker() {
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, CONTACT_PERMISSION);
        } else {
            openPhoneContacts();
        }
    }

    private void requestPurchaseSetup() {
        BankActions.requestChargePurchaseSetup(this);
    }

    /**
     * Returns the response object itself. A missing operator type is first copied from the
     * request, so the receipt carries the operator the user asked for.
     */
    private ChargePurchaseData prepareTopupReceipt(ChargeEventFactory.ChargePurchaseEvent event) {
        final ChargePurchaseData purchaseData = event.getResponse();
        if (purchaseData.getOperatorType() == null) {
            purchaseData.setOperatorType(event.getRequest().getOperatorType());
        }

        return purchaseData;
    }

    /**
     * Like prepareTopupReceipt, but it also flags the data as a top-up before the receipt is
     * shown.
     */
    private ChargePurchaseData prepareCardReceipt(ChargeEventFactory.TopUpChargeEvent event) {
        final ChargePurchaseData purchaseData = event.getResponse();
        purchaseData.setTopUp(true);
        if (purchaseData.getOperatorType() == null) {
            purchaseData.setOperatorType(event.getRequest().getOperatorType());
        }

        return purchaseData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("chargePurchaseType");
        // Any other value, including a missing extra, leaves purchaseType null.
        if (type != null &&
                (type.equals(PaymentType3.TOPUP.getCode()) || type.equals(PaymentType3.PINCHARGE.getCode()))) {
            purchaseType = type;
        }
        requestPurchaseSetup();
        //load the message lists when they are missing
        try {
            // Loads the lists only when the repository's selected type is empty; load can throw
            // ResourceMessageException, which is handled below.
            if (AppState.getRepository().getSelectedType().isEmpty()) {
                MessageLists messages = purchaseHelper.load();
                // If the first load comes back empty, loading is repeated before the result is
                // stored, and the result is stored even if it is still empty.
                if (messages.isEmpty()) {
                    purchaseHelper.load();
                    messages = purchaseHelper.load();
                }
                AppState.getRepository().setSelectedType(messages);

            }
            // A receipt can be opened straight from the intent; the data extra is cast to
            // ChargePurchaseData and passed on unchanged.
            if (getIntent().getBooleanExtra("showChargePurchaseReceiptView", false)) {
                showReceiptFragment((ChargePurchaseData) getIntent().getSerializableExtra("chargePurchaseData"));
            } else {
                showPurchaseFragment();
            }
        } catch (ResourceMessageException e) {
            e.printStackTrace();
            // On a load failure neither fragment is shown, only the message resource.
            showMessageRes(e.getMessageResId());
        }
    }

    @Override
    public void onBackPressed() {
        // Passing receiptShown lets back navigation treat the receipt screen differently from the
        // form.
        BackNavigator.backNavigateVoid(this, receiptShown);
    }

    @Override
    public boolean isSessionActive() {
        return true;
    }

    private void showPurchaseFragment() {
        // newInstanceWithType gets true only when the stored type equals "0"; for example, a
        // stored "1" passes false.
        ChargePurchaseFragment fragment = purchaseType == null ?
                ChargePurchaseFragment.newInstance() :
                ChargePurchaseFragment.newInstanceWithType(purchaseType.equals("0"));

        showFragment(fragment, "chargePurchaseFragment", true);
    }

    private void showReceiptFragment(ChargePurchaseData data) {
        receiptShown = true;
        showFragment(ChargePurchaseReceiptFragment.newInstance(data),
                "chargePurchaseReceiptFragment", true);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // check for sub action result
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Keeps the returned intent in a field, then parses it at once.
            resultIntent = data;
            handleChargeResult(data);
        }
    }

    private void handleChargeResult(Intent result) {
        Attachment attachment = null;
        try {
            // If parsing throws IOException, the error message is shown and attachment stays null,
            // so the form is left unchanged.
            attachment = DeviceInfo.getContactFromIntent(this, result);
        } catch (IOException e) {
            e.printStackTrace();
            e.printStackTrace();
            showErrorMessage(e.getMessage());
        }

        if (attachment != null) {
            showChargeResult(attachment);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CONTACT_PERMISSION) {
            // A denial or an empty result does nothing; the picker opens only after the permission
            // is granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPhoneContacts();
            }
        }
    }

    /**
     * Finds the form by the tag that showPurchaseFragment uses and fills it with the chosen
     * contact.
     */
    private void showChargeResult(Attachment value) {
        ((ChargePurchaseFragment) findFragmentByTag("chargePurchaseFragment")).applyContact(value);
    }

    public void onEventMainThread(ChargeEventFactory.ChargePurchaseEvent event) {
        dismissDialog();
        showReceiptFragment(prepareTopupReceipt(event));
    }

    public void onEventMainThread(ChargeEventFactory.TopUpChargeEvent event) {
        dismissDialog();
        showReceiptFragment(prepareCardReceipt(event));
    }

    public void onEventMainThread(final ChargeEventFactory.ChargeAmountsEvent message) {
        // The amounts event only closes the progress dialog; its data is not used here.
        dismissDialog();
    }

}
