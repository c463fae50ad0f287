/*
 * Collects a card source, a bill id and a payment id, checks them, and hands a special bill
 * payment request to the bank dispatcher. setupViews adds a card-only source selector as a child
 * fragment under a tag, and getPaymentSourceFragment finds it again by that tag for digit entry
 * and for submission. Digits from onTextResult go to the source selector first and otherwise to
 * whichever input has focus. On the pay button, submitPayment validates the source, builds the
 * request into the shared paymentRequest field and validates it, and only when nothing throws is
 * that request dispatched. When created with bill details, both inputs are filled from them and
 * disabled.
 */
package app.billpayment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;

import app.bank.dispatch.BankActions;
import app.model.BillDetails;
import app.model.ProductBase;
import app.model.SpecialBillPaymentParams;
import app.transfer.ResourceMessageException;
import app.ui.InputValidator;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.tosenew.R;

import ui.generalnumber.GeneralNumberDialog.OnItemSelectedListener;
import ui.paymentsource.SourceSelectorFragment;

/**
 * Fragment for entering and paying a special bill.
 */
public class SpecialBillPaymentFragment extends BaseFragment implements OnItemSelectedListener {

    /**
     * Set by submitPayment before InputValidator runs, so it can hold a request that then failed
     * validation; the pay button dispatches it only when submitPayment returns without throwing.
     */
    private SpecialBillPaymentParams paymentRequest;

    private EditText billIdInput;
    private EditText paymentIdInput;

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_special_bill_payment;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public boolean usesPinLock() {
        return true;
    }

    @Override
    public boolean handlesTextResult() {
        return true;
    }

    /**
     * A digit is offered to the source selector first; only when appendDigit returns false is it
     * appended to the focused input, and with neither input focused it is dropped. For example,
     * with the payment id field focused and holding "12", item "3" makes it "123".
     */
    @Override
    public void onTextResult(String item) {
        super.onTextResult(item);

        SourceSelectorFragment paymentSourceFragment = getPaymentSourceFragment();
        if (!paymentSourceFragment.appendDigit(item)) {
            if (billIdInput.hasFocus()) {
                billIdInput.setText(new StringBuilder().append(
                        billIdInput.getText()).append(item).toString());
            } else if (paymentIdInput.hasFocus()) {
                paymentIdInput
                        .setText(new StringBuilder().append(paymentIdInput.getText())
                                         .append(item).toString());
            }
        }
    }

    /**
     * Stores the bill details under the key setupViews reads back; a null argument leaves both
     * inputs empty and editable.
     */
    public static SpecialBillPaymentFragment newInstance(BillDetails billDetails) {

        SpecialBillPaymentFragment detailFragment = new SpecialBillPaymentFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("unpaidBillData", billDetails);

        detailFragment.setArguments(arguments);

        return detailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_special_bill_payment_step_one, container,
                false);

        setupViews(rootView);
        return rootView;
    }

    private SourceSelectorFragment getPaymentSourceFragment() {
        // The tag must match the one used when the selector is added in setupViews.
        return (SourceSelectorFragment) findChildFragment("paymentSourceFragmentTag");
    }

    private void setupViews(View view) {

        // Card-only source, matching the CARD payment type that buildPaymentRequest sets.
        SourceSelectorFragment paymentSourceFragment = SourceSelectorFragment.forCardSource();

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.special_bill_payment_source_list_layout,
                                                         paymentSourceFragment,
                                                         "paymentSourceFragmentTag");

        // A fragment transaction commit is scheduled rather than run at once; the selector is
        // looked up later, by tag, when digits or a click arrive.
        fragmentTransaction.commit();

        billIdInput = view.findViewById(R.id.special_bill_id);
        paymentIdInput = view.findViewById(R.id.special_payment_id);

        Button buyButton = (Button) view
                .findViewById(R.id.special_bill_payment_pay_btn);

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submitPayment must run first because it fills paymentRequest; if any check
                // throws, the dispatch line is skipped and the exception's message resource is
                // shown instead.
                try {
                    submitPayment();
                    BankActions.requestSpecialBillPayment(requireActivity(), paymentRequest);

                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });

        // Present bill details fill both inputs and disable them, so the user cannot edit what was
        // passed in.
        if (getArguments().getSerializable("unpaidBillData") != null) {
            BillDetails billDetails = (BillDetails) getArguments().getSerializable("unpaidBillData");
            billIdInput.setText(billDetails != null ? billDetails.getAmountText() : null);
            paymentIdInput.setText(billDetails.getDescription());

            billIdInput.setEnabled(false);
            paymentIdInput.setEnabled(false);
        }

    }

    /**
     * Empty inputs become "" rather than null. The card number comes from the selected source,
     * which validateSource has already checked.
     */
    private SpecialBillPaymentParams buildPaymentRequest(SourceSelectorFragment paymentSourceFragment) {

        SpecialBillPaymentParams req = new SpecialBillPaymentParams();
        req.setPaymentType(PaymentType.CARD);
        req.setCardNo(paymentSourceFragment.getSelectedSource().getPaymentId());
        req.setBillId(billIdInput.getText().length() > 0 ? billIdInput.getText().toString() : "");
        req.setPaymentId(paymentIdInput.getText().length() > 0 ? paymentIdInput.getText().toString() : "");

        return req;
    }

    /**
     * Order matters: the source is validated before buildPaymentRequest reads its selected source,
     * and the built request is stored before InputValidator checks it. Both checks report failure
     * by throwing ResourceMessageException, which the pay button catches.
     */
    public void submitPayment() throws ResourceMessageException {

        SourceSelectorFragment paymentSourceFragment = getPaymentSourceFragment();
        paymentSourceFragment.validateSource();

        paymentRequest = buildPaymentRequest(paymentSourceFragment);

        InputValidator.validateSpecialBillPayment(paymentRequest);

    }

    /**
     * Replaces the bill id input's text with the chosen product's display name.
     */
    @Override
    public void onItemSelected(ProductBase product) {
        billIdInput.setText(product.getDisplayName());

    }

}
