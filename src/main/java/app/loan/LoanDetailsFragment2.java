/*
 * Shows a loan's request id and collects a source account and PIN for paying it. initViews reads
 * the CustomerDetails from the arguments. setupFragments then adds a PinDetailFragment and a
 * SourceSelectorFragment as children under fixed tags, with the PIN fragment registered as the
 * selector's listener. On the pay button, submitPayment finds both children by those tags,
 * validates them and writes the chosen account name and the PIN into that same CustomerDetails
 * object, which BankActions.sendLoanAccountPayment then receives.
 */
package app.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.model.CustomerDetails;
import app.ui2.BaseFragment;
import app.transfer.ResourceMessageException;
import app.payment.PinDetailFragment;
import app.bank.dispatch.BankActions;
import app.model.Account;

import com.valvirix.mobilebank.model.enums.HarimOtpService;
import com.valvirix.tosenew.R;

import ui.paymentsource.SourceSelectorFragment;

public class LoanDetailsFragment2 extends BaseFragment {

    /**
     * Read from the arguments in initViews and filled in by submitPayment before sending. It stays
     * null when the fragment has no arguments.
     */
    private CustomerDetails loanDetails;

    public static LoanDetailsFragment2 newInstance(CustomerDetails loanDetails) {
        LoanDetailsFragment2 fragment = new LoanDetailsFragment2();
        Bundle args = new Bundle();
        args.putSerializable("loanDetailsData", loanDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_loan_details;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan_account, container,
                false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {

        final TextView loanNumberView = (TextView) view
                .findViewById(R.id.loan_payment_loan_number);

        if (getArguments() != null) {
            loanDetails = (CustomerDetails) getArguments().getSerializable("loanDetailsData");

            loanNumberView.setText(loanDetails != null ? loanDetails.getRequestId() : null);
        }

        setupFragments(view);

        Button btn = view.findViewById(R.id.loan_pay_btn);
        // Sending runs only after submitPayment returns. A ResourceMessageException from either
        // validation skips the send and shows that exception's message resource instead.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    submitPayment();
                    BankActions.sendLoanAccountPayment(requireActivity(), loanDetails);
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });

    }

    private void setupFragments(View view) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        PinDetailFragment qrPinDetailfragment = PinDetailFragment.newInstance(HarimOtpService.HARIM_OTP_NOCARDPIN2_SERVICE);

        fragmentTransaction.add(
                R.id.payment_pin_detail_fragment, qrPinDetailfragment,
                "pinDetailFragmentTag");

        SourceSelectorFragment sourceSelectorFragment = SourceSelectorFragment.forChooseAccount();
        // The PIN fragment is the selector's listener, so selection events from the source
        // selector go to it.
        sourceSelectorFragment.setListener(qrPinDetailfragment);
        fragmentTransaction.add(
                R.id.loan_payment_source_fragment, sourceSelectorFragment,
                "paymentSourceFragmentTag");

        // Both children are added in one committed transaction. submitPayment relies on these tags
        // to find them later.
        fragmentTransaction.commit();
    }

    /**
     * The source is validated before the PIN, so a missing source is reported first. Either check
     * aborts by throwing ResourceMessageException before loanDetails is touched. The selected
     * source is cast to Account. Its name goes into the first-name field and the PIN into the
     * last-name field of the fragment's loanDetails.
     */
    public void submitPayment() throws ResourceMessageException {
        SourceSelectorFragment paymentSourceFragment = (SourceSelectorFragment) findChildFragment
                ("paymentSourceFragmentTag");
        paymentSourceFragment.validateSource();
        PinDetailFragment pinDetailFragment = (PinDetailFragment) findChildFragment
                ("pinDetailFragmentTag");
        pinDetailFragment.validatePin();
        loanDetails.setFirstName(((Account) paymentSourceFragment.getSelectedSource()).getName());
        loanDetails.setLastName(pinDetailFragment.getAccountPin());
    }
}
