/*
 * Reads a payment request from an NFC tag and forwards it to the money-transfer screen. Each
 * resume asks the bank for the QR key and IV. The keys event stores them, enables foreground NFC
 * dispatch and, if the current intent is an NDEF discovery, decrypts and parses the tag at once.
 * The decrypted text is split on '/' into fields that become extras for MoneyTransferActivity, and
 * this activity then finishes. Dispatch is turned off in onPause, so tags are captured only
 * between a keys event and the next pause.
 */
package com.valvirix.mobilebank.ui.paymentrequest;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import app.model.ParameterEntry;
import app.model.CryptoParameterType;

import com.valvirix.mobilebank.model.enums.TransferChannel;
import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.tosenew.R;

import app.ui.InputValidator;

import app.messages.AesRsaHelper;
import app.messages.AppPreferences;
import app.messages.AppState;

import app.transfer.ResourceMessageException;

import app.bank.dispatch.BankActions;

import app.rest.event.FinancialServicesEventFactory;

import java.util.Map;

import app.ui2.ToolbarActivity;

import app.service.ServiceLocator;

public class PaymentRequestNFCReceiverActivity extends ToolbarActivity {
    /**
     * qrIv and qrKey stay null until the first keys event; handleNdefMessage decrypts with them.
     */
    private String qrIv;
    private String qrKey;

    private void checkPermissions() {
        BankActions.requestQrIvKey(this);
    }

    private void handleNdefMessage(final Intent intent) {
        // Only the first record of the first NDEF message is read, and its payload bytes are
        // turned into a string with the platform default charset.
        final Parcelable[] rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        final NdefMessage message = (NdefMessage) rawMessages[0];
        final String encryptedNfcData = new String(message.getRecords()[0].getPayload());
        try {
            final String nfcData = AesRsaHelper.decryptAes(encryptedNfcData, qrKey, qrIv);
            // When the flag is off, the decrypted text is only saved to preferences and no
            // transfer screen opens.
            if (AppState.getFlags().isEnabled()) {
                // Fields are separated by '/': destination type, number, then optional details
                final String[] parts = nfcData.split("/");

                InputValidator.validatePaymentRequestData(nfcData, parts, true);

                // Card requests ("C") need no source account; any other type is rejected with a
                // resource message when the account store has none.
                if (!parts[0].equalsIgnoreCase("C") && !ServiceLocator.getAccountStore().hasAccounts()) {
                    throw new ResourceMessageException(R.string.payments_pay_no_source_account_hint);
                }

                final Intent moneyTransferIntent = new Intent(this, MoneyTransferActivity.class);
                // For example, the text "A/123/5000" gives ACCOUNT, number "123" and amount
                // "5000", with empty strings for the five later extras. Any prefix other than C, S
                // or A gives a null type.
                final PaymentDestinationType type =
                        parts[0].equalsIgnoreCase("C")
                                ? PaymentDestinationType.CARD
                                : parts[0].equalsIgnoreCase("S")
                                ? PaymentDestinationType.IBAN
                                : parts[0].equalsIgnoreCase("A")
                                ? PaymentDestinationType.ACCOUNT
                                : null;

                moneyTransferIntent.putExtra("transferChannelType", TransferChannel.NFC);
                moneyTransferIntent.putExtra("paymentRequestDestType", type);
                moneyTransferIntent.putExtra("paymentRequestNumber", parts[1]);
                // Fields 3 to 8 are optional; each missing trailing field is sent as an empty
                // string instead of being left out.
                moneyTransferIntent.putExtra("paymentRequestAmount", parts.length >= 3 ? parts[2] : "");
                moneyTransferIntent.putExtra("paymentRequestSettlementId", parts.length >= 4 ? parts[3] : "");
                moneyTransferIntent.putExtra("paymentRequestBankName", parts.length >= 5 ? parts[4] : "");
                moneyTransferIntent.putExtra("paymentRequestMobileNumber", parts.length >= 6 ? parts[5] : "");
                moneyTransferIntent.putExtra("paymentRequestBabatCode", parts.length >= 7 ? parts[6] : "");
                moneyTransferIntent.putExtra("paymentRequestBabatDesc", parts.length >= 8 ? parts[7] : "");
                moneyTransferIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(moneyTransferIntent);
                // Finishing after starting the transfer screen removes this screen from the back
                // stack.
                finish();
            } else {
                AppPreferences.setNfcData(this, nfcData);
            }
        } catch (final ResourceMessageException exp) {
            exp.printStackTrace();
            showErrorMessage(exp.getMessage(this));
        }
    }

    @Override
    public boolean isSessionActive() {
        return true;
    }

    public void onEventMainThread(final FinancialServicesEventFactory.PaymentRequestEncryptionKeysEvent event) {
        final Map<String, String> map = event.getResponse().getValues();
        qrKey = map.get(CryptoParameterType.QR_KEY.getName());
        qrIv = map.get(CryptoParameterType.QR_IV.getName());

        // SINGLE_TOP sends later tags to this same instance through onNewIntent instead of
        // creating a new one. The intent stays mutable so that the tag's extras can be added.
        final PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);

        final NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Null filters and tech lists make this activity receive every tag while it is in the
        // foreground.
        nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);

        // Only the current intent is checked. A tag delivered to onNewIntent is handled by the
        // keys event that follows the next resume.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(getIntent().getAction())) {
            handleNdefMessage(getIntent());
        }
    }

    @Override
    public void onNewIntent(final Intent intent) {
        // Replacing the stored intent lets the next keys event, requested by the onResume that
        // follows, read this tag.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();

        final NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Pairs with enableForegroundDispatch in the keys event; the platform requires dispatch to
        // be disabled before onPause returns.
        nfcAdapter.disableForegroundDispatch(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The QR key and IV are asked for on every resume.
        checkPermissions();
    }
}
