/*
 * Shows one card's transfer limits from a LabeledValue passed in the fragment arguments. Its code
 * is shown as a dashed card number, and its title and value fill the two formatted amount fields.
 * When the argument is absent the fields keep their layout defaults.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.messages.BankAccountUtils;
import app.messages.StringHelper;
import app.model.LabeledValue;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

public class CardTransferLimitFragment extends BaseFragment {

    public static CardTransferLimitFragment newInstance(LabeledValue cardTransferLimitDataItem) {
        CardTransferLimitFragment fragment = new CardTransferLimitFragment();

        Bundle args = new Bundle();
        // LabeledValue is stored as a Serializable and read back from the same key in
        // showCardLimits.
        args.putSerializable("cardTransferLimitData", cardTransferLimitDataItem);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_card_transfer_limit, container, false);

        showCardLimits(view);
        return view;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_account_transfer_limit_list;
    }

    private void showCardLimits(View view) {
        if (getArguments().getSerializable("cardTransferLimitData") != null) {
            LabeledValue cardTransferLimit = (LabeledValue)getArguments()
                    .getSerializable("cardTransferLimitData");

            TextView cardNumber = view.findViewById(R.id.transfer_limit_details_card_no);
            // The card number is taken from getCode and passed through StringHelper.insertDashes
            // before it is displayed.
            cardNumber.setText(StringHelper.insertDashes(cardTransferLimit.getCode()));

            TextView shetabAmount = view.findViewById(R.id.transfer_limit_details_max_shetab_transfer);
            // getTitle fills the shetab maximum and getValue fills the local maximum, both
            // formatted without a sign.
            shetabAmount.setText(BankAccountUtils.formatAmountNoSign(requireActivity(),
                    cardTransferLimit.getTitle(),true, false));

            TextView transferAmount = view.findViewById(R.id.transfer_limit_details_max_local_transfer);
            transferAmount.setText(BankAccountUtils.formatAmountNoSign(requireActivity(),
                    cardTransferLimit.getValue(),true, false));
        }
    }
}
