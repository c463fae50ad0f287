/*
 * Runs a money transfer from the first form, through confirmation, to a receipt, and also hosts
 * the transfer-limit screens and a contact picker that prefills the first form. onCreate picks the
 * entry screen from intent extras. After that the onEventMainThread handlers move the flow on: the
 * step-one response becomes stepOneRequest and opens TransferStepTwoFragment. The step-two
 * response becomes currentRequest and is merged with step-one data. A POL transfer then starts a
 * polling loop whose remaining attempts and per-attempt delays live in SessionData, and it ends in
 * a final receipt or a pending-status screen. receiptShown is passed to BackNavigator so back
 * navigation can tell whether a receipt is on screen.
 */
package com.valvirix.mobilebank.ui.moneyTransfer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui2.ToolbarActivity;
import de.greenrobot.event.SubscriberExceptionEvent;
import app.prirolix.CustomizedOperationListener;
import app.talretra.DigitalSignReceiptFragment;
import app.rest.event.AccountEventFactory;
import app.rest.event.CardEventFactory;
import app.rest.event.FinancialServicesEventFactory;
import app.rest.event.FrequentlyUsedEventFactory;
import app.rest.event.TransferEventFactory;
import app.ui.frequent.FrequentlyUsedReceiptFragment;
import app.model.Account;
import app.model.Attachment;
import app.model.PaymentInfo;
import app.model.TransactionRecord;
import app.bank.dispatch.BankActions;
import app.transfer.ui.AccountTransferLimitFragment;
import app.transfer.ui.AccountTransferLimitListFragment;
import app.transfer.ui.CardTransferLimitFragment;
import app.transfer.ui.PolStatusFragment;
import app.transfer.ui.TempPolReceiptFragment;
import app.transfer.ui.TransferReceiptFragment;
import app.transfer.ui.TransferReceiptFragment2;
import app.transfer.ui.TransferStepTwoFragment;
import app.transferlimit.AccountTransferLimitOperationListener;
import app.messages.DeviceInfo;
import app.messages.BackNavigator;
import util.SessionData;

import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.model.enums.PolStatus;
import com.valvirix.mobilebank.model.enums.TokenType;
import com.valvirix.mobilebank.model.enums.TransferChannel;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.ui.widget.EditTextPin;
import com.valvirix.tosenew.R;

import java.io.IOException;
import java.util.List;

public class MoneyTransferActivity extends ToolbarActivity implements MoneyTransferFragment.TransferListener, AccountTransferLimitOperationListener, CustomizedOperationListener {

    /**
     * Step-one response with empty fields filled from its request; mergeTransferData reads its
     * phone number and service name.
     */
    private PaymentInfo stepOneRequest;
    /**
     * Step-two response after merging; it is reused by every POL inquiry and is mutated in place
     * by showTransferReceipt.
     */
    private PaymentInfo currentRequest;
    private String defaultTransferSource;
    /**
     * Set true by showReceipt, showPolReceipt, showTempPolReceipt or setReceiptShown, and read
     * only by onBackPressed.
     */
    private boolean receiptShown = false;
    private boolean fromPaymentRequest = false;
    /**
     * These payment-request values are set in onCreate only when the activity opens from a payment
     * request, otherwise they stay null, and the step-one event forwards them to
     * TransferStepTwoFragment.
     */
    private String settlementId;
    private String mobileNumber;
    private TransferType transferType;
    private String babatCode;
    private String babatDesc;
    private TransferChannel channelType;
    /**
     * Data from the last contact pick that returned RESULT_OK.
     */
    private Intent resultIntent;
    /**
     * Last contact parsed by handleContactResult; a failed parse leaves the previous value in
     * place.
     */
    private Attachment attachment;

    public TransferType getTransferType() {
        return transferType;
    }

    public void setTransferType(TransferType transferType) {
        this.transferType = transferType;
    }

    public void setReceiptShown(boolean receiptShown) {
        this.receiptShown = receiptShown;
    }


    @Override
    public boolean isSessionActive() {
        // Reports an active session unconditionally.
        return true;
    }

    public void onPermissionGranted() {
        openPhoneContacts();
    }

    /** Opens the phone's contacts to pick a number, asking for the contacts permission first. */
    public void fetchContactList() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        } else {
            // Request code 12 must match the check in onRequestPermissionsResult; if the user
            // denies, nothing else happens.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 12);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled, so a cancelled pick leaves resultIntent
        // and attachment unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                resultIntent = data;
                handleContactResult(data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        BackNavigator.navigateBack(this, receiptShown);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra is copied only when non-empty, so an empty string leaves defaultTransferSource
        // null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("selectedDefaultTransferSource"))) {
            defaultTransferSource = getIntent().getStringExtra("selectedDefaultTransferSource");
        }
        MoneyTransferFragment fragment = null;
        // Chooses the entry screen by showTransferReceiptView, ignoring case. A missing value
        // opens step one, prefilled if a payment request number is present. "step1finished" opens
        // step two and "step2finished" opens the receipt, each returning early. Any other value
        // opens a plain step one.
        String transferReceiptView = getIntent().getStringExtra("showTransferReceiptView");
        if (transferReceiptView == null) {
            if (savedInstanceState != null) {
                // On recreation without a receipt-view extra no new fragment is added, because the
                // fragment manager restores the existing ones.
                return;
            } else if (!TextUtils.isEmpty(getIntent().getStringExtra("paymentRequestNumber"))) { // open from payment request step one
                fromPaymentRequest = true;
                String paymentRequestNumber = getIntent().getStringExtra("paymentRequestNumber");
                String paymentRequestAmount = getIntent().getStringExtra("paymentRequestAmount");
                settlementId = getIntent().getStringExtra("paymentRequestSettlementId");
                babatCode = getIntent().getStringExtra("paymentRequestBabatCode");
                babatDesc = getIntent().getStringExtra("paymentRequestBabatDesc");
                mobileNumber = getIntent().getStringExtra("paymentRequestMobileNumber");
                String paymentRequestBankName = getIntent().getStringExtra("paymentRequestBankName");
                PaymentDestinationType paymentRequestDestType = (PaymentDestinationType) getIntent().getSerializableExtra("paymentRequestDestType");
                channelType = (TransferChannel) getIntent().getSerializableExtra("transferChannelType");
                fragment = MoneyTransferFragment.newInstanceWithRequest(defaultTransferSource, paymentRequestNumber, paymentRequestAmount, settlementId, paymentRequestBankName, mobileNumber, paymentRequestDestType, babatCode, babatDesc, channelType);
            } else {
                fromPaymentRequest = false;
                fragment = MoneyTransferFragment.newInstance(defaultTransferSource);
            }
        } else if (transferReceiptView.equalsIgnoreCase("step1finished")) {
            PaymentInfo moneyTransfer = (PaymentInfo) this.getIntent().getSerializableExtra("moneyTransferData");
            // A placeholder of "-" is treated as absent and cleared before it is passed to step
            // two.
            if ("-".equalsIgnoreCase(moneyTransfer.getPlaceholder())) {
                moneyTransfer.setPlaceholder(null);
            }
            showFragment(TransferStepTwoFragment.newInstance(moneyTransfer, moneyTransfer.getPlaceholder(), moneyTransfer.getIban(), null, null, moneyTransfer.getAccountType()), "transferStepTwoFragment", true);
            return;
        } else if (transferReceiptView.equalsIgnoreCase("step2finished")) {
            PaymentInfo moneyTransfer = (PaymentInfo) this.getIntent().getSerializableExtra("moneyTransferData");
            // Pops the top back-stack entry synchronously before the receipt is added.
            getSupportFragmentManager().popBackStackImmediate();
            showReceipt(moneyTransfer);
            return;
        } else {
            fragment = MoneyTransferFragment.newInstance(defaultTransferSource);
        }

        // fillStepOne finds the step-one fragment later by this tag.
        showFragment(fragment, "transferStepOneFragment", true);
    }

    /**
     * Precondition: the step-one fragment must still be registered under
     * "transferStepOneFragment".
     */
    private void fillStepOne(Attachment attachment) {
        MoneyTransferFragment fragment = (MoneyTransferFragment) findFragmentByTag("transferStepOneFragment");
        fragment.fillFromRecipient(attachment);
    }

    @Override
    public void onEventMainThread(SubscriberExceptionEvent event) {
        super.onEventMainThread(event);
    }

    private void handleContactResult(Intent data) {
        Attachment attachment = null;
        try {
            // An IOException is reported to the user and leaves attachment null, so neither the
            // field nor the form changes.
            attachment = DeviceInfo.getContactFromIntent(this, data);
        } catch (IOException e) {
            e.printStackTrace();
            e.printStackTrace();
            showErrorMessage(e.getMessage());
        }
        if (attachment != null) {
            this.attachment = attachment;
            fillStepOne(attachment);
        }
    }

    private void showReceipt(PaymentInfo requestedPaymentInfo) {
        // Set before the fragment is shown so that a back press during the transition already sees
        // a receipt.
        receiptShown = true;
        // The digital-signature receipt is used only when the status and its code are non-null and
        // the code equals DIGIRAL_SIGNATURE's code; every other case, including a null status,
        // gets TransferReceiptFragment.
        showFragment(requestedPaymentInfo.getStatus() != null && requestedPaymentInfo.getStatus().getCode() != null && requestedPaymentInfo.getStatus().getCode().equals(TokenType.DIGIRAL_SIGNATURE.getCode())
                ? DigitalSignReceiptFragment.newInstance(requestedPaymentInfo)
                : TransferReceiptFragment.newInstance(requestedPaymentInfo, true), "receiptFragment", true);
    }

    private void showAddFrequentlyUsedReceipt() {
        // popBackStack is queued rather than immediate, so the receipt replacement follows the
        // pending pop.
        getSupportFragmentManager().popBackStack();
        FrequentlyUsedReceiptFragment fragment = FrequentlyUsedReceiptFragment.newInstanceFromReceipt(true);
        showFragment(fragment, "addFrequentlyUsedReceiptFragment", true);
    }

    private void showTransferReceipt(TransactionRecord transactionRecord) {
        // Works on currentRequest itself, not a copy. The message and the tracking number both
        // take the record's tracking number, the reason is blanked, and the phone number and POL
        // status come from the record's owner and type.
        PaymentInfo paymentInfo = currentRequest;
        paymentInfo.setMessage(transactionRecord.getTrackingNumber());
        paymentInfo.setTitle(transactionRecord.getDescription());
        paymentInfo.setReason("");
        paymentInfo.setTrackingNumber(transactionRecord.getTrackingNumber());
        paymentInfo.setPhoneNumber(transactionRecord.getOwner());
        paymentInfo.setPolStatus(transactionRecord.getType());
        showFragment(TransferReceiptFragment2.newInstance(paymentInfo, true,transactionRecord), "receiptFragment", true);
    }

    private void showPolReceipt(String refId, String status) {
        receiptShown = true;
        // refId is the inquiry's tracking number and status is the UNDEF or WAIT_POL code that
        // triggered this screen.
        PolStatusFragment fragment = PolStatusFragment.newInstance(refId, true, status, R.string.pol_undef_receipt_msg, false);
        showFragment(fragment, "polReceiptFragment", true);
    }

    private void showTempPolReceipt(PaymentInfo paymentInfo) {
        receiptShown = true;
        // Interim receipt shown while the first POL inquiry is still waiting for its delay.
        TempPolReceiptFragment fragment = TempPolReceiptFragment.newInstance(paymentInfo, true);
        showFragment(fragment, "polReceiptFragment", true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults can be empty when the request is interrupted, hence the length check before
        // reading index 0.
        if (requestCode == 12 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        }
    }

    /**
     * Called only from the delayed runnable posted by scheduleTransferRequest.
     */
    private void runTransferRequest(PaymentInfo requestTransferPaymentInfo) {
        // Each inquiry is built from currentRequest's tracking number, so currentRequest must not
        // change while inquiries are pending.
        BankActions.requestPolInquiry(this, new TransactionRecord(currentRequest.getMessage(), Boolean.FALSE, currentRequest, false), requestTransferPaymentInfo);
    }

    /**
     * Preconditions: currentRequest and stepOneRequest are set and at least one of currentRequest
     * or the request carries a transfer type. The source type decides the first copy: CARD takes
     * the service name from step one, while ACCOUNT takes the owner id from the request. If that
     * owner id is empty, the account is looked up by the request's email. The destination type
     * selects one field to copy from the request, and status is filled only when the response
     * lacks one.
     */
    private void mergeTransferData(PaymentInfo requestTransferPaymentInfo) {

        currentRequest.setPhoneNumber(stepOneRequest.getPhoneNumber());
        if (currentRequest.getTransferType() == null) {
            currentRequest.setTransferType(requestTransferPaymentInfo.getTransferType());
        }

        if (currentRequest.getTransferType().getSrcType().equals(PaymentType.CARD)) {
            currentRequest.setServiceName(stepOneRequest.getServiceName());
        } else if (currentRequest.getTransferType().getSrcType().equals(PaymentType.ACCOUNT)) {
            if (!TextUtils.isEmpty(requestTransferPaymentInfo.getOwnerId())) {
                currentRequest.setOwnerId(requestTransferPaymentInfo.getOwnerId());
            } else {
                Account srcAccount = SessionData.getCustomer().findAccountByName(requestTransferPaymentInfo.getEmail());
                // Example: an empty owner id and an email that matches no account leave ownerId as
                // "".
                currentRequest.setOwnerId(srcAccount != null ? srcAccount.getName() : "");
            }
        }

        if (currentRequest.getTransferType().getDestType().equals(PaymentDestinationType.ACCOUNT)) {
            currentRequest.setAddress(requestTransferPaymentInfo.getAddress());
        } else if (currentRequest.getTransferType().getDestType().equals(PaymentDestinationType.CARD)) {
            currentRequest.setBillId(requestTransferPaymentInfo.getBillId());
        } else if (currentRequest.getTransferType().getDestType().equals(PaymentDestinationType.IBAN)) {
            currentRequest.setIssuer(requestTransferPaymentInfo.getIssuer());
        } else if (currentRequest.getTransferType().getDestType().equals(PaymentDestinationType.MOBILE)) {
            currentRequest.setIban(requestTransferPaymentInfo.getIban());
        }
        if (currentRequest.getStatus() == null) {
            currentRequest.setStatus(requestTransferPaymentInfo.getStatus());
        }

    }

    // Delays are stored in seconds; each scheduled inquiry consumes one delay and one remaining attempt.
    private void scheduleTransferRequest(final PaymentInfo requestTransferPaymentInfo) {
        // Example: delays [3, 5] with count 2 post the first inquiry after 3000 ms and leave count
        // 1 with delays [5]. An empty delay list makes get(0) throw IndexOutOfBoundsException.
        int coolDown = SessionData.getPolInquiryDelays().get(0).intValue() * 1000;
        // The main looper runs the inquiry on the UI thread without blocking the current handler.
        Handler handler = new Handler(
                Looper.getMainLooper());
        handler.postDelayed(() -> runTransferRequest(requestTransferPaymentInfo), coolDown);
        // Count and delays are consumed when the inquiry is scheduled, not when it runs.
        SessionData.setPolInquiryCount(SessionData.getPolInquiryCount() - 1);
        SessionData.getPolInquiryDelays().remove(0);
    }

    public void onEventMainThread(final AccountEventFactory.AccountTransferLimitEvent event) {
        dismissDialog();

        // The raw List cast passes the response to the list fragment unchecked.
        showFragment(AccountTransferLimitListFragment.newInstance((List) event.getResponse()), "accountTransferLimitFragment", true);


    }

    public void onEventMainThread(final AccountEventFactory.AccountTransferLimitSmsEvent event) {
        // Shows the same list under the same tag as the event above, but leaves any open dialog in
        // place.
        showFragment(AccountTransferLimitListFragment.newInstance((List) event.getResponse()), "accountTransferLimitFragment", true);
    }

    public void onEventMainThread(final AccountEventFactory.CustomizedAccountTransferLimitEvent event) {
        dismissDialog();
        showFragment(AccountTransferLimitFragment.newInstance(event.getRequest(), event.getResponse(), ""), "customizedAccountTransferLimitFragment", true);
    }

    public void onEventMainThread(final CardEventFactory.CardTransferLimitEvent event) {
        dismissDialog();
        showFragment(CardTransferLimitFragment.newInstance(event.getResponse()), "cardTransferLimitFragment", true);
    }

    public void onEventMainThread(final FrequentlyUsedEventFactory.AddFrequentlyUsedItemEvent response) {
        dismissDialog();
        // A locked request only gets a success message; otherwise the back stack is popped and the
        // add receipt is shown.
        if (response.getRequest().isLocked()) {
            showMessage(getString(R.string.add_frequently_used_receipt_successful_title));
        } else {
            showAddFrequentlyUsedReceipt();
        }
    }

    @Override
    public void onEventMainThread(FinancialServicesEventFactory.SmsPinFillTextEvent event) {
        // The PIN field exists only while a screen containing it is shown; otherwise the SMS code
        // is dropped.
        EditTextPin pin = findViewById(R.id.payment_account_pin);
        if (pin != null) {
            pin.setText(event.getResponse());
        }
    }

    public void onEventMainThread(FinancialServicesEventFactory.HamrahBankSmsPinFillTextEvent event) {
        EditTextPin pin = findViewById(R.id.payment_account_pin);
        if (pin != null) {
            pin.setText(event.getResponse());
        }
    }

    /**
     * A reason of "serverfailure" counts as a failed inquiry: it retries while attempts remain,
     * then shows an UNDEF status screen. Otherwise ACCP or RJCT is final, and it clears the
     * counters and shows the receipt. Other types retry while attempts remain, then UNDEF or
     * WAIT_POL shows the pending screen and any other type shows the receipt. Example: count 1
     * with WAIT_POL schedules once and drops count to 0, so a second WAIT_POL shows the pending
     * screen.
     */
    public void onEventMainThread(final TransferEventFactory.PolInquiryEvent response) {
        dismissDialog();
        if (!"serverfailure".equalsIgnoreCase(response.getResponse().getReason())) {
            if (PolStatus.ACCP.getCode().equalsIgnoreCase(response.getResponse().getType())
                    || PolStatus.RJCT.getCode().equalsIgnoreCase(response.getResponse().getType())) {
                SessionData.setPolInquiryCount(0);
                // Clearing both keeps an accepted or rejected result from scheduling further
                // inquiries.
                SessionData.getPolInquiryDelays().clear();
                showTransferReceipt(response.getResponse());
                return;
            }
            if (SessionData.getPolInquiryCount() > 0) {

                // The response's source type becomes the payment info handed to the next
                // runTransferRequest.
                scheduleTransferRequest(response.getResponse().getSourceType());
                return;
            }
            if (response.getResponse().getType().equalsIgnoreCase(PolStatus.UNDEF.getCode())
                    || response.getResponse().getType().equalsIgnoreCase(PolStatus.WAIT_POL.getCode())) {
                showPolReceipt(response.getResponse().getTrackingNumber(), response.getResponse().getType());
                return;
            }
            showTransferReceipt(response.getResponse());
        } else if (SessionData.getPolInquiryCount() > 0) {

            scheduleTransferRequest(response.getResponse().getSourceType());
            return;
        } else {
            // A null refId is passed because a failed inquiry supplies no tracking number to show.
            PolStatusFragment fragment = PolStatusFragment.newInstance(null, true, PolStatus.UNDEF.getCode(), R.string.pol_undef_receipt_msg, response.getResponse().isFlag());
            showFragment(fragment, "polReceiptFragment", true);
        }


    }

    public void onEventMainThread(TransferEventFactory.MoneyTransferStepOneEvent response) {

        dismissDialog();
        // Stored so that mergeTransferData can copy step-one fields into the step-two response.
        stepOneRequest = fillRequestFromEvent(response);

        // The payment-request values are null unless onCreate opened the activity from a payment
        // request.
        TransferStepTwoFragment fragment = TransferStepTwoFragment.newInstance(stepOneRequest, settlementId, mobileNumber, babatCode, babatDesc, channelType);
        showFragment(fragment, "transferStepTwoFragment", true);

    }

    /**
     * Mutates and returns the response object itself. Each string field that is null or empty
     * takes the request's value, while the transfer type is replaced only when null. Example: a
     * response with email "" and a request email "x" returns a response with email "x".
     */
    private PaymentInfo fillRequestFromEvent(TransferEventFactory.MoneyTransferStepOneEvent response) {
        PaymentInfo paymentInfo = response.getResponse();

        if (paymentInfo.getTransferType() == null) {
            paymentInfo.setTransferType(response.getRequest().getTransferType());
        }
        if (TextUtils.isEmpty(paymentInfo.getEmail())) {
            paymentInfo.setEmail(response.getRequest().getEmail());
        }
        if (TextUtils.isEmpty(paymentInfo.getOwnerId())) {
            paymentInfo.setOwnerId(response.getRequest().getOwnerId());
        }
        if (TextUtils.isEmpty(paymentInfo.getServiceName())) {
            paymentInfo.setServiceName(response.getRequest().getServiceName());
        }
        if (TextUtils.isEmpty(paymentInfo.getAddress())) {
            paymentInfo.setAddress(response.getRequest().getAddress());
        }
        if (TextUtils.isEmpty(paymentInfo.getBillId())) {
            paymentInfo.setBillId(response.getRequest().getBillId());
        }
        if (TextUtils.isEmpty(paymentInfo.getIssuer())) {
            paymentInfo.setIssuer(response.getRequest().getIssuer());
        }
        if (TextUtils.isEmpty(paymentInfo.getIban())) {
            paymentInfo.setIban(response.getRequest().getIban());
        }
        if (TextUtils.isEmpty(paymentInfo.getPaymentId())) {
            paymentInfo.setPaymentId(response.getRequest().getPaymentId());
        }
        if (TextUtils.isEmpty(paymentInfo.getPhoneNumber())) {
            paymentInfo.setPhoneNumber(response.getRequest().getPhoneNumber());
        }


        return paymentInfo;
    }

    public void onEventMainThread(final TransferEventFactory.MoneyTransferStepTwoEvent response) {
        dismissDialog();

        // currentRequest must be set before mergeTransferData, which writes into it.
        currentRequest = response.getResponse();
        mergeTransferData(response.getRequest());
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE with a null name, which pops every
        // back-stack entry so the receipt replaces the whole flow.
        getSupportFragmentManager().popBackStack(null, 1);
        // Short-circuiting skips getCount for non-POL transfers. A POL transfer must carry a
        // count, and a count of zero or less goes straight to the normal receipt.
        if (!TransferType.POL.getCode().equalsIgnoreCase(currentRequest.getTransferType().getCode()) || currentRequest.getCount().intValue() <= 0) {
            showReceipt(currentRequest);
        } else {
            SessionData.setPolInquiryCount(currentRequest.getCount());
            // Each scheduled inquiry removes one delay, so this list needs at least count entries;
            // for example, count 3 needs three delays.
            SessionData.setPolInquiryDelays(currentRequest.getIndices());
            scheduleTransferRequest(response.getRequest());
            // The temporary receipt is shown straight away while the first inquiry waits for its
            // delay.
            showTempPolReceipt(currentRequest);
        }
    }


}
