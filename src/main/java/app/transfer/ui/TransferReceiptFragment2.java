/*
 * Fills in a transfer receipt for a POL transfer on top of the shared ReceiptFragment layout from
 * two inputs: the PaymentInfo receipt and a TransactionRecord holding the POL inquiry result. Both
 * come from the arguments Bundle in onCreate. onPostBind then writes the amount, destination, fee,
 * rejection reason and optional rows into the views, and stores destNumber and destinationName.
 * getShareText reads destNumber, so it needs onPostBind to have run first. The inquiry's status
 * code sets the title and whether POL details are bound, and the history flag changes what done
 * does.
 */
package app.transfer.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.config.AppConfig;
import app.messages.AppState;
import app.messages.BankAccountUtils;
import app.messages.Translator;
import app.messages.StringHelper;
import app.model.Account;
import app.model.AccountInfo;
import app.model.ClassifiedItem;
import app.model.PaymentInfo;
import app.model.TransactionRecord;
import app.model.TransferSource;
import app.ui.DialogUtils;
import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.model.enums.PolStatus;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.tosenew.R;

public class TransferReceiptFragment2 extends ReceiptFragment {
    private PaymentInfo receipt;
    private String destNumber;
    private String destinationName;
    private FrequentlyUsedType destType;
    /**
     * Its type holds the POL status code, its subject the rejection reason, its code the amount
     * shown in the karmozd row, and its tracking number is reused when a new inquiry is requested.
     */
    TransactionRecord polInquiry;
    private boolean fromHistory = false;
    /**
     * Keys here must match the reads in onCreate; newInstance is the only caller here and always
     * passes isFromHistory as false.
     */
    static private TransferReceiptFragment2 newInstanceWithFlags(PaymentInfo receipt, boolean showMotaharekBlock, boolean isFromHistory,TransactionRecord polInquiry) {
        TransferReceiptFragment2 f = new TransferReceiptFragment2();
        Bundle args = new Bundle();
        args.putSerializable("receipt", receipt);
        args.putBoolean("showHeaderBlock", showMotaharekBlock);
        args.putBoolean("isFromHistory", isFromHistory);
        args.putSerializable("PolInqui", polInquiry);
        f.setArguments(args);
        return f;
    }

    static public TransferReceiptFragment2 newInstance(PaymentInfo receipt, boolean showMotaharekBlock,TransactionRecord polInquiry) {
        return newInstanceWithFlags(receipt, showMotaharekBlock, false, polInquiry);
    }

    /**
     * Looks up each id and hides it only if the current layout contains it, so a layout that lacks
     * one of the rows does not cause a null dereference.
     */
    private void hideViews(View rootView, int label, int value) {
        if (rootView.findViewById(label) != null) {
            rootView.findViewById(label).setVisibility(View.GONE);
        }
        if (rootView.findViewById(value) != null) {
            rootView.findViewById(value).setVisibility(View.GONE);
        }
    }

    /**
     * The drawable name is built as "bin_" plus the translated bin code of destNumber; if the
     * lookup throws, the gray icon is shown instead.
     */
    private void loadBankLogo(ImageView imgBank) {
        String binCode = BankAccountUtils.getBinCode(destNumber);
        String key = "bin_" + Translator.translate(binCode);
        try {
            Drawable id = DialogUtils.getDrawableByName(key);
            imgBank.setImageDrawable(id);
        } catch (Exception e) {
            imgBank.setImageResource(R.drawable.icon_iban_gray);
        }
    }

    /**
     * Returns false when the destination matches a favorite's branch name, an own account number
     * or a transfer source id, and true otherwise. Every "IR" is removed from the destination and
     * from favorite names first. When the destination contains "*" or is exactly four characters
     * long, only each candidate's last four characters are compared; for example, "1234" matches
     * account 00011234. All comparisons ignore case, and each candidate needs at least four
     * characters for the substring calls.
     */
    private boolean isNewDestination(String destiantion) {
        String destiantion2 = destiantion.replaceAll("IR", "");
        for (AccountInfo acc : AppState.getRepository().getFavorites()) {
            String accnum = acc.getBranchName().replaceAll("IR", "");
            if ((destiantion2.contains("*") || destiantion2.length() == 4) && accnum.substring(accnum.length() - 4).equalsIgnoreCase(destiantion2)) {
                return false;
            } else if (accnum.equalsIgnoreCase(destiantion2)) {
                return false;
            }
        }
        for (Account acc : AppState.getRepository().getAccountsContainer().getAccounts()) {
            if ((destiantion2.contains("*") || destiantion2.length() == 4) && acc.getAccountNo().substring(acc.getAccountNo().length() - 4).equalsIgnoreCase(destiantion2)) {
                return false;
            } else if (acc.getAccountNo().equalsIgnoreCase(destiantion2)) {
                return false;
            }
        }
        for (TransferSource transferSource : AppState.getRepository().getSourceList()) {
            if ((destiantion2.contains("*") || destiantion2.length() == 4) && transferSource.getSourceId().substring(transferSource.getSourceId().length() - 4).equalsIgnoreCase(destiantion2)) {
                return false;
            } else if (transferSource.getSourceId().equalsIgnoreCase(destiantion2)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() instanceof MoneyTransferActivity) {
            ((MoneyTransferActivity) getActivity()).setReceiptShown(false);
        }
    }

    /**
     * Receipts opened from history use getParentFragmentManager().popBackStack() instead of the default done handling.
     */
    @Override
    protected void onDoneClicked() {
        if (fromHistory) {
            getParentFragmentManager().popBackStack();
        } else {
            super.onDoneClicked();
        }
    }

    @Override
    protected boolean isPolReceipt() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MoneyTransferActivity) {
            ((MoneyTransferActivity) getActivity()).setReceiptShown(true);
        }
    }

    @Override
    protected void onInquireClicked() {
        // Sends a new record that carries only the earlier inquiry's tracking number, with no
        // callback.
        TransactionRecord transactionRecord = new TransactionRecord(polInquiry.getTrackingNumber());
        BankActions.requestPolInquiry(getActivity(), transactionRecord, null);
    }

    @Override
    protected String getShareText() {
        // This local shadows the field, though both come from the same Bundle entry; the
        // destination-type checks below use the field.
        PaymentInfo receipt = (PaymentInfo) getArguments().getSerializable("receipt");

        // The date comes from the receipt's title and the time from its subject, joined by three
        // spaces.
        StringBuilder date = new StringBuilder(StringHelper.formatDateSlashes(receipt != null ? receipt.getTitle() : null)).append("   ").append(
                StringHelper.formatTime(receipt.getSubject()));
        String sumTransferAmount;
        // Account sources get the amount in words, using the currency of an Account built from the
        // email field; other sources get a plainly formatted amount.
        if (receipt.getTransferType().getSrcType().equals(PaymentType.ACCOUNT)) {
            Account account = new Account(receipt.getEmail());
            sumTransferAmount = BankAccountUtils.formatAmountWords(getActivity(), account.getCurrency(), receipt.getPaymentId());
        } else {
            sumTransferAmount = BankAccountUtils.formatAmountNoSign(getActivity(), receipt.getPaymentId(), true, false);
        }
        String to;
        if (this.receipt.getTransferType().getDestType().equals(PaymentDestinationType.ACCOUNT)) {
            to = StringHelper.maskAccountNumber(destNumber);
        } else if (this.receipt.getTransferType().getDestType().equals(PaymentDestinationType.CARD)) {
            to = StringHelper.maskCardNumber(destNumber);
        } else if (this.receipt.getTransferType().getDestType().equals(PaymentDestinationType.MOBILE)) {
            to = StringHelper.maskLastFourDigits(destNumber);
        } else if (destNumber.length() == 24 || destNumber.length() == 26) {
            to = AppState.getLanguage().equals(Language.EN) ? "*******************" + destNumber.substring(destNumber.length() - 4) : destNumber.substring(destNumber.length() - 4) + "*******************"; //masking iban
        } else {
            to = destNumber;
        }

        String masked = "";
        // Card sources take the number from the service name and account sources from the email
        // field; any other source type leaves the masked number empty.
        if (receipt.getTransferType().getSrcType().equals(PaymentType.ACCOUNT)) {
            masked = StringHelper.maskAccountNumber(receipt.getEmail());
        } else if (receipt.getTransferType().getSrcType().equals(PaymentType.CARD)) {
            masked = StringHelper.maskCardNumber(receipt.getServiceName());
        }

        String text = "";

        // The customer name is used only when the accounts container exists and the name is
        // non-empty; otherwise an empty string fills its slot.
        if (AppState.getRepository().getAccountsContainer() != null && !TextUtils.isEmpty(AppState.getRepository().getAccountsContainer().getCustomerName())) {
            text = AppState.getRepository().getAccountsContainer().getCustomerName();
        }
        // The argument order must match the placeholders of the sharing message string.
        return getString(R.string.money_transfer_receipt_sharing_message, getString(receipt.getTransferType().getSrcType().getName()), masked, text,
                getString(receipt.getTransferType().getDestType().getName()), to, receipt.getPhoneNumber(), sumTransferAmount, date.toString(),
                receipt.getMessage());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // polInquiry must be present, because onPostBind, bindPolDetails, getStatusCode and
        // getSuccessTitleResId all read it without a null check.
        receipt = (PaymentInfo) getArguments().getSerializable("receipt");
        polInquiry = (TransactionRecord) getArguments().getSerializable("PolInqui");
        fromHistory = getArguments().getBoolean("isFromHistory", false);
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        ClassifiedItem classifiedItem = new ClassifiedItem();
        classifiedItem.setComment(receipt.getMessage());
        // POL transfers mark the model as disabled.
        if (receipt.getTransferType().equals(TransferType.POL)) {
            classifiedItem.setEnabled(false);
        }
        classifiedItem.setDescription(receipt.getSubject());
        classifiedItem.setReference(receipt.getTitle());
        classifiedItem.setCategory(receipt.getTransferType().getSrcType());
        // The label is the card number from the service name, or for accounts the email, falling
        // back to the owner id; any other source type returns the model without a label.
        String lable;
        if (classifiedItem.getCategory().equals(PaymentType.CARD)) {
            lable = receipt.getServiceName();
        } else if (classifiedItem.getCategory().equals(PaymentType.ACCOUNT)) {
            lable = receipt.getEmail() != null ? receipt.getEmail() : receipt.getOwnerId();
        } else {
            return classifiedItem;
        }
        classifiedItem.setLabel(lable);
        return classifiedItem;
    }

    @Override
    protected int getMiddleSectionLayoutResId() {
        return R.layout.layout_transfer_receipt_middle_section;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return super.getTopSectionLayoutResId();
    }

	@Override
	protected boolean hasReceiptHeader() {
		return false;
	}

    @Override
    protected void onPostBind() {
        super.onPostBind();

        View rootView = super.getView();
        // Without a view there is nothing to bind, so binding stops here.
        if (rootView == null) {
            return;
        }
        String sumTransferAmount;
        if (receipt.getTransferType().getSrcType().equals(PaymentType.ACCOUNT)) {
            Account account = new Account(receipt.getEmail());
            sumTransferAmount = BankAccountUtils.formatAmountWords(getActivity(), account.getCurrency(), receipt.getPaymentId());
        } else {
            sumTransferAmount = BankAccountUtils.formatAmountNoSign(getActivity(), receipt.getPaymentId(), true, false);
        }
        ((TextView) rootView.findViewById(R.id.receipt_transfer_amount)).setText(sumTransferAmount);
        ImageView imgDest = rootView.findViewById(R.id.receipt_dest_type_img);
        TextView destNumberView = rootView.findViewById(R.id.receipt_payment_dest_no);
        // destNumber and destinationName are kept for getShareText and the add-to-favorites click,
        // and destType is always IBAN on this receipt.
        destNumber = receipt.getIssuer();
        destType = FrequentlyUsedType.IBAN;
        destNumberView.setText(destNumber);

        loadBankLogo(imgDest);
        RelativeLayout rl = rootView.findViewById(R.id.receipt_payment_dest_no_layout);
        rl.setPadding(0, 0, 0, 0);

        String binCode = BankAccountUtils.getBinCode(destNumber);
        // Only the first three characters of the bin code form the translation key. The translated
        // title is appended, as the name plus " - " plus the title, only when it is non-empty and
        // the receipt was opened from history.
        binCode = binCode.substring(0, 3);
        String r = binCode + ".title";
        String translate = Translator.translate(r);
        TextView zEditTextDestinationName = rootView.findViewById(R.id.receipt_payment_destination_name);
        destinationName = receipt.getPhoneNumber();
        if (!translate.equals("") && fromHistory)
            destinationName = destinationName.concat(" - ").concat(translate);
        zEditTextDestinationName.setText(destinationName);

        TextView tvTransferCode = rootView.findViewById(R.id.receipt_transfer_to_mobile_transfer_code);
        TextView tvTransferCodeLable = rootView.findViewById(R.id.transfer_receipt_transfer_code_label);
        TextView tvClaimId = rootView.findViewById(R.id.receipt_transfer_to_mobile_claim_id);
        TextView tvClaimIdLable = rootView.findViewById(R.id.transfer_receipt_claim_id_label);
        TextView tvPolSubject = rootView.findViewById(R.id.rejection_reason_value);
        TextView tvKarmozd = rootView.findViewById(R.id.karmozd_value);
        // The inquiry subject fills the rejection reason, and the inquiry code is formatted as an
        // amount for the karmozd row; the transfer code and claim id rows are always hidden on
        // this receipt.
        tvPolSubject.setText(polInquiry.getSubject());
        tvKarmozd.setText(BankAccountUtils.formatAmountNoSign(getActivity(), polInquiry.getCode(), true, false));
        tvTransferCodeLable.setVisibility(View.GONE);
        tvTransferCode.setVisibility(View.GONE);
        tvClaimIdLable.setVisibility(View.GONE);
        tvClaimId.setVisibility(View.GONE);

        Button btnFreqUsed = rootView.findViewById(R.id.btnAddFrequentlyUsedItem);
        // The add-to-favorites button appears only when the destination is not already a favorite,
        // own account or transfer source; its click passes the stored name, number and IBAN type.
        if (isNewDestination(destNumber)) {
            btnFreqUsed.setVisibility(View.VISIBLE);
            btnFreqUsed.setText(Html.fromHtml(getString(R.string.add_to_frequently_add_items)));
            btnFreqUsed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addFrequentlyUsed(destinationName, TransferReceiptFragment2.this.destNumber, destType);
                }
            });
        } else {
            btnFreqUsed.setVisibility(View.GONE);
        }

        if (receipt.getTransferType() != null) {
            TextView transfetTypeTv = rootView.findViewById(R.id.receipt_transfer_type);
            // A result of -1 means there is no dedicated description, so the title is built from
            // the generic money-transfer title plus the type's name.
            int id = TransferType.getTransferTypeDesc(receipt.getTransferType());
            String title;
            if (id != -1) {
                title = getString(id);
            } else {
                title = getString(R.string.navigation_title_money_transfer) + " " + getString(receipt.getTransferType().getName());
            }
            transfetTypeTv.setText(title);
        } else {
            // Without a transfer type, both the label and the value rows are hidden.
            hideViews(rootView, R.id.transfer_type_receipt_label,
                    R.id.receipt_transfer_type);
        }

        // The row is hidden only when the placeholder is missing, blank or "-" and the due date is
        // missing or blank. Otherwise a non-null due date overwrites the placeholder in the value
        // view and relabels the row; for example, placeholder "-" with a due date of "12" shows 12
        // under the payment id label.
        if ((receipt.getPlaceholder() == null || receipt.getPlaceholder().trim().isEmpty() || "-".equalsIgnoreCase(receipt.getPlaceholder())) && (receipt.getDueDate() == null || receipt.getDueDate().trim().isEmpty())) {
            hideViews(rootView, R.id.paymentId_settlementId_description_label,
                    R.id.paymentId_settlementId_description_id);
        } else {
            if (receipt.getPlaceholder() != null)
                ((TextView) rootView.findViewById(R.id.paymentId_settlementId_description_id)).setText(
                        receipt.getPlaceholder());
            if (receipt.getDueDate() != null) {
                ((TextView) rootView.findViewById(R.id.paymentId_settlementId_description_id)).setText(
                        receipt.getDueDate());
                ((TextView) rootView.findViewById(R.id.paymentId_settlementId_description_label)).setText(
                        getString(R.string.bill_payment_id_hint));
            }
        }

        // Only a null or exactly empty source account hides the babat row; a value made of spaces
        // is still shown.
        if (receipt.getSourceAccount() == null || "".equalsIgnoreCase(receipt.getSourceAccount())) {
            hideViews(rootView,
                    R.id.payment_babat_label,
                    R.id.payment_babat_id);
        } else {
            ((TextView) rootView.findViewById(R.id.payment_babat_id)).setText(
                    receipt.getSourceAccount());
        }
        View img = null;
        // With bank logos enabled, the slogan shows the inquiry's destination text, or is hidden
        // when that text is missing or empty; with logos disabled, the logo view is hidden
        // instead.
        if (AppConfig.isBankLogoEnabled()) {
            if (polInquiry.getDestination() == null || polInquiry.getDestination().isEmpty()) {
                img = rootView.findViewById(R.id.transfer_receipt_slogan);
                img.setVisibility(View.GONE);
            } else {
                ((TextView) rootView.findViewById(R.id.transfer_receipt_slogan)).setText(polInquiry.getDestination());
            }
        } else {
            img = rootView.findViewById(R.id.receipt_bank_logo_id);
            img.setVisibility(View.GONE);
        }

        // The batch id row appears whenever the tracking number is non-null, even if it is empty.
        if (receipt.getTrackingNumber() != null) {
            rootView.findViewById(R.id.transfer_receipt_batch_id_label).setVisibility(View.VISIBLE);
            TextView batchIdTextView = rootView.findViewById(R.id.receipt_transfer_batch_id);
            batchIdTextView.setVisibility(View.VISIBLE);
            batchIdTextView.setText(receipt.getTrackingNumber());
        } else {
            rootView.findViewById(R.id.transfer_receipt_batch_id_label).setVisibility(View.GONE);
            rootView.findViewById(R.id.receipt_transfer_batch_id).setVisibility(View.GONE);
        }
        // Hides the whole rejection reason row when the inquiry has no subject; its text was
        // already set above either way.
        if (polInquiry.getSubject() == null || polInquiry.getSubject().isEmpty()) {
            rootView.findViewById(R.id.rejection_reason_row).setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean bindPolDetails() {
        // Returns true for POL transfers whose inquiry status is RJCT, WAIT_POL or UNDEF, compared
        // case-insensitively; ACCP, any other code and non-POL transfers return false.
        if (receipt.getTransferType().equals(TransferType.POL)) {
            if (PolStatus.ACCP.getCode().equalsIgnoreCase(polInquiry.getType())) {
                return false;
            } else if (PolStatus.RJCT.getCode().equalsIgnoreCase(polInquiry.getType())) {
                return true;
            } else if (PolStatus.WAIT_POL.getCode().equalsIgnoreCase(polInquiry.getType())) {
                return true;
            } else if (PolStatus.UNDEF.getCode().equalsIgnoreCase(polInquiry.getType())) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    protected PolStatus getStatusCode() {
        // Maps the inquiry's type code to its PolStatus value.
        return PolStatus.getPOLStatusByCode(polInquiry.getType());
    }

    @Override
    public int getSuccessTitleResId() {
        // Each of the four known POL statuses gets its own title; an unknown code or a non-POL
        // transfer falls back to the generic success title.
        if (receipt.getTransferType().equals(TransferType.POL)) {
            if (PolStatus.ACCP.getCode().equalsIgnoreCase(polInquiry.getType())) {
                return R.string.receipt_title_pol_accp;
            } else if (PolStatus.RJCT.getCode().equalsIgnoreCase(polInquiry.getType())) {
                return R.string.receipt_title_pol_rjct;
            } else if (PolStatus.WAIT_POL.getCode().equalsIgnoreCase(polInquiry.getType())) {
                return R.string.receipt_title_pol_wait_pol;
            } else if (PolStatus.UNDEF.getCode().equalsIgnoreCase(polInquiry.getType())) {
                return R.string.receipt_title_pol_undef;
            } else {
                return R.string.receipt_title_transfer_successful;
            }
        } else {
            return R.string.receipt_title_transfer_successful;

        }
    }

}
