/*
 * Shows a charity payment form: a spinner of charities taken from the TreeNode argument, a child
 * source selector for the paying card, an amount field and a pay button. When the view is created,
 * setupPaymentView fills the spinner, attaches the source selector and wires the button. A click
 * runs buildCharityRequest, which copies card, charity code and amount into charityInfo, validates
 * it and fills transferRequest; that request is then passed to BankActions.submitPayment. A
 * ResourceMessageException stops the flow before submission and shows the exception's message
 * resource.
 */
package app.charity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.FragmentTransaction;

import app.bank.dispatch.BankActions;
import app.model.PaymentInfo;
import app.model.TreeNode;
import app.transfer.ResourceMessageException;
import app.ui.AmountFormatter;
import app.ui.InputValidator;
import app.ui2.BaseFragment;
import ui.paymentsource.SourceSelectorFragment;

import com.valvirix.mobilebank.model.enums.TransferChannel;
import com.valvirix.mobilebank.model.enums.TransferType;
import com.valvirix.mobilebank.ui.widget.EditTextTransferAmount;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CharityStepOneFragment extends BaseFragment {

    public static CharityStepOneFragment newInstance() {
        return new CharityStepOneFragment();
    }

    /**
     * Stores the charity tree under the key that setupCharitySpinner reads back; the no-argument
     * factory leaves arguments null, which takes the other branch there.
     */
    public static CharityStepOneFragment newInstance(TreeNode charityInfo) {
        CharityStepOneFragment fragment = new CharityStepOneFragment();
        Bundle args = new Bundle();
        args.putSerializable("charityInfo", charityInfo);
        fragment.setArguments(args);
        return fragment;
    }

    private PaymentInfo transferRequest = new PaymentInfo();
    private TreeNode charityInfo = new TreeNode();
    /**
     * Maps each spinner label back to its charity code for buildCharityRequest; it is raw-typed,
     * so values are cast to String when read.
     */
    private Map accountNumberMap = new HashMap();
    private List<TreeNode> charities = new ArrayList<>();
    /**
     * When filled, index 0 holds the header string and the charities follow from index 1.
     */
    private List<String> accountLabels = new ArrayList<>();

    private SourceSelectorFragment paymentSourceFragment;
    private EditTextTransferAmount amountInput;
    private Spinner accountSpinner;

    private void setupCharitySpinner(View fragmentView) {
        if (getArguments() != null) {
            charityInfo = (TreeNode) getArguments().getSerializable("charityInfo");
            if (charityInfo != null && !charityInfo.getChildren().isEmpty()) {
                charities = charityInfo.getChildren();

                // Both collections live on the fragment instance, so they are cleared first to
                // keep a recreated view from appending the same charities again.
                accountLabels.clear();
                accountNumberMap.clear();
                accountLabels.add(getString(R.string.charity_organization));
                for (TreeNode charity : charities) {
                    String label = charity.getLabel();
                    String code = charity.getCode();
                    // Children missing a label or a code are left out of both the spinner and the
                    // map.
                    if (label == null || code == null)
                        continue;

                    // The shown label joins name and code, e.g. label "Alpha" with code "101"
                    // becomes "Alpha - 101", which is also the map key leading back to "101".
                    label = label.concat(" - ").concat(code);
                    accountLabels.add(label);
                    accountNumberMap.put(label, code);
                }
            }
        } else {
            // Without arguments nothing is added here, so the spinner is bound to whatever
            // accountLabels already holds, which is empty for a fresh instance.
            BankActions.loadCharityInfo(getActivity());
        }

        accountSpinner = fragmentView.findViewById(R.id.charity_account_spinner_id);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, accountLabels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountSpinner.setAdapter(adapter);
    }

    private void setupPaymentView(View fragmentView) {
        setupCharitySpinner(fragmentView);
        // The child fragment manager can already hold the selector under this tag when the view is
        // recreated; adding one only when it is missing keeps a single selector in the layout.
        paymentSourceFragment = (SourceSelectorFragment) getChildFragmentManager()
                .findFragmentByTag("paymentSourceFragmentTag");
        if (paymentSourceFragment == null) {
            FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
            paymentSourceFragment = SourceSelectorFragment.forBuyPayment(null, null, Boolean.TRUE);
            mTransaction.add(R.id.charity_account_source_list_layout, paymentSourceFragment,
                    "paymentSourceFragmentTag");
            mTransaction.commit();
        }

        amountInput = fragmentView.findViewById(R.id.charity_amount_id);
        AmountFormatter.attachAmountFormatter(amountInput);

        SecureButton payBtn = fragmentView.findViewById(R.id.charity_pay_btn);
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    buildCharityRequest();
                    BankActions.submitPayment(getActivity(), transferRequest);
                } catch (ResourceMessageException exc) {
                    exc.printStackTrace();
                    showErrorRes(exc.getMessageResId());
                }
            }
        });
    }

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_charity;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_charity_step_one, container, false);
        setupPaymentView(fragmentView);
        return fragmentView;
    }

    public void buildCharityRequest() throws ResourceMessageException {
        charityInfo.setCardNo(paymentSourceFragment.getSelectedNumber());
        // Position 0 is the header, so with no charity chosen the code stays whatever charityInfo
        // already carried, and the validator decides whether that is acceptable.
        if (accountSpinner.getSelectedItemPosition() > 0)
            charityInfo.setCode((String) accountNumberMap.get(accountSpinner.getSelectedItem()));
        charityInfo.setAmount(AmountFormatter.stripCommas(amountInput.getText().toString()));

        InputValidator.validateCharityPayment(charityInfo);

        // These fields are set only after validation returns without throwing, so a rejected input
        // leaves the previous request contents in place.
        transferRequest.setPaymentId(charityInfo.getAmount());
        transferRequest.setServiceName(charityInfo.getCardNo());
        transferRequest.setBillId(charityInfo.getCode());
        transferRequest.setTransferType(TransferType.CARD_TO_CARD);
        transferRequest.setAccountType(TransferChannel.MANUAL);
    }
}
