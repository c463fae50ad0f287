/*
 * Shows the receipt for a completed payment, built from a response object and the destination card
 * number passed in its arguments. onCreate restores both, and getReceiptModel and onPostBind map
 * response fields onto the receipt rows. Card numbers are masked, and the source bank name comes
 * from the first six characters of the source card. If the destination card is not among the saved
 * cards with the fixed prefix, a button offers to save it as a frequently used card.
 */
package app.evratro.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.messages.AppState;
import app.messages.Translator;
import app.messages.StringHelper;
import app.model.AccountInfo;
import app.model.ClassifiedItem;
import app.model.TransactionSummary;
import app.model.TransferRequest2;
import app.ui.FrequentlyUsedSheet;
import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class EvraTroReceiptFragment extends ReceiptFragment {

    private TransferRequest2 transferRequest;
    private String destinationCardNo;

    /**
     * Only a 16-character number is masked: the last four characters come first, then six
     * asterisks, then the first six. Any other length is returned unchanged.
     */
    private String maskCardNo(String cardNo) {
        if (cardNo.length() == 16) {
            return cardNo.substring(12, 16) + "******" + cardNo.substring(0, 6);
        } else {
            return cardNo;
        }
    }

    /**
     * Only frequently used cards whose number starts with the fixed prefix count as own cards.
     * EvraTroFragment uses the same filter for its picker.
     */
    private List<String> getOwnCardNumbers() {
        List<String> cardNos = new ArrayList<>();
        for (AccountInfo cardInfo : AppState.getRepository()
                .getFavoritesByType(FrequentlyUsedType.CARD)) {
            if (cardInfo.getBranchName().startsWith("63679570")) {
                // For saved cards the branch name holds the card number, so that value is
                // collected and compared.
                cardNos.add(cardInfo.getBranchName());
            }
        }
        return cardNos;
    }

    /**
     * Only the summary's name field, which holds the destination card digits, is kept from the
     * request. The response object is stored whole.
     */
    public static EvraTroReceiptFragment newInstance(TransactionSummary destTransferRequest, TransferRequest2 cardTransferResponse) {
        EvraTroReceiptFragment fragment = new EvraTroReceiptFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("destinationCardNo", destTransferRequest.getName());
        bundle.putSerializable("cardTransferResponse", cardTransferResponse);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Compares ignoring case against the saved list, re-reading the repository on each call. With
     * no saved cards, every card counts as not own.
     */
    private boolean isNotOwnCard(String cardNo) {
        List<String> ownCardNos = getOwnCardNumbers();
        for (String ownCardNo : ownCardNos) {
            if (ownCardNo.equalsIgnoreCase(cardNo))
                return false;
        }
        return true;
    }

    @Override
    protected String getShareText() {
        // No share text is provided for this receipt.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        destinationCardNo = (String) bundle.getSerializable("destinationCardNo");
        transferRequest = (TransferRequest2) bundle.getSerializable("cardTransferResponse");
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        // The model takes the response's description, channel and date fields. showCardLogo later
        // reads this model to pick the logo.
        ClassifiedItem model = new ClassifiedItem();
        model.setDescription(transferRequest.getDescription());
        model.setReference(transferRequest.getChannel());
        model.setLabel(transferRequest.getDate());

        return model;
    }

    @Override
    protected int getMiddleSectionLayoutResId() {
        return R.layout.layout_government_payment_receipt;
    }

    @Override
    public int getSuccessTitleResId() {
        return R.string.receipt_title_transfer_successful;
    }

    @Override
    protected void onPostBind() {
        View view = super.getView();

        TextView tvTraceNo = view.findViewById(R.id.government_payment_trace_no);
        TextView tvRefNum = view.findViewById(R.id.government_payment_ref_num);
        TextView tvSettlementId = view.findViewById(R.id.government_payment_settlementId);
        TextView tvAmount = view.findViewById(R.id.government_payment_receipt_amount);
        TextView tvFromCard = view.findViewById(R.id.government_payment_from_card);
        TextView tvToCard = view.findViewById(R.id.government_payment_to_card);
        TextView tvToAccount = view.findViewById(R.id.government_payment_to_account);
        TextView tvToName = view.findViewById(R.id.government_payment_to_name);
        TextView tvFromBank = view.findViewById(R.id.government_payment_from_bank);
        TextView tvDescription = view.findViewById(R.id.government_payment_description);
        TextView tvToBank = view.findViewById(R.id.government_payment_to_bank);

        // Rows are filled from response fields as follows: status is the reference number, time
        // the trace number, currency the settlement id, date the source card and total the
        // destination account.
        tvRefNum.setText(transferRequest.getStatus());
        tvTraceNo.setText(transferRequest.getTime());
        tvSettlementId.setText(transferRequest.getCurrency());
        // The amount is digit-grouped, then followed by a space and the rial unit string.
        tvAmount.setText(StringHelper.groupThousands(transferRequest.getAmount()).concat(" ").concat(getResources().getString(R.string.rial)));
        tvFromCard.setText(maskCardNo(transferRequest.getDate()));
        tvToCard.setText(maskCardNo(transferRequest.getDestAccount()));
        tvToAccount.setText(transferRequest.getTotal());
        tvToName.setText(transferRequest.getDescription());
        // The first six characters of the source card are translated into the source bank name.
        // The date field must therefore hold at least six characters, or substring throws.
        tvFromBank.setText(Translator.translate(transferRequest.getDate().substring(0, 6)));
        tvDescription.setText(getString(R.string.government_payment_description));
        tvToBank.setText(getString(R.string.central_bank));

        ImageView destSourceType = view.findViewById(R.id.receipt_src_type_img);
        // getReceiptModel is called again to build a model for the source card logo.
        super.showCardLogo(this.getReceiptModel(), destSourceType);

        Button btnAddFrequentlyUsedCard = view.findViewById(R.id.btnAddFrequentlyUsedItem2);
        // The save button appears only for a destination card not already saved. Tapping it builds
        // a CARD entry with the payee name and card number and opens the bottom sheet to save it.
        if (isNotOwnCard(destinationCardNo)) {
            btnAddFrequentlyUsedCard.setVisibility(View.VISIBLE);
            btnAddFrequentlyUsedCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountInfo accountInfo = new AccountInfo();
                    accountInfo.setHolderName(transferRequest.getDescription());
                    accountInfo.setBranch(destinationCardNo);
                    accountInfo.setAccountType(FrequentlyUsedType.CARD);
                    FrequentlyUsedSheet sheet = new FrequentlyUsedSheet(accountInfo);
                    sheet.show(getParentFragmentManager(), "ModalBottomSheet");
                }
            });
        } else
            btnAddFrequentlyUsedCard.setVisibility(View.GONE);
    }
}
