/*
 * Shows the receipt screen for a completed money transfer by filling in the hooks that
 * ReceiptFragment exposes. The factory methods pack the receipt and flags into the fragment
 * arguments, and onCreate reads them back into fields. onPostBind fills every receipt row and,
 * along the way, sets destinationNumber, destinationType and destinationName from the receipt's
 * destination type. getShareText and the save-to-favorites listener read those three fields, so
 * they depend on onPostBind having run first. onResume and onPause raise and clear a receipt-shown
 * flag on a MoneyTransferActivity host.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.Account;
import app.model.AccountInfo;
import app.model.ClassifiedItem;
import app.model.PaymentInfo;
import app.model.TransferData;
import app.model.TransferSource;

import app.messages.AppState;
import app.messages.BankAccountUtils;
import app.messages.Translator;
import app.messages.StringHelper;

import app.ui.DialogUtils;
import app.ui.FrequentlyUsedSheet;
import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.ui.moneyTransfer.MoneyTransferActivity;
import com.valvirix.tosenew.R;

public class TransferReceiptFragment extends ReceiptFragment {

    /**
     * Stores the receipt under "receipt", the header flag under "showHeaderBlock" and hasSave
     * under "isFromHistory". onCreate reads back only "receipt" and "isFromHistory", so hasSave is
     * what becomes fromHistory.
     */
    private static TransferReceiptFragment buildInstance(PaymentInfo receipt, boolean isShowHeaderBlock, boolean hasSave) {
        TransferReceiptFragment fragment = new TransferReceiptFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("receipt", receipt);
        bundle.putBoolean("showHeaderBlock", isShowHeaderBlock);
        bundle.putBoolean("isFromHistory", hasSave);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Passes false for the history flag, so Done goes through the base handling and the
     * destination bank name is never appended.
     */
    public static TransferReceiptFragment newInstance(PaymentInfo receipt, boolean isShowHeaderBlock) {
        return buildInstance(receipt, isShowHeaderBlock, false);
    }

    /**
     * hasSave becomes fromHistory. When true, Done pops the back stack and the destination name
     * gets the bank name appended.
     */
    public static TransferReceiptFragment newInstanceFromHistory(PaymentInfo receipt, boolean isShowHeaderBlock, boolean hasSave) {
        return buildInstance(receipt, isShowHeaderBlock, hasSave);
    }


    /**
     * Only receipt and fromHistory are set in onCreate. The three destination fields below stay
     * null until onPostBind assigns them.
     */
    private PaymentInfo receipt;
    private boolean fromHistory = false;
    /**
     * Taken from receipt.getPhoneNumber(), with " - " and the bank name appended only for history
     * receipts whose bank could be resolved.
     */
    private String destinationName;
    /**
     * Read from a different receipt getter for each destination type: address, billId, issuer or
     * iban. It is used for masking in getShareText, for logo lookup and for the favorite entry.
     */
    private String destinationNumber;
    private FrequentlyUsedType destinationType;

    /**
     * Looks up a drawable named "bin_" plus the first six characters, so "1234561234561234" gives
     * "bin_123456". A lookup that throws, a null number or one shorter than six characters falls
     * back to the gray card icon.
     */
    private void loadCardLogo(ImageView logoImage) {
        try {
            logoImage.setImageDrawable(DialogUtils.getDrawableByName("bin_" + destinationNumber.substring(0, 6)));
        } catch (Exception e) {
            logoImage.setImageResource(R.drawable.icon_card_gray);
        }
    }

    /**
     * The bank code from BankAccountUtils.getBinCode is passed through Translator before the
     * "bin_" prefix is added. Only the drawable lookup is inside the try, so failures in
     * getBinCode or translate are not caught here.
     */
    private void loadIbanLogo(ImageView logoImage) {
        String bin = Translator.translate(BankAccountUtils.getBinCode(destinationNumber));
        String drawableName = "bin_" + bin;
        try {
            logoImage.setImageDrawable(DialogUtils.getDrawableByName(drawableName));
        } catch (Exception e) {
            logoImage.setImageResource(R.drawable.icon_iban_gray);
        }
    }

    /*
     * Returns true when the destination matches none of the saved favorites, own accounts
     * or payment sources; masked or four-digit numbers are compared by their last four digits.
     */
    private boolean isExternalDestination(String destinationNumber) {
        // Removes every "IR" from the destination so that prefixed and bare IBANs compare alike.
        // Favorite numbers are stripped the same way, but own accounts and payment destinations
        // are compared as stored.
        destinationNumber = destinationNumber.replaceAll("IR", "");
        for (AccountInfo accountInfo : AppState.getRepository().getFavorites()) {
            String accountNumber = accountInfo.getAccountNo().replaceAll("IR", "");
            // In the masked or four-character case, only the stored number's last four characters
            // are compared, ignoring case, against the whole destination string. Otherwise the
            // full numbers must match. For example, destination "1234" matches a favorite ending
            // in "1234".
            if ((destinationNumber.contains("*") || destinationNumber.length() == 4)
                    && accountNumber.substring(accountNumber.length() - 4).equalsIgnoreCase(destinationNumber))
                return false;
            else if (accountNumber.equalsIgnoreCase(destinationNumber)) return false;
        }
        // Same rule as for favorites, applied to the customer's own accounts with no "IR"
        // stripping on the account side.
        for (Account account : AppState.getRepository().getAccountsContainer().getAccounts()) {
            if ((destinationNumber.contains("*") || destinationNumber.length() == 4)
                    && account.getAccountNo().substring(account.getAccountNo().length() - 4).equalsIgnoreCase(destinationNumber))
                return false;
            else if (account.getAccountNo().equalsIgnoreCase(destinationNumber)) return false;
        }
        // Same rule again, applied to saved payment destinations through their source id.
        for (TransferSource transferSource : AppState.getRepository().getPaymentDestinations()) {
            if ((destinationNumber.contains("*") || destinationNumber.length() == 4)
                    && transferSource.getSourceId().substring(transferSource.getSourceId().length() - 4).equalsIgnoreCase(destinationNumber))
                return false;
            else if (transferSource.getSourceId().equalsIgnoreCase(destinationNumber)) return false;
        }

        // Reached only when no favorite, account or payment destination matched. onPostBind then
        // shows the save-to-favorites button.
        return true;
    }

    @Override
    public void onPause() {
        // Clears the flag that onResume set, keeping the activity's receipt-shown state in step
        // with visibility. Hosts other than MoneyTransferActivity are left alone.
        super.onPause();
        if (requireActivity() instanceof MoneyTransferActivity) {
            ((MoneyTransferActivity) requireActivity()).setReceiptShown(false);
        }
    }

    @Override
    protected void onDoneClicked() {
        // A history receipt was pushed onto the parent fragment manager, so popping returns to the
        // previous screen instead of running the base Done flow.
        if (fromHistory) {
            getParentFragmentManager().popBackStack();
        } else
            super.onDoneClicked();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requireActivity() instanceof MoneyTransferActivity) {
            ((MoneyTransferActivity) requireActivity()).setReceiptShown(true);
        }
    }

    @Override
    protected String getShareText() {
        // Reads the receipt from the arguments rather than the field. The date is formatted from
        // getTitle and the time from getSubject, joined by three spaces.
        PaymentInfo receiptData = (PaymentInfo) getArguments().getSerializable("receipt");
        StringBuilder shareText = new StringBuilder(StringHelper.formatDateSlashes(receiptData != null ? receiptData.getTitle() : null)).append("   ")
                .append(StringHelper.formatTime(receiptData.getSubject()));
        String amount;
        // Account sources format the amount in words, using the currency of an Account built from
        // getEmail. Other sources use the no-sign numeric format. onPostBind formats the amount
        // the same way.
        if (receiptData.getTransferType().getSrcType().equals(PaymentType.ACCOUNT)) {
            Account account = new Account(receiptData.getEmail());
            amount = BankAccountUtils.formatAmountWords(requireActivity(), account.getCurrency(),
                    receiptData.getPaymentId());
        } else {
            amount = BankAccountUtils.formatAmountNoSign(requireActivity(), receiptData.getPaymentId(), true, false);
        }
        String destinationNo;
        // Uses destinationNumber, which is set in onPostBind, so the share text is correct only
        // after binding. Account, card and mobile numbers each go through their own StringHelper
        // mask.
        if (receipt.getTransferType().getDestType().equals(PaymentDestinationType.ACCOUNT))
            destinationNo = StringHelper.maskAccountNumber(destinationNumber);
        else if (receipt.getTransferType().getDestType().equals(PaymentDestinationType.CARD))
            destinationNo = StringHelper.maskCardNumber(destinationNumber);
        else if (receipt.getTransferType().getDestType().equals(PaymentDestinationType.MOBILE))
            destinationNo = StringHelper.maskLastFourDigits(destinationNumber);
        else {
            // IBAN-length numbers show only their last four digits, placed by reading direction
            if (destinationNumber.length() == 24 || destinationNumber.length() == 26) {
                // For a 26-character number ending "5678", English gives 19 stars then "5678",
                // while other languages give "5678" then 19 stars. Numbers of any other length are
                // shared unmasked.
                destinationNo =
                        (AppState.getLanguage().equals(Language.EN)) ? "*******************" +
                                destinationNumber.substring(destinationNumber.length() - 4) : destinationNumber.substring(destinationNumber.length() - 4) + "*******************";
            } else
                destinationNo = destinationNumber;
        }

        String sourceNo;
        // Account sources mask the getEmail value and card sources mask getServiceName. Any other
        // source type leaves the source number empty.
        if (receiptData.getTransferType().getSrcType().equals(PaymentType.ACCOUNT)) {
            sourceNo = StringHelper.maskAccountNumber(receiptData.getEmail());
        } else if (receiptData.getTransferType().getSrcType().equals(PaymentType.CARD)) {
            sourceNo = StringHelper.maskCardNumber(receiptData.getServiceName());
        } else
            sourceNo = "";
        // Despite its name, this holds the customer name from the accounts container. It stays
        // empty when the container is missing or the name is empty.
        String defaultNumber = "";
        if (AppState.getRepository().getAccountsContainer() != null)
            if (!TextUtils.isEmpty(AppState.getRepository().getAccountsContainer().getCustomerName()))
                defaultNumber = AppState.getRepository().getAccountsContainer().getCustomerName();

        // The format arguments are, in order: source type name, source number, customer name,
        // destination type name, masked destination, destination name from getPhoneNumber, amount,
        // date and time, and message.
        return getString(R.string.money_transfer_receipt_sharing_message,
                getString(receiptData.getTransferType().getSrcType().getName()), sourceNo, defaultNumber,
                getString(receiptData.getTransferType().getDestType().getName()), destinationNo,
                receiptData.getPhoneNumber(), amount,
                shareText.toString(), receiptData.getMessage());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment comes from a factory method. Constructing it
        // directly leaves getArguments() null, and these reads fail.
        receipt = (PaymentInfo) getArguments().getSerializable("receipt");
        fromHistory = getArguments().getBoolean("isFromHistory", false);
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        // Builds a fresh model on every call; onPostBind calls it again to read the label and
        // category. The mapping is: message to comment, subject to description, title to
        // reference, source type to category.
        ClassifiedItem model = new ClassifiedItem();
        model.setComment(receipt.getMessage());
        // POL transfers mark the model disabled.
        if (receipt.getTransferType().equals(TransferType.POL))
            model.setEnabled(false);
        model.setDescription(receipt.getSubject());
        model.setReference(receipt.getTitle());
        model.setCategory(receipt.getTransferType().getSrcType());
        // The label is the card number (serviceName) for cards, or getEmail falling back to
        // getOwnerId for accounts. Other categories leave it unset, which skips the source block
        // in onPostBind.
        if (model.getCategory().equals(PaymentType.CARD))
            model.setLabel(receipt.getServiceName());
        else if (model.getCategory().equals(PaymentType.ACCOUNT))
            model.setLabel(((receipt.getEmail() != null) ? receipt.getEmail() : receipt.getOwnerId()));
        else return model;
        return model;
    }

    @Override
    protected int getMiddleSectionLayoutResId() {
        return R.layout.new_layout_transfer_receipt_middle_section;
    }

    @Override
    public int getSuccessTitleResId() {
        // POL transfers get their own success title; every other type uses the generic transfer
        // title.
        if (receipt.getTransferType().equals(TransferType.POL))
            return R.string.receipt_title_pol_successful;
        else
            return R.string.receipt_title_transfer_successful;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return super.getTopSectionLayoutResId();
    }


    /**
     * Hides the label and value independently, each only if the current layout contains it, so a
     * missing id does not throw.
     */
    private void hideViewPair(View root, int labelId, int valueId) {
        if (root.findViewById(labelId) != null)
            root.findViewById(labelId).setVisibility(View.GONE);
        if (root.findViewById(valueId) != null)
            root.findViewById(valueId).setVisibility(View.GONE);
    }

    @Override
    protected void onPostBind() {
        // The base binding runs first; everything below then overwrites or hides rows of the
        // middle section layout.
        super.onPostBind();

        View view = super.getView();

        ClassifiedItem model = getReceiptModel();
        TransferData tdata = AppState.getRepository();

        TextView sourceNo = view.findViewById(R.id.receipt_payment_source_no);
        TextView sourceType = view.findViewById(R.id.receipt_payment_source_type);
        ImageView sourceIcon = view.findViewById(R.id.receipt_src_type_img);
        // Starts from the raw label and replaces it with a masked number when a matching source is
        // found.
        if (!TextUtils.isEmpty(model.getLabel())) {
            String status = model.getLabel();

            if (model.getCategory().equals(PaymentType.ACCOUNT)) {

                Account account;
                // A label whose length equals the account_length resource is looked up by name,
                // otherwise by code. The account icon is set whether or not an account is found.
                if (model.getLabel().length() == getResources().getInteger(R.integer.account_length)) {
                    account = tdata.findAccountByName(model.getLabel());
                } else {
                    account = tdata.findAccountByCode(model.getLabel());
                }

                if (account != null) {
                    status = StringHelper.maskAccountNumber(account.getAccountNo());
                    sourceType.setText(account.getAccountType().getName());
                }
                sourceIcon.setImageResource(R.drawable.icon_account);
            } else if (model.getCategory().equals(PaymentType.CARD)) {
                // The card number is always masked from the label. The card type row is visible
                // only when a saved source with a card type matches.
                TransferSource transferSource = tdata.findSourceByName(model.getLabel());
                status = StringHelper.maskCardNumber(model.getLabel());
                if (transferSource != null && transferSource.getCardType() != null) {
                    sourceType.setVisibility(View.VISIBLE);
                    sourceType.setText(transferSource.getCardType().getName());
                } else {
                    sourceType.setVisibility(View.GONE);
                }

                super.showCardLogo(model, sourceIcon);
            }

            sourceNo.setText(status);
        }

        // When the base reports a batch section, the tracking number fills it, or both the label
        // and value are hidden if it is null or empty.
        if (hasBatchIdSection()) {
            TextView batchNo = view.findViewById(R.id.receipt_batch_id);
            TextView batchLabel = view.findViewById(R.id.receipt_batch_id_label);
            if (receipt.getTrackingNumber() != null && !TextUtils.isEmpty(receipt.getTrackingNumber())) {
                batchNo.setText(receipt.getTrackingNumber());
            } else {
                batchNo.setVisibility(View.GONE);
                batchLabel.setVisibility(View.GONE);
            }
        }


        // Uses the same source-type rule as getShareText, so the displayed and shared amounts stay
        // consistent.
        TextView amount = view.findViewById(R.id.receipt_transfer_amount);
        String amountStr = "";
        Account sourceAccount;
        if (receipt.getTransferType().getSrcType().equals(PaymentType.ACCOUNT)) {
            sourceAccount = new Account(receipt.getEmail());
            amountStr = BankAccountUtils.formatAmountWords(requireActivity(), sourceAccount.getCurrency(),
                    receipt.getPaymentId());
        } else {
            amountStr = BankAccountUtils.formatAmountNoSign(requireActivity(), receipt.getPaymentId(), true, false);
        }

        amount.setText(amountStr);

        ImageView destType = view.findViewById(R.id.receipt_dest_type_img);
        TextView destNo = view.findViewById(R.id.receipt_payment_dest_no);

        // Stays empty for account and mobile destinations, so no bank name is appended for them.
        String destBank = "";
        if (receipt.getTransferType().getDestType().equals(PaymentDestinationType.ACCOUNT)) {
            destinationNumber = receipt.getAddress();
            destinationType = FrequentlyUsedType.ACCOUNT;
            destNo.setText(StringHelper.maskAccountNumber(destinationNumber));
            destType.setImageResource(R.drawable.icon_account);
        } else if (receipt.getTransferType().getDestType().equals(PaymentDestinationType.CARD)) {
            destinationNumber = receipt.getBillId();
            destinationType = FrequentlyUsedType.CARD;
            destNo.setText(StringHelper.maskCardNumber(destinationNumber));
            loadCardLogo(destType);
            // The bank name is translated from the first six digits only when the number has at
            // least 16 characters.
            if (destinationNumber.length() >= 16) {
                String binCode = destinationNumber.substring(0, 6);
                destBank = Translator.translate(binCode);
            }
        } else if (receipt.getTransferType().getDestType().equals(PaymentDestinationType.IBAN)) {
            destinationNumber = receipt.getIssuer();
            destinationType = FrequentlyUsedType.IBAN;
            destNo.setText(destinationNumber);
            loadIbanLogo(destType);

            RelativeLayout destNoLayout = view.findViewById(R.id.receipt_payment_dest_no_layout);
            // Removes the row padding for IBAN destinations only.
            destNoLayout.setPadding(0, 0, 0, 0);
            // The translation key is the first three characters of the bin code plus ".title", so
            // a bin code starting "012" gives "012.title".
            String bankCode = BankAccountUtils.getBinCode(destinationNumber).substring(0, 3) + ".title";
            destBank = Translator.translate(bankCode);
        } else if (receipt.getTransferType().getDestType().equals(PaymentDestinationType.MOBILE)) {
            destinationNumber = receipt.getIban();
            destinationType = FrequentlyUsedType.MOBILE;
            destNo.setText(StringHelper.maskLastFourDigits(destinationNumber));
            destType.setImageResource(R.drawable.mobile_icon);
        }
        TextView destName = view.findViewById(R.id.receipt_payment_destination_name);
        // For example, a history receipt with name "Sara" and a resolved bank "Bank X" shows "Sara
        // - Bank X".
        destinationName = receipt.getPhoneNumber();
        if (!destBank.equals("") && fromHistory) {
            destinationName = destinationName.concat(" - ").concat(destBank);
        }
        destName.setText(destinationName);


        TextView receiptTransferToMobileTransferCode = view.findViewById(R.id.receipt_transfer_to_mobile_transfer_code);
        TextView receiptTransferToMobileTransferCodeLabel = view.findViewById(R.id.transfer_receipt_transfer_code_label);

        TextView receiptTransferToMobileClaimId = view.findViewById(R.id.receipt_transfer_to_mobile_claim_id);
        TextView receiptTransferToMobileClaimIdLabel = view.findViewById(R.id.transfer_receipt_claim_id_label);
        // The transfer-code and claim-id rows for mobile transfers are always hidden here,
        // whatever the receipt contains.
        receiptTransferToMobileTransferCodeLabel.setVisibility(View.GONE);
        receiptTransferToMobileTransferCode.setVisibility(View.GONE);
        receiptTransferToMobileClaimIdLabel.setVisibility(View.GONE);
        receiptTransferToMobileClaimId.setVisibility(View.GONE);
        Button saveToFavorites = view.findViewById(R.id.btnAddFrequentlyUsedItem2);
        // The button appears only for destinations not already saved or owned. The listener reads
        // the three destination fields when clicked and passes them to FrequentlyUsedSheet, with
        // the number stored as the branch.
        if (isExternalDestination(destinationNumber)) {
            saveToFavorites.setVisibility(View.VISIBLE);
            saveToFavorites.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AccountInfo favorite = new AccountInfo();
                    favorite.setHolderName(destinationName);
                    favorite.setBranch(destinationNumber);
                    favorite.setAccountType(destinationType);
                    FrequentlyUsedSheet sheet = new FrequentlyUsedSheet(favorite);
                    sheet.show(getParentFragmentManager(), "ModalBottomSheet");
                }
            });
        } else
            saveToFavorites.setVisibility(View.GONE);

        if (receipt.getTransferType() != null) {
            TextView transferTypeView = view.findViewById(R.id.receipt_transfer_type);
            // A result of -1 means there is no dedicated description. The fallback joins the money
            // transfer title and the transfer type name with a space.
            int transferItemDescMsgId = TransferType.getTransferTypeDesc(receipt.getTransferType());
            String transferItemDesc;
            if (transferItemDescMsgId != -1) {
                transferItemDesc = getString(transferItemDescMsgId);
            } else {
                transferItemDesc = getString(R.string.navigation_title_money_transfer).concat(" ")
                        .concat(getString(receipt.getTransferType().getName()));
            }

            transferTypeView.setText(transferItemDesc);
        } else {
            hideViewPair(view, R.id.transfer_type_receipt_label, R.id.receipt_transfer_type);
        }
        // The placeholder fills the value first. A due date, when present, then overwrites both
        // the value and the label, so the due date wins when both are set.
        if (receipt.getDueDate() != null || receipt.getPlaceholder() != null) {
            if (receipt.getPlaceholder() != null) {
                TextView paymentIdSettlementIdDescriptionId = view.findViewById(R.id.paymentId_settlementId_description_id);
                paymentIdSettlementIdDescriptionId.setText(receipt.getPlaceholder());

                // For SATNA, PAYA and POL transfers, the label becomes the bill payment id hint
                // followed by a space.
                if (receipt.getTransferType() != null && receipt.getTransferType().equals(TransferType.SATNA) || receipt.getTransferType().equals(TransferType.PAYA) || receipt.getTransferType().equals(TransferType.POL)) {
                    TextView paymentIdSettlementIdDescriptionLabel = view.findViewById(R.id.paymentId_settlementId_description_label);
                    paymentIdSettlementIdDescriptionLabel.setText(getString(R.string.bill_payment_id_hint) + " ");
                }
            }
            if (receipt.getDueDate() != null) {
                TextView paymentIdSettlementIdDescriptionId = view.findViewById(R.id.paymentId_settlementId_description_id);
                paymentIdSettlementIdDescriptionId.setText(receipt.getDueDate());

                TextView paymentIdSettlementIdDescriptionLabel = view.findViewById(R.id.paymentId_settlementId_description_label);
                paymentIdSettlementIdDescriptionLabel.setText(getString(R.string.bill_payment_id_hint));
            }
        } else {
            hideViewPair(view, R.id.paymentId_settlementId_description_label, R.id.paymentId_settlementId_description_id);
        }
        // getSourceAccount fills the babat row; the row is hidden when the value is null or empty.
        if (receipt.getSourceAccount() != null && !"".equalsIgnoreCase(receipt.getSourceAccount())) {
            TextView paymentBabatId = view.findViewById(R.id.payment_babat_id);
            paymentBabatId.setText(receipt.getSourceAccount());
        } else {
            hideViewPair(view, R.id.payment_babat_label, R.id.payment_babat_id);
        }

        // The slogan row shows the receipt description and is hidden when the description is null
        // or empty.
        if (receipt.getDescription() != null && !receipt.getDescription().isEmpty()) {
            TextView receiptTransferSloganId = view.findViewById(R.id.transfer_receipt_slogan);
            receiptTransferSloganId.setText(receipt.getDescription());
        } else {
            View receiptTransferSloganId = view.findViewById(R.id.transfer_receipt_slogan);
            receiptTransferSloganId.setVisibility(View.GONE);
        }

        // Unlike the batch section above, this checks only for null, so an empty tracking number
        // leaves the row visible with empty text.
        if (receipt.getTrackingNumber() != null) {
            view.findViewById(R.id.transfer_receipt_batch_id_label).setVisibility(View.VISIBLE);
            TextView transferReceiptBatchIdId =
                    view.findViewById(R.id.receipt_transfer_batch_id);
            transferReceiptBatchIdId.setVisibility(View.VISIBLE);
            transferReceiptBatchIdId.setText(receipt.getTrackingNumber());
        } else {
            view.findViewById(R.id.transfer_receipt_batch_id_label).setVisibility(View.GONE);
            view.findViewById(R.id.receipt_transfer_batch_id).setVisibility(View.GONE);
        }
    }
}
