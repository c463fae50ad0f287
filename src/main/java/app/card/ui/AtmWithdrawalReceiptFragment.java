/*
 * Shows the receipt for a completed ATM withdrawal inside the shared ReceiptFragment frame.
 * newInstance passes the withdrawal data as a serializable argument, and onCreate restores it.
 * onBindExtra then fills the top-section views with the masked card number, the amount without
 * sign, the withdrawal code, and the expiry and creation dates formatted with slashes.
 * getShareText builds the share message from the same values. The receipt uses no classified model
 * and shows no bank logo.
 */
package app.card.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.messages.BankAccountUtils;
import app.messages.StringHelper;
import app.model.AtmWithdrawalInfo;
import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

public class AtmWithdrawalReceiptFragment extends ReceiptFragment {
   
    private AtmWithdrawalInfo withdrawalData;

    /**
     * The entity goes into the arguments under "atmWithdrawalData" and is read back in onCreate with the
     * same key.
     */
    public static AtmWithdrawalReceiptFragment newInstance(AtmWithdrawalInfo entity) {
        AtmWithdrawalReceiptFragment fragment = new AtmWithdrawalReceiptFragment();
        Bundle args = new Bundle();
        args.putSerializable("atmWithdrawalData", entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getShareText() {

        // Uses the same amount formatting as the on-screen amount, so the shared text matches what
        // is displayed.
        return getString(R.string.atm_withdrawal_receipt_sharing_message,
                BankAccountUtils.formatAmountNoSign(requireActivity(), withdrawalData.getAmount(), true, false), withdrawalData.getWireTrnTicket(),
                StringHelper.formatDateSlashes(withdrawalData.getExpireDate()), StringHelper.formatDateSlashes(withdrawalData.getCreateDate()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment is not created through newInstance, and this line
        // then throws.
        withdrawalData = (AtmWithdrawalInfo) getArguments().getSerializable("atmWithdrawalData");
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_atm_withrawal_receipt_top_section;
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();

        // getView is null before the view exists, and in that case nothing is bound.
        View root = super.getView();
        if (root != null) {
            TextView cardNumber = root.findViewById(R.id.atm_withdrawal_receipt_card_number);
            TextView amount = root.findViewById(R.id.atm_withdrawal_receipt_amount);
            TextView code = root.findViewById(R.id.atm_withdrawal_receipt_code);
            TextView expireDate = root.findViewById(R.id.atm_withdrawal_receipt_expire_date);
            TextView createDate = root.findViewById(R.id.atm_withdrawal_receipt_create_date);

            // The receipt shows only a masked card number.
            cardNumber.setText(StringHelper.maskCardNumber(withdrawalData.getCardNo()));
            amount.setText(BankAccountUtils.formatAmountNoSign(requireActivity(), withdrawalData.getAmount(), true, false));
            code.setText(withdrawalData.getWireTrnTicket());
            expireDate.setText(StringHelper.formatDateSlashes(withdrawalData.getExpireDate()));
            createDate.setText(StringHelper.formatDateSlashes(withdrawalData.getCreateDate()));
        }
    }

    @Override
    public int getSuccessTitleResId() {
        return R.string.atm_withdrawal_receipt_title;
    }

    /**
     * Returns no model; the receipt's fields are bound in onBindExtra instead.
     */
    @Override
    protected ClassifiedItem getReceiptModel() {
        return null;
    }

    @Override
    public boolean shouldShowBankLogo() {
        return false;
    }
}
