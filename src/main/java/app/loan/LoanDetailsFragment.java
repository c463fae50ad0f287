/*
 * Shows the details of one loan from a CustomerDetails passed in the arguments, and opens a
 * LoanPaymentFragment from the pay button. Rows and labels follow two flags: isVerified shows only
 * the annual-fee row; otherwise the installment rows appear, with step wording when isActive and
 * installment wording when not. The created payment fragment is kept so the host can pass captcha,
 * PIN and OTP events on to it through the three forwarding methods.
 */
package app.loan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.CustomerDetails;
import app.messages.StringHelper;
import app.ui2.BaseFragment;
import app.ui2.ToolbarActivity;

import com.valvirix.mobilebank.model.enums.LoanType;
import com.valvirix.tosenew.R;

public class LoanDetailsFragment extends BaseFragment {
    /**
     * Null until the pay button is first tapped; each tap replaces it with a new instance.
     */
    private LoanPaymentFragment loanPaymentFragment;
    /**
     * Read from the arguments in bindViews; stays null if no arguments were set.
     */
    private CustomerDetails loanDetailsData;

    public static LoanDetailsFragment newInstance(CustomerDetails details) {
        LoanDetailsFragment fragment = new LoanDetailsFragment();
        Bundle args = new Bundle();
        // The key must match the getSerializable call in bindViews.
        args.putSerializable("loanDetailsData", details);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_loan_details;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_loan_details, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        final TextView loanType = rootView.findViewById(R.id.loan_details_loan_type);
        final TextView loanNumber = rootView.findViewById(R.id.loan_details_loan_number);
        final TextView customerName = rootView.findViewById(R.id.loan_details_customer_name);
        // These casts require the rows to be RelativeLayouts in the layout, although only View
        // methods are used on them.
        final View customerNameLayout = (RelativeLayout) rootView.findViewById(R.id.loan_details_customer_name_layout);
        final TextView firstDueDate = rootView.findViewById(R.id.loan_details_first_unpaid_installment_due_date);
        final TextView firstDueDateLabel = rootView.findViewById(R.id.loan_details_first_unpaid_installment_due_date_label);
        final View firstDueDateLayout = (RelativeLayout) rootView.findViewById(R.id.loan_details_first_upaid_installment_due_date_layout);
        final TextView lastDueDate = rootView.findViewById(R.id.loan_details_last_installment_due_date);
        final TextView lastDueDateLabel = rootView.findViewById(R.id.loan_details_last_installment_due_date_label);
        final View lastDueDateLayout = (RelativeLayout) rootView.findViewById(R.id.loan_details_last_installment_due_date_layout);
        final TextView delayedAmount = rootView.findViewById(R.id.loan_details_delayed_installment_number);
        final TextView delayedAmountLabel = rootView.findViewById(R.id.loan_details_delayed_installment_number_label);
        final View delayedAmountLayout = (RelativeLayout) rootView.findViewById(R.id.loan_details_delayed_installment_number_layout);
        final TextView paidAmount = rootView.findViewById(R.id.loan_details_paid_installment_number);
        final TextView paidAmountLabel = rootView.findViewById(R.id.loan_details_paid_installment_number_label);
        final View paidAmountLayout = (RelativeLayout) rootView.findViewById(R.id.loan_details_paid_installment_number_layout);
        final TextView totalAmount = rootView.findViewById(R.id.loan_details_total_installment_number);
        final TextView totalAmountLabel = rootView.findViewById(R.id.loan_details_total_installment_number_label);
        final View totalAmountLayout = (RelativeLayout) rootView.findViewById(R.id.loan_details_total_installment_number_layout);
        final TextView nextStepAmount = rootView.findViewById(R.id.loan_details_installment_amount);
        final View nextStepAmountLayout = (RelativeLayout) rootView.findViewById(R.id.loan_details_installment_amount_layout);
        final TextView totalDebtOfRemainingAmount = rootView.findViewById(R.id.loan_details_remained_debt_amount);
        final TextView totalDebtOfRemainingAmountLabel = rootView.findViewById(R.id.loan_details_remained_debt_label);
        final View totalDebtOfRemainingAmountLayout = (RelativeLayout) rootView.findViewById(R.id.loan_details_remained_debt_amount_layout);
        final TextView totalDebt = rootView.findViewById(R.id.loan_details_total_debt_amount);
        final TextView totalDebtLabel = rootView.findViewById(R.id.loan_details_total_debt_amount_label);
        final View totalDebtLayout = (RelativeLayout) rootView.findViewById(R.id.loan_details_total_debt_amount_layout);
        final TextView paidNextStepAmountAndFines = rootView.findViewById(R.id.loan_details_paid_installment_and_fines_amount);
        final TextView takhfifCode = rootView.findViewById(R.id.takhfif_loan);
        final View paidNextStepAmountAndFinesLayout = (RelativeLayout) rootView.findViewById(R.id.loan_details_paid_installment_and_fines_amount_layout);
        final View payBtn = (RelativeLayout) rootView.findViewById(R.id.loan_details_pay_installment);
        final TextView payBtnLabel = rootView.findViewById(R.id.loan_details_pay_btn_label);

        // The handler reads loanDetailsData at tap time, after it has been set below; the host
        // must be a ToolbarActivity.
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loanPaymentFragment = LoanPaymentFragment.newInstance(loanDetailsData);
                ((ToolbarActivity) requireActivity()).showFragment(loanPaymentFragment, "loanPaymentFragment", true);
            }
        });

        // Without arguments every text keeps its layout default, and a tap on pay passes null.
        if (getArguments() != null) {
            loanDetailsData = (CustomerDetails) getArguments().getSerializable("loanDetailsData");
            // The CustomerDetails getters carry the loan fields: the request ID serves as loan
            // number, the city as customer name.
            loanNumber.setText(loanDetailsData != null ? loanDetailsData.getRequestId() : null);
            // The loan type name is looked up from the loan number itself.
            loanType.setText(LoanType.getLoanTypeByLoanNumber(loanDetailsData.getRequestId()).getName());
            customerName.setText(loanDetailsData.getCity());
            // The customer name row shows only for blocked data.
            if (loanDetailsData.isBlocked()) {
                customerNameLayout.setVisibility(View.VISIBLE);
            } else {
                customerNameLayout.setVisibility(View.GONE);
            }
            // Verified data gets the annual-fee view: all installment rows are hidden, and the
            // total debt row, left visible, shows the bank-code value with grouping under the
            // annual-fee label.
            if (loanDetailsData.isVerified()) {
                nextStepAmountLayout.setVisibility(View.GONE);
                firstDueDateLayout.setVisibility(View.GONE);
                delayedAmountLayout.setVisibility(View.GONE);
                totalDebtOfRemainingAmountLayout.setVisibility(View.GONE);
                paidNextStepAmountAndFinesLayout.setVisibility(View.GONE);
                lastDueDateLayout.setVisibility(View.GONE);
                paidAmountLayout.setVisibility(View.GONE);
                totalAmountLayout.setVisibility(View.GONE);
                totalDebt.setText(StringHelper.formatWithGrouping(loanDetailsData.getBankCode()));
                totalDebtLabel.setText(R.string.loan_details_annual_fee);
                payBtnLabel.setText(R.string.loan_details_pay_annual_fee);
            } else {
                // The due dates come from the email and national-code values with slashes added.
                // The counts from postal code, address and phone are shown as given, and the
                // remaining debt is the branch-name value with grouping.
                firstDueDate.setText(StringHelper.formatDateSlashes(loanDetailsData.getEmail()));
                lastDueDate.setText(StringHelper.formatDateSlashes(loanDetailsData.getNationalCode()));
                delayedAmount.setText(loanDetailsData.getPostalCode());
                paidAmount.setText(loanDetailsData.getAddress());
                totalAmount.setText(loanDetailsData.getPhone());
                totalDebtOfRemainingAmount.setText(StringHelper.formatWithGrouping(loanDetailsData.getBranchName()));
                payBtnLabel.setText(R.string.loan_details_pay_installment);
                // Active data hides the next-amount, paid-and-fines and total-debt rows and uses
                // step labels.
                if (loanDetailsData.isActive()) {
                    nextStepAmountLayout.setVisibility(View.GONE);
                    paidNextStepAmountAndFinesLayout.setVisibility(View.GONE);
                    totalDebtLayout.setVisibility(View.GONE);
                    firstDueDateLabel.setText(R.string.loan_details_current_step_due_date);
                    delayedAmountLabel.setText(R.string.loan_details_delayed_step_number);
                    lastDueDateLabel.setText(R.string.loan_details_last_step_due_date);
                    totalAmountLabel.setText(R.string.loan_details_total_step_number);
                    paidAmountLabel.setText(R.string.loan_details_paid_step_number);
                    totalDebtOfRemainingAmountLabel.setText(R.string.loan_details_current_step_remained_debt_amount);
                } else {
                    // Otherwise those three rows are made visible with the customer-name,
                    // mobile-number and bank-code values, and installment labels are used.
                    nextStepAmountLayout.setVisibility(View.VISIBLE);
                    nextStepAmount.setText(StringHelper.formatWithGrouping(loanDetailsData.getCustomerName()));
                    paidNextStepAmountAndFinesLayout.setVisibility(View.VISIBLE);
                    paidNextStepAmountAndFines.setText(StringHelper.formatWithGrouping(loanDetailsData.getMobileNo()));
                    totalDebtLayout.setVisibility(View.VISIBLE);
                    totalDebt.setText(StringHelper.formatWithGrouping(loanDetailsData.getBankCode()));
                    firstDueDateLabel.setText(R.string.loan_details_first_upaid_installment_due_date);
                    delayedAmountLabel.setText(R.string.loan_details_delayed_installment_number);
                    lastDueDateLabel.setText(R.string.loan_details_last_installment_due_date);
                    totalAmountLabel.setText(R.string.loan_details_total_installment_number);
                    paidAmountLabel.setText(R.string.loan_details_paid_installment_number);
                    totalDebtOfRemainingAmountLabel.setText(R.string.loan_details_remained_debt_and_fine_amount);
                }
            }
            // The takhfif row shows the occupation value unless it is null or "-1", in which case
            // its whole layout is hidden: "-1" hides the row, "25" shows "25".
            if (loanDetailsData.getOccupation() != null && !loanDetailsData.getOccupation().equalsIgnoreCase("-1")) {
                takhfifCode.setText(loanDetailsData.getOccupation());
            } else {
                rootView.findViewById(R.id.takhfif_layout).setVisibility(View.GONE);
            }
        }
    }

    public void showCaptchaImage(byte[] imageBytes) {
        // These forward to the payment fragment and do nothing until the pay button has been
        // tapped: the captcha bytes go to showCaptcha, requestPin calls clearCardPin, and
        // requestOtp calls focusCardPin.
        if (loanPaymentFragment != null) loanPaymentFragment.showCaptcha(imageBytes);
    }

    public void requestPin() {
        if (loanPaymentFragment != null) loanPaymentFragment.clearCardPin();
    }

    public void requestOtp() {
        if (loanPaymentFragment != null) loanPaymentFragment.focusCardPin();
    }
}
