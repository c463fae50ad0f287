/*
 * Decrypts a scanned payment-request QR code and opens the money-transfer screen with its fields.
 * startCamera only asks for the QR key and IV. The keys event stores them and restarts the
 * scanner, so scans are decoded only once keys are known. The decrypted text is trimmed, split on
 * '/', validated and mapped to MoneyTransferActivity extras in the same layout as the NFC
 * receiver, but with the QR channel.
 */
package com.valvirix.mobilebank.ui.paymentrequest;

import android.content.Intent;
import android.text.TextUtils;

import app.model.ParameterEntry;
import app.model.CryptoParameterType;

import com.valvirix.mobilebank.model.enums.TransferChannel;
import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.tosenew.R;

import app.ui.ScannerActivity;
import app.ui.InputValidator;

import app.messages.AesRsaHelper;

import app.transfer.ResourceMessageException;

import app.bank.dispatch.BankActions;

import app.rest.event.FinancialServicesEventFactory;

import app.service.ServiceLocator;

import java.util.Map;

public class PaymentRequestQrCodeScannerActivity extends ScannerActivity {
    private String qrIv;
    /**
     * Both stay null until the first keys event.
     */
    private String qrKey;

    private void checkPermissions() {
        BankActions.requestQrIvKey(this);
    }

    @Override
    protected void handleScanResult(final String result) throws ResourceMessageException {
        final String decryptedQrData = AesRsaHelper.decryptAes(result, qrKey, qrIv);
        // Empty or null text skips the trim and passes through as it is.
        final String processedData = TextUtils.isEmpty(decryptedQrData) ? decryptedQrData : decryptedQrData.trim();
        // Fields are separated by '/': destination type, number, then optional details
        final String[] parts;
        if (processedData != null) {
            parts = processedData.split("/");
        } else {
            // Null text gives an empty parts array for the validator to judge.
            parts = new String[]{};
        }

        // Runs before parts[0] and parts[1] are read below. Any ResourceMessageException thrown
        // from here on goes to the caller of handleScanResult.
        InputValidator.validatePaymentRequestData(processedData, parts, false);

        // Card requests ("C") need no source account; other types are refused when the account
        // store has none.
        if (!parts[0].equalsIgnoreCase("C") && !ServiceLocator.getAccountStore().hasAccounts()) {
            throw new ResourceMessageException(R.string.payments_pay_no_source_account_hint);
        }

        final Intent moneyTransferIntent = new Intent(this, MoneyTransferActivity.class);
        // For example, "C/6037/1000/77" gives CARD, number "6037", amount "1000" and settlement id
        // "77", with empty strings for the later four extras. Any prefix other than C, S or A
        // gives a null type.
        final PaymentDestinationType type =
                parts[0].equalsIgnoreCase("C")
                        ? PaymentDestinationType.CARD
                        : parts[0].equalsIgnoreCase("S")
                        ? PaymentDestinationType.IBAN
                        : parts[0].equalsIgnoreCase("A")
                        ? PaymentDestinationType.ACCOUNT
                        : null;
        moneyTransferIntent.putExtra("transferChannelType", TransferChannel.QR);
        moneyTransferIntent.putExtra("paymentRequestDestType", type);
        moneyTransferIntent.putExtra("paymentRequestNumber", parts[1]);
        // Each missing optional trailing field is sent as an empty string.
        moneyTransferIntent.putExtra("paymentRequestAmount", parts.length >= 3 ? parts[2] : "");
        moneyTransferIntent.putExtra("paymentRequestSettlementId", parts.length >= 4 ? parts[3] : "");
        moneyTransferIntent.putExtra("paymentRequestBankName", parts.length >= 5 ? parts[4] : "");
        moneyTransferIntent.putExtra("paymentRequestMobileNumber", parts.length >= 6 ? parts[5] : "");
        moneyTransferIntent.putExtra("paymentRequestBabatCode", parts.length >= 7 ? parts[6] : "");
        moneyTransferIntent.putExtra("paymentRequestBabatDesc", parts.length >= 8 ? parts[7] : "");
        moneyTransferIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(moneyTransferIntent);
        // Finishing after the transfer screen starts keeps the scanner off the back stack.
        finish();
    }

    @Override
    protected void startCamera() {
        // Only asks for the QR key and IV; the scanner is restarted by the keys event.
        checkPermissions();
    }

    public void onEventMainThread(final FinancialServicesEventFactory.PaymentRequestEncryptionKeysEvent event) {
        final Map<String, String> map = event.getResponse().getValues();
        // The keys are stored before restartScanner so the next scan decrypts with them.
        qrKey = map.get(CryptoParameterType.QR_KEY.getName());
        qrIv = map.get(CryptoParameterType.QR_IV.getName());

        restartScanner();
    }
}
