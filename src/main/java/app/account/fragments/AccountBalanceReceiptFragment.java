/*
 * Builds the receipt screen for an account balance result on top of ReceiptFragment. newInstance
 * stores an Account in the arguments, onCreate reads it back into balanceData, and the overridden
 * hooks use that field for the share text, the receipt model, the title, the top-section layout
 * and the bound labels. Every hook dereferences balanceData, so they rely on onCreate having run
 * first.
 */
package app.account.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.messages.BankAccountUtils;
import app.messages.StringHelper;
import app.model.Account;
import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

public class AccountBalanceReceiptFragment extends ReceiptFragment {

    /**
     * Filled in onCreate from the Account that newInstance serialized into the arguments.
     */
    private Account balanceData;

    public static AccountBalanceReceiptFragment newInstance(Account account) {
        AccountBalanceReceiptFragment fragment = new AccountBalanceReceiptFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate.
        args.putSerializable("accountBalanceData", account);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Get text for sharing.
     */
    @Override
    protected String getShareText() {
        // The format string gets three values in order: the account number, the balance formatted
        // with the account currency, and the credit-limit value passed through
        // StringHelper.formatTime.
        String shareText = getString(R.string.account_balance_receipt_sharing_message,
                balanceData.getAccountNo(),
                BankAccountUtils.formatAmountDefault(requireActivity(), balanceData.getCurrency(), balanceData.getBalance()),
                StringHelper.formatTime(balanceData.getCreditLimit()));
        return shareText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        balanceData = (Account) getArguments().getSerializable("accountBalanceData");
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        ClassifiedItem item = new ClassifiedItem();
        // The receipt model carries only a description, taken from the account's credit-limit
        // value.
        item.setDescription(balanceData.getCreditLimit());
        return item;
    }

    @Override
    public int getSuccessTitleResId() {
        return R.string.account_balance_receipt_title;
    }

    /**
     * Layout of the receipt on-screen.
     */
    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_account_balance_receipt_top_section;
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();

        // getView is null before the view exists or after it is destroyed; binding is then skipped
        // entirely.
        View receipt = super.getView();
        if (receipt != null) {

            TextView acc1Label = receipt.findViewById(R.id.receipt_account_balance_account_number);
            TextView balanceLabel = receipt.findViewById(R.id.receipt_account_balance_effective_balance);
            TextView balance2Label = receipt.findViewById(R.id.receipt_account_balance_effective_balance_label);
            TextView balance3Label = receipt.findViewById(R.id.receipt_account_balance_available_balance);
            TextView balance4Label = receipt.findViewById(R.id.receipt_account_balance_available_balance_label);
            acc1Label.setText(balanceData.getAccountNo());

            // The comparison is on the raw text, ignoring case: balance "500" with available "500"
            // hides the row, while "500" with "450" shows both; an empty or null available balance
            // also hides it.
            boolean shouldShowAvailableBalance = !TextUtils.isEmpty(balanceData.getAvailableBalance()) &&
                    !balanceData.getAvailableBalance().equalsIgnoreCase(balanceData.getBalance());
            balanceLabel.setText(BankAccountUtils.formatAmountDefault(requireActivity(), balanceData.getCurrency(), balanceData.getBalance()));
            if (shouldShowAvailableBalance) {
                balance3Label.setVisibility(View.VISIBLE);
                balance4Label.setVisibility(View.VISIBLE);
                // show the available balance if it's not empty and is different than the main balance.
                balance3Label.setText(BankAccountUtils.formatAmountDefault(requireActivity(), balanceData.getCurrency(), balanceData.getAvailableBalance()));
            } else {
                balance3Label.setVisibility(View.GONE);
                balance4Label.setVisibility(View.GONE);
                // With the available row hidden, the caption above the single balance is switched
                // to the account_details_balance string.
                balance2Label.setText(R.string.account_details_balance);
            }
        }

    }
}
