/*
 * Builds the payment-request screen in steps. onCreate asks the bank for the QR key and IV, and
 * the keys event creates the details fragment from them under the tag
 * "paymentRequestDetailFragment". A later activity result with request code 1 reads a contact from
 * the returned intent and hands it to that fragment. Because showPaymentRequestDetail finds the
 * fragment by tag, such a result must arrive after the keys event has shown it. A granted
 * permission result for request 12 opens the phone contacts.
 */
package com.valvirix.mobilebank.ui.paymentrequest;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.model.ParameterEntry;
import app.model.CryptoParameterType;
import app.model.Attachment;

import app.messages.BackNavigator;
import app.messages.DeviceInfo;

import app.bank.dispatch.BankActions;

import app.rest.event.FinancialServicesEventFactory;

import java.io.IOException;
import java.util.Map;

import app.ui2.ToolbarActivity;

import app.paymentrequest.PaymentRequestDetailsFragment;

public class PaymentRequestActivity extends ToolbarActivity {
    /**
     * Holds the last successful result intent for request code 1; it is only assigned here.
     */
    private Intent paymentRequestIntent;

    /**
     * Asks the bank for the QR key and IV; the details form opens when they arrive.
     */
    public void checkPermissions() {
        BankActions.requestQrIvKey(this);
    }

    /**
     * When the contact can't be read, the IOException's message is shown, paymentRequest stays
     * null, and the screen is left as it was.
     */
    private void handleScanResult(final Intent data) {
        Attachment paymentRequest;
        try {
            paymentRequest = DeviceInfo.getContactFromIntent(this, data);
        } catch (IOException e) {
            e.printStackTrace();
            e.printStackTrace();
            showErrorMessage(e.getMessage());
            paymentRequest = null;
        }

        if (paymentRequest != null) {
            showPaymentRequestDetail(paymentRequest);
        }
    }

    private void showPaymentRequestDetail(final Attachment attachment) {
        // Relies on showPaymentRequestFragment having already added a fragment under this same
        // tag.
        PaymentRequestDetailsFragment f = (PaymentRequestDetailsFragment)
                findFragmentByTag("paymentRequestDetailFragment");
        f.applyContact(attachment);
    }

    private void showPaymentRequestFragment(final Map<String, String> map) {
        // The key and IV are looked up by the names of the CryptoParameterType entries, and a
        // missing entry gives null from the map.
        showFragment(PaymentRequestDetailsFragment.newInstance(
                map.get(CryptoParameterType.QR_KEY.getName()),
                map.get(CryptoParameterType.QR_IV.getName())
        ), "paymentRequestDetailFragment", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK is handled here; any other result goes to the
        // superclass alone.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            paymentRequestIntent = data;
            handleScanResult(data);
        }
    }

    @Override
    public void onBackPressed() {
        BackNavigator.backNavigateVoid(this, Boolean.FALSE);
    }

    @Override
    public boolean isSessionActive() {
        return false;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkPermissions();
    }

    public void onEventMainThread(final FinancialServicesEventFactory.PaymentRequestEncryptionKeysEvent event) {
        showPaymentRequestFragment(event.getResponse().getValues());
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        // Contacts open only when request 12 returns at least one result and the first is granted;
        // an empty array, as on a cancelled prompt, does nothing.
        if (requestCode == 12
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPhoneContacts();
        }
    }
}
