package app.loan;

import android.os.Bundle;
import android.view.View;

import app.bank.dispatch.BankActions;
import app.model.Account;
import app.model.AccountDetails;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.ToolbarActivity;

import com.valvirix.mobilebank.model.enums.PaymentFragmentType;
import com.valvirix.mobilebank.ui.moneyTransfer.AbstractTransferDestinationFragment;
import com.valvirix.tosenew.R;

/**
 * First step of the interbank loan payment. It collects the source account, the loan's IBAN and
 * the amount, validates them on pay and sends them; the bank's answer opens
 * InterbankLoanPaymentFragment2.
 */
public class InterbankLoanPaymentFragment extends AbstractTransferDestinationFragment {

    /**
     * Step-one slots, as InterbankLoanPaymentRequestParams.fromModel reads them: the source account
     * code in name, the destination IBAN with "IR" in branch and the amount in open date.
     */
    private final AccountDetails paymentData = new AccountDetails();

    public static InterbankLoanPaymentFragment newInstance() {
        InterbankLoanPaymentFragment fragment = new InterbankLoanPaymentFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("EXTRA_LAYOUT_FRAGMENT_TYPE", PaymentFragmentType.INTERBANK_LOAN);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onDestinationViewCreated(View root, Bundle savedInstanceState) {
        // The reason of the payment is chosen in step two; a loan payment has no settlement id.
        root.findViewById(R.id.babat_layout).setVisibility(View.GONE);
        root.findViewById(R.id.payment_request_detail_settlement).setVisibility(View.GONE);
        root.findViewById(R.id.payment_detail_pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    submitPayment();
                    ((ToolbarActivity) requireActivity()).showDefaultProgress();
                    BankActions.requestInterbankLoanPaymentStepOne(requireActivity(), paymentData);
                } catch (ResourceMessageException error) {
                    error.printStackTrace();
                    showErrorRes(error.getMessageResId());
                }
            }
        });
    }

    @Override
    protected boolean usesPinLock() {
        return true;
    }

    /**
     * The field shows the IBAN's digits without "IR" and with dashes, as a picked loan fills it.
     */
    public void submitPayment() throws ResourceMessageException {
        refreshSourceData();
        paymentData.setName(((Account) getSourceAccount()).getName());
        paymentData.setBranch("IR" + destinationField.getText().toString().replace("-", ""));
        paymentData.setOpenDate(getAmountText());
        InputValidator.validateLoanIban(paymentData.getBranch());
        InputValidator.validateAmount(paymentData.getOpenDate(), true);
    }
}
