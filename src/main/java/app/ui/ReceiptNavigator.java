/*
 * Rebuilds a receipt screen from a cached TransferRecord. showReceiptByTransactionId finds the
 * record in the repository's sorted cache, and showReceipt dispatches on its recurrence value to
 * one builder per transaction kind. Each builder copies record fields into that screen's model
 * object and shows the fragment through ToolbarActivity.showFragment. Several builders classify
 * the source or destination by string length, comparing it with the account_length resource and
 * with fixed lengths, and look up the account name in the repository. isInHistory goes to each
 * fragment factory and as the last showFragment argument, except on the POL paths, which always
 * pass true.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import app.billpayment.BillPaymentReceiptFragment;
import app.billpayment2.SpecialBillReceiptFragment;
import app.charge.ChargePurchaseReceiptFragment;
import app.insurance.InsurancePaymentReceiptFragment;
import app.loan.LoanReceiptFragment;
import app.messages.AppState;
import app.model.Account;
import app.model.ChargePurchaseData;
import app.model.KeyValuePair;
import app.model.PaymentInfo;
import app.model.PaymentRecord;
import app.model.SpecialBillPaymentParams;
import app.model.TransactionRecord;
import app.model.TransferRecord;
import app.model.TransferRequest;
import app.model.UserProfile;
import app.transfer.ui.PolStatusFragment;
import app.transfer.ui.TransferReceiptFragment;
import app.transfer.ui.TransferReceiptFragment2;
import app.ui2.ToolbarActivity;

import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.model.enums.PolStatus;
import com.valvirix.mobilebank.model.enums.TransactionType;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.ui.dashboard.pager.DashboardTransactionReceiptActivity;
import com.valvirix.tosenew.R;

import java.util.List;

/**
 * Helper class that opens the receipt page of a stored transaction.
 */
public class ReceiptNavigator
{
    /**
     * Serves as the confirm-dialog callback for POL transfers in SMS mode. It closes the activity
     * only when that is a DashboardTransactionReceiptActivity, otherwise it does nothing, and it
     * never reads the view argument.
     */
    private static void finishReceiptActivity(ToolbarActivity activity, View view)
    {
        if (activity instanceof DashboardTransactionReceiptActivity)
            activity.finish();
    }

    /**
     * Maps record fields onto a new PaymentRecord one to one, pairing getters and setters whose
     * names differ; the pairs below are the mapping the bill receipt receives.
     */
    private static void showBillReceipt(ToolbarActivity activity, TransferRecord transferRecord, boolean isInHistory)
    {
        PaymentRecord paymentRecord = new PaymentRecord();
        paymentRecord.setReference(transferRecord.getCreationDate());
        paymentRecord.setDate(transferRecord.getLastUpdate());
        paymentRecord.setPhone(transferRecord.getSourceIban());
        paymentRecord.setBranch(transferRecord.getDestinationIban());
        paymentRecord.setSubject(transferRecord.getMessage());
        paymentRecord.setState(transferRecord.getKind());
        paymentRecord.setMemo(transferRecord.getNote());
        paymentRecord.setOwnerName(transferRecord.getMemo());
        paymentRecord.setNote(transferRecord.getBeneficiaryName());
        // Currency is copied only when present; a null leaves the tracking number unset.
        if (transferRecord.getCurrency() != null)
            paymentRecord.setTrackingNumber(transferRecord.getCurrency());
        // The source name length picks the type: equal to account_length means ACCOUNT, exactly 16
        // means CARD, and any other length sets no type. getSourceName() must be non-null here,
        // and the ACCOUNT test runs first.
        if (transferRecord.getSourceName().length() == AppState.getContext().getResources().getInteger(R.integer.account_length))
        {
            paymentRecord.setType(PaymentType.ACCOUNT);
            paymentRecord.setDestinationAccount(transferRecord.getSourceName());
            // An account name missing from the repository gives an empty source account instead of
            // null.
            Account account = AppState.getRepository().findAccountByName(transferRecord.getSourceName());
            paymentRecord.setSourceAccount(account != null ? account.getName() : "");
        }
        else if (transferRecord.getSourceName().length() == 16)
        {
            paymentRecord.setType(PaymentType.CARD);
            paymentRecord.setAmount(transferRecord.getSourceName());
        }
        // The note, set above from the beneficiary name, is also passed separately to the factory.
        activity.showFragment(BillPaymentReceiptFragment.newInstanceFromHistory(
                paymentRecord, isInHistory, paymentRecord.getNote()), "billReceiptFragment", isInHistory);
    }

    /**
     * Builds ChargePurchaseData from the record; unlike the bill receipt, a null or empty source
     * name is skipped instead of being measured.
     */
    private static void showChargeReceipt(ToolbarActivity activity, TransferRecord transferRecord, boolean isInHistory)
    {
        ChargePurchaseData chargePurchaseData = new ChargePurchaseData();

        chargePurchaseData.setDate(transferRecord.getSourceIban());
        chargePurchaseData.setTime(transferRecord.getDestinationIban());
        chargePurchaseData.setTraceNo(transferRecord.getMessage());
        chargePurchaseData.setTopUp(transferRecord.isInstant());

        if (transferRecord.getCurrency() != null)
            chargePurchaseData.setDescription(transferRecord.getCurrency());
        if (!TextUtils.isEmpty(transferRecord.getSourceName()))
        {
            if (transferRecord.getSourceName().length() == AppState.getContext().getResources().getInteger(R.integer.account_length))
            {
                chargePurchaseData.setPaymentType(PaymentType.ACCOUNT);
                // A source equal to this fixed literal is still typed ACCOUNT, but no account
                // lookup is made and the account code stays unset.
                if (!transferRecord.getSourceName().equalsIgnoreCase("0000000000000"))
                {
                    Account account = AppState.getRepository().findAccountByName(transferRecord.getSourceName());
                    chargePurchaseData.setAccountCode(account != null ? account.getName() : "");
                }
            }
            else if (transferRecord.getSourceName().length() == 16)
            {
                chargePurchaseData.setPaymentType(PaymentType.CARD);
                chargePurchaseData.setCardNo(transferRecord.getSourceName());
            }
        }
        chargePurchaseData.setAmount(transferRecord.getNote());
        chargePurchaseData.setMobileNo(transferRecord.getExpiryDate());
        chargePurchaseData.setOperatorType(transferRecord.getFeeType());
        chargePurchaseData.setChargeSerial(transferRecord.getStartDate());
        chargePurchaseData.setChargePin(transferRecord.getEndDate());

        activity.showFragment(ChargePurchaseReceiptFragment.newInstanceWithHistoryFlag(
                chargePurchaseData, isInHistory), "chargeReceiptFragment", isInHistory);
    }

    /**
     * Builds a TransferRequest. Here the repository lookup result is stored as it is, so the
     * account is null when no account has that name, whereas other builders substitute an empty
     * name.
     */
    private static void showInsuranceReceipt(ToolbarActivity activity, TransferRecord transferRecord, boolean isInHistory)
    {
        TransferRequest transferRequest = new TransferRequest();
        transferRequest.setBranch(transferRecord.getSourceIban());
        transferRequest.setCode(transferRecord.getDestinationIban());
        transferRequest.setReference(transferRecord.getMessage());
        transferRequest.setAmount(transferRecord.getNote());
        transferRequest.setDate(transferRecord.getDescription());
        transferRequest.setAccount(AppState.getRepository().findAccountByName(transferRecord.getSourceName()));

        // The destination name is passed as the value of a KeyValuePair with no key set.
        KeyValuePair keyValuePair = new KeyValuePair();
        keyValuePair.setValue(transferRecord.getDestinationName());
        transferRequest.setChannel(keyValuePair);
        if (transferRecord.getCurrency() != null)
            transferRequest.setNote(transferRecord.getCurrency());
        activity.showFragment(InsurancePaymentReceiptFragment.newInstanceFromHistory(
                transferRequest , isInHistory), "insuranceReceiptFragment", isInHistory);
    }

    /**
     * Builds a UserProfile: getNote() feeds both setPhone and setEmail, the raw source name goes
     * to setCountry, and the looked-up account name goes to setUsername.
     */
    private static void showLoanReceipt(ToolbarActivity activity, TransferRecord transferRecord, boolean isInHistory)
    {
        UserProfile userProfile = new UserProfile();

        userProfile.setCity(transferRecord.getSourceIban());
        userProfile.setPostcode(transferRecord.getDestinationIban());
        userProfile.setAddress(transferRecord.getMessage());
        userProfile.setPhone(transferRecord.getNote());
        userProfile.setUserId(transferRecord.getDestinationName());
        Account account = AppState.getRepository().findAccountByName(transferRecord.getSourceName());
        userProfile.setUsername(account != null ? account.getName() : "");
        userProfile.setCountry(transferRecord.getSourceName());
        userProfile.setDepartment(transferRecord.getPhoneNumber());
        userProfile.setEmail(transferRecord.getNote());
        if (transferRecord.getCurrency() != null)
            userProfile.setReferralCode(transferRecord.getCurrency());

        activity.showFragment(LoanReceiptFragment.newInstanceFromHistory(
                userProfile , isInHistory), "loanReceiptFragment", isInHistory);
    }

    /**
     * Builds SpecialBillPaymentParams; only a 16-character source name is marked CARD, and any
     * other length leaves the payment type unset.
     */
    private static void showSpecialBillReceipt(ToolbarActivity activity, TransferRecord transferRecord, boolean isInHistory)
    {
        SpecialBillPaymentParams specialBillPayment= new SpecialBillPaymentParams();

        specialBillPayment.setBillId(transferRecord.getCreationDate());
        specialBillPayment.setPaymentId(transferRecord.getLastUpdate());
        specialBillPayment.setDate(transferRecord.getSourceIban());
        specialBillPayment.setTime(transferRecord.getDestinationIban());
        specialBillPayment.setTraceNo(transferRecord.getMessage());
        specialBillPayment.setOrganizationName(transferRecord.getValueDate());
        specialBillPayment.setAmount(transferRecord.getNote());
        specialBillPayment.setPaymentToken(transferRecord.getBankName());
        specialBillPayment.setServiceName(transferRecord.getReference());
        if (transferRecord.getCurrency() != null)
            specialBillPayment.setDescription(transferRecord.getCurrency());

        if (transferRecord.getSourceName().length() == 16)
        {
            specialBillPayment.setPaymentType(PaymentType.CARD);
            specialBillPayment.setCardNo(transferRecord.getSourceName());
        }

        activity.showFragment(SpecialBillReceiptFragment.newInstanceWithHistoryFlag(
                specialBillPayment, isInHistory), "specialBillReceiptFragment", isInHistory);
    }

    /**
     * Uses equals on getRecurrence(), so a null recurrence throws NullPointerException, and a
     * value matching none of the six kinds shows nothing.
     */
    private static void showReceipt(ToolbarActivity activity, TransferRecord transferRecord, boolean isInHistory)
    {
        if (transferRecord.getRecurrence().equals(TransactionType.BILL))
            showBillReceipt(activity, transferRecord, isInHistory);
        else if (transferRecord.getRecurrence().equals(TransactionType.CHARGE))
            showChargeReceipt(activity, transferRecord, isInHistory);
        else if (transferRecord.getRecurrence().equals(TransactionType.TRANSFER))
            showTransferReceipt(activity, transferRecord, isInHistory);
        else if (transferRecord.getRecurrence().equals(TransactionType.LOAN))
            showLoanReceipt(activity, transferRecord, isInHistory);
        else if (transferRecord.getRecurrence().equals(TransactionType.INSURANCE))
            showInsuranceReceipt(activity, transferRecord, isInHistory);
        else if (transferRecord.getRecurrence().equals(TransactionType.SPBILL))
            showSpecialBillReceipt(activity, transferRecord, isInHistory);
    }

    /**
     * Show operation receipt detail page from transaction id.
     *
     * @param activity The current activity
     * @param tranId The transaction id
     * @param isInHistory indicates whether the receipt is from a history of operations or not
     */
    public static void showReceiptByTransactionId(ToolbarActivity activity, String tranId, boolean isInHistory)
    {
        // Linear search: the first record whose id matches ignoring case wins, and if none matches
        // no receipt opens. A record with a null transaction id reached before the match throws
        // NullPointerException.
        List<TransferRecord> transferRecordsList = AppState.getRepository().getSortedCache();

        for (TransferRecord transferRecord : transferRecordsList)
            if (transferRecord.getTransactionId().equalsIgnoreCase(tranId))
            {
                showReceipt(activity, transferRecord, isInHistory);
                break;
            }
    }

    /**
     * Fills PaymentInfo, resolves the TransferType, and then chooses between the POL screens and
     * the regular transfer receipt.
     */
    private static void showTransferReceipt(final ToolbarActivity activity, TransferRecord transferRecord, boolean isInHistory)
    {
        PaymentInfo paymentInfo = new PaymentInfo();

        paymentInfo.setMessage(transferRecord.getMessage());
        paymentInfo.setTitle(transferRecord.getSourceIban());
        paymentInfo.setSubject(transferRecord.getDestinationIban());
        paymentInfo.setPaymentId(transferRecord.getNote());
        paymentInfo.setPlaceholder(transferRecord.getAccountName());
        paymentInfo.setSourceAccount(transferRecord.getAmount());
        if (transferRecord.getCurrency() != null)
            paymentInfo.setCurrency(transferRecord.getCurrency());

        TransferType transferType;

        // A record without a stored transfer type gets one inferred from the source and
        // destination lengths; a length matching no rule passes null for that side to
        // getTransferTypeBySourceAndDestination.
        if (transferRecord.getTransferType() == null)
        {
            PaymentType sourceType = null;
            if (transferRecord.getSourceName().length() == AppState.getContext().getResources().getInteger(R.integer.account_length))
                sourceType = PaymentType.ACCOUNT;
            else if (transferRecord.getSourceName().length() == 16)
                sourceType = PaymentType.CARD;

            PaymentDestinationType destinationType = null;
            // Destination rules are tried in order: account_length, 16, 11, then longer than 23.
            // For example, a 24-character destination becomes IBAN, while a 20-character one
            // matches nothing and stays null unless account_length is 20.
            if (transferRecord.getDestinationName().length() == AppState.getContext().getResources().getInteger(R.integer.account_length))
                destinationType = PaymentDestinationType.ACCOUNT;
            else if (transferRecord.getDestinationName().length() == 16)
                destinationType = PaymentDestinationType.CARD;
            else if (transferRecord.getDestinationName().length() == 11)
                destinationType = PaymentDestinationType.MOBILE;
            else if (transferRecord.getDestinationName().length() > 23)
                destinationType = PaymentDestinationType.IBAN;

            transferType = TransferType.getTransferTypeBySourceAndDestination(sourceType, destinationType,
                    transferRecord.getDestinationName(), transferRecord.getNote());
        }
        else
            transferType = transferRecord.getTransferType();

        paymentInfo.setTransferType(transferType);

        // These branches call equals on getSrcType() and getDestType(), so a resolved type with a
        // null side throws here.
        if (paymentInfo.getTransferType().getSrcType().equals(PaymentType.ACCOUNT))
        {
            paymentInfo.setEmail(transferRecord.getSourceName());
            Account account = AppState.getRepository().findAccountByName(transferRecord.getSourceName());
            paymentInfo.setOwnerId(account != null ? account.getName() : "");
        }
        else if (paymentInfo.getTransferType().getSrcType().equals(PaymentType.CARD))
            paymentInfo.setServiceName(transferRecord.getSourceName());

        // Each destination type writes the destination name into a different PaymentInfo field,
        // and a type outside these four sets none.
        if (paymentInfo.getTransferType().getDestType().equals(PaymentDestinationType.ACCOUNT))
            paymentInfo.setAddress(transferRecord.getDestinationName());
        else if (paymentInfo.getTransferType().getDestType().equals(PaymentDestinationType.CARD))
            paymentInfo.setBillId(transferRecord.getDestinationName());
        else if (paymentInfo.getTransferType().getDestType().equals(PaymentDestinationType.MOBILE))
            paymentInfo.setIban(transferRecord.getDestinationName());
        else if (paymentInfo.getTransferType().getDestType().equals(PaymentDestinationType.IBAN))
            paymentInfo.setIssuer(transferRecord.getDestinationName());

        paymentInfo.setPhoneNumber(transferRecord.getPhoneNumber());
        // The beneficiary name is copied as the tracking number only outside SMS mode and only
        // when it is non-null.
        if (!AppState.isSmsMode() && transferRecord.getBeneficiaryName() != null)
            paymentInfo.setTrackingNumber(transferRecord.getBeneficiaryName());

        // POL transfers branch three ways. In SMS mode only a confirm dialog appears, and its
        // callback may close the receipt activity. A comment equal to UNDEF or WAIT_POL opens the
        // POL status screen, and any other comment opens TransferReceiptFragment2; getComment()
        // must be non-null outside SMS mode.
        if (TransferType.POL.getCode().equalsIgnoreCase(paymentInfo.getTransferType().getCode()))
        {
            if (AppState.isSmsMode())
                DialogUtils.showConfirmDialog(activity, activity.getString(R.string.attention), activity.getString(R.string.pol_transaction_sms), view -> finishReceiptActivity(activity, view));
            else if (transferRecord.getComment().equalsIgnoreCase(PolStatus.UNDEF.getCode()) || transferRecord.getComment().equalsIgnoreCase(PolStatus.WAIT_POL.getCode()))
            {
                activity.showFragment(PolStatusFragment.newInstance(transferRecord.getMessage(), true,
                        transferRecord.getComment(), R.string.pol_history_undef_receipt_msg, true), "polReceiptFragment", true);
            }
            else
            {
                // getMessage() fills both the tracking number and the label of this record.
                TransactionRecord transactionRecord = new TransactionRecord();

                transactionRecord.setType(transferRecord.getComment());
                transactionRecord.setTrackingNumber(transferRecord.getMessage());
                transactionRecord.setCode(transferRecord.getPayeeName());
                transactionRecord.setLabel(transferRecord.getMessage());
                transactionRecord.setSubject(transferRecord.getPayerName());

                activity.showFragment(TransferReceiptFragment2.newInstance(paymentInfo, true, transactionRecord), "transferReceiptFragment", true);
            }
        }
        else
        {
            // Non-POL transfers use the history factory and pass isInHistory through, unlike the
            // POL paths above.
            activity.showFragment(TransferReceiptFragment.newInstanceFromHistory(paymentInfo, true, isInHistory), "transferReceiptFragment", isInHistory);
        }
    }
}
