/*
 * Shows the receipt of a loan payment, built on ReceiptFragment. The factory methods store the
 * response, an optional request and a from-history flag, which onCreate reads back. The receipt
 * counts as an annual fee when the request's email equals the marker that LoanPaymentFragment
 * sets. The overrides supply ReceiptFragment with the model, titles and layout. onBindExtra fills
 * the loan-specific rows, offers to save the loan number as a frequently used item when no
 * favorite matches it, and shows or hides the slogan. onResume and onPause tell a hosting
 * LoanActivity whether a receipt is on screen.
 */
package app.loan;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.model.AccountInfo;
import app.model.ClassifiedItem;
import app.model.UserProfile;
import app.model.Account;
import app.ui2.ReceiptFragment;
import app.messages.AppState;
import app.messages.BankAccountUtils;
import app.messages.StringHelper;
import app.config.AppConfig;

import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.mobilebank.ui.loan.LoanActivity;
import com.valvirix.tosenew.R;

public class LoanReceiptFragment extends ReceiptFragment {

    private UserProfile paymentResponse;
    /**
     * fromHistory changes only the done handling. isAnnualFee stays false whenever no request was
     * passed, as with newInstance and newInstanceFromHistory.
     */
    private boolean fromHistory = false;
    private boolean isAnnualFee = false;

    private static LoanReceiptFragment createFragment(UserProfile response,
                                                      UserProfile request, boolean isFromHistory) {
        LoanReceiptFragment fragment = new LoanReceiptFragment();
        Bundle args = new Bundle();
        args.putSerializable("loanPaymentResponseData", response);
        if (request != null) {
            args.putSerializable("loanPaymentRequestData", request);
        }
        args.putBoolean("isFromHistory", isFromHistory);
        fragment.setArguments(args);
        return fragment;
    }

    public static LoanReceiptFragment newInstance(UserProfile paymentResponse) {
        return createFragment(paymentResponse, null, false);
    }

    public static LoanReceiptFragment newInstanceWithRequest(UserProfile paymentResponse,
                                                             UserProfile paymentRequest) {
        return createFragment(paymentResponse, paymentRequest, false);
    }

    public static LoanReceiptFragment newInstanceFromHistory(UserProfile paymentResponse,
                                                             boolean isFromHistory) {

        return createFragment(paymentResponse, null, isFromHistory);
    }

    /**
     * Every "IR" is removed, case-sensitively, from the given number and from each favorite's
     * branch name, and the results are compared ignoring case. Example: "IR123" matches a favorite
     * stored as "123". The method returns true when nothing matches, including when there are no
     * favorites.
     */
    private boolean isNewLoanNumber(String loanNumber) {
        String updatedLoan = loanNumber.replaceAll("IR", "");
        for (AccountInfo accountInfo : AppState.getRepository().getFavorites()) {
            if (accountInfo.getBranchName().replaceAll("IR", "").equalsIgnoreCase(updatedLoan))
                return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Together with onResume this keeps LoanActivity's receipt-displayed flag in step with
        // visibility. Under any other host activity nothing is set.
        if (requireActivity() instanceof LoanActivity) {
            ((LoanActivity) requireActivity()).setReceiptDisplayed(false);
        }
    }

    @Override
    protected void onDoneClicked() {
        // A receipt opened from history leaves through getParentFragmentManager().popBackStack() instead of the default done
        // handling.
        if (fromHistory) {
            getParentFragmentManager().popBackStack();
        } else
            super.onDoneClicked();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requireActivity() instanceof LoanActivity) {
            ((LoanActivity) requireActivity()).setReceiptDisplayed(true);
        }
    }

    @Override
    protected String getShareText() {
        // Formats the date from the city field with slashes, adds three spaces and the time from
        // the postcode field. The amount with unit from the phone field, the address, the user id
        // and this time then fill the resource's placeholders in that order.
        StringBuilder time = new StringBuilder(StringHelper.formatDateSlashes
                (paymentResponse.getCity()))
                .append("   ").append(StringHelper.formatTime(paymentResponse.getPostcode()));
        return getString(R.string.loan_payment_receipt_sharing_message,
                BankAccountUtils.formatAmountWithUnit(requireActivity(), paymentResponse.getPhone()), paymentResponse.getAddress(),
                paymentResponse.getUserId(), time);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createFragment always stores the response and the flag. The request key is present only
        // when newInstanceWithRequest passed a non-null request.
        paymentResponse = (UserProfile) getArguments().getSerializable("loanPaymentResponseData");
        if (getArguments().getSerializable("loanPaymentRequestData") != null) {
            isAnnualFee = ((UserProfile) getArguments().getSerializable("loanPaymentRequestData"))
                    .getEmail().equalsIgnoreCase("999999999");
        }
        fromHistory = getArguments().getBoolean("isFromHistory", false);
    }

    @Override
    protected int getDateLabelResId() {
        if (AppConfig.isDetailedLoanPaymentEnabled())
            return R.string.loan_details_loan_payment_date_time;
        else
            return super.getDateLabelResId();
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        ClassifiedItem classifiedItem = new ClassifiedItem();
        classifiedItem.setReference(paymentResponse.getCity());
        classifiedItem.setDescription(paymentResponse.getPostcode());
        classifiedItem.setCategory(PaymentType.ACCOUNT);
        String updatedAccount;
        // The account shown is the response's country when set. Otherwise it is the account number
        // of the repository account whose code equals the username, or empty when no account
        // matches. onBindExtra repeats the same rule for the detailed rows.
        if (paymentResponse.getCountry() != null) {
            updatedAccount = paymentResponse.getCountry();
        } else {
            Account account = AppState.getRepository().findAccountByCode(paymentResponse.getUsername());
            updatedAccount = account != null ? account.getAccountNo() : "";
        }
        classifiedItem.setLabel(updatedAccount);
        classifiedItem.setComment(paymentResponse.getAddress());
        return classifiedItem;
    }

    @Override
    public int getSuccessTitleResId() {
        if (isAnnualFee)
            return R.string.loan_annual_fee_receipt_successful_title;
        else
            return R.string.receipt_successful_title;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_loan_payment_receipt_top_section;
    }

    @Override
    protected boolean hasReceiptHeader() {
        // When detailed loan payment is enabled, the standard header is left out and onBindExtra
        // fills the detailed date, time, owner and payer rows instead.
        return !AppConfig.isDetailedLoanPaymentEnabled();
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();
        View view = super.getView();
        if (view != null) {

            // Only a null nickname hides both babat rows; an empty one is still shown.
            if (paymentResponse.getNickname() == null) {
                view.findViewById(R.id.payment_babat_label).setVisibility(View.GONE);
                view.findViewById(R.id.payment_babat_id).setVisibility(View.GONE);
            } else
                ((TextView) view.findViewById(R.id.payment_babat_id)).setText(paymentResponse.getNickname());

            if (AppConfig.isDetailedLoanPaymentEnabled()) {

                ((TextView) view.findViewById(R.id.receipt_loan_payment_loan_date))
                        .setText(StringHelper.formatDateSlashes(paymentResponse.getCity()));

                ((TextView) view.findViewById(R.id.receipt_loan_payment_loan_time))
                        .setText(StringHelper.formatTime(paymentResponse.getPostcode()));

                TextView loanOwnerlabel = view.findViewById(R.id.loan_details_loan_owner_label);
                TextView loanOwner = view.findViewById(R.id.receipt_loan_payment_loan_owner);
                // The owner rows are hidden when the department is null or empty.
                if (TextUtils.isEmpty(paymentResponse.getDepartment())) {
                    loanOwner.setVisibility(View.GONE);
                    loanOwnerlabel.setVisibility(View.GONE);
                } else
                    loanOwner.setText(paymentResponse.getDepartment());

                ((TextView) view.findViewById(R.id.receipt_loan_payment_loan_payer))
                        .setText(AppState.getRepository().getAccountsContainer().getCustomerName());

                TextView accountTxt = ((TextView) view.findViewById(R.id.receipt_loan_payment_loan_payer_account));
                String updatedAccount = "";
                if (paymentResponse.getCountry() != null) {
                    updatedAccount = paymentResponse.getCountry();
                } else {
                    Account account = AppState.getRepository().findAccountByCode(paymentResponse.getUsername());
                    if (account != null)
                        updatedAccount = account.getAccountNo();
                }
                accountTxt.setText(updatedAccount);

            }

            ((TextView) view.findViewById(R.id.receipt_loan_payment_loan_number))
                    .setText(paymentResponse.getUserId());

            TextView amountTxt = ((TextView) view.findViewById(R.id.receipt_loan_payment_amount));
            TextView amountLbl = ((TextView) view.findViewById(R.id.receipt_loan_payment_amount_label));

            amountTxt.setText(StringHelper.formatWithGrouping(paymentResponse.getPhone()));
            // The amount comes from the phone field with grouping, and the label switches to the
            // annual-fee wording when isAnnualFee is set.
            amountLbl.setText(isAnnualFee ? R.string.loan_details_annual_fee_rial : R.string.receipt_amount_with_rial_label);

            Button btnLoan = view.findViewById(R.id.btn_add_frequently_loan_number);
            if (isNewLoanNumber(paymentResponse.getUserId())) {
                btnLoan.setVisibility(View.VISIBLE);
                btnLoan.setText(
                        Html.fromHtml(
                                getString(R.string.add_to_frequently_add_items)));
                btnLoan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FrequentlyUsedType type;
                        String title;
                        // The item type depends only on length. A user id whose length equals the
                        // loan_length integer resource is saved as LOAN; any other length is saved
                        // as LOAN_IBAN.
                        if (paymentResponse.getUserId().length() == getResources().getInteger(R.integer
                                .loan_length)) {
                            type = FrequentlyUsedType.LOAN;
                            title = getString(R.string.loan);
                        } else {
                            type = FrequentlyUsedType.LOAN_IBAN;
                            title = getString(R.string.loan_iban);
                        }
                        addFrequentlyUsed(title, paymentResponse.getUserId(), type);
                    }
                });
            } else {
                btnLoan.setVisibility(View.GONE);
            }


            // The slogan view is null-checked on both branches, since findViewById returns null
            // when the inflated layout lacks it. A null or empty referral code hides the slogan.
            if (paymentResponse.getReferralCode() != null &&
                    !paymentResponse.getReferralCode().isEmpty()) {
                TextView sloganText = view.findViewById(R.id.transfer_receipt_slogan);

                if (sloganText != null) {
                    sloganText.setText(paymentResponse.getReferralCode());
                }
            } else {
                if (view.findViewById(R.id.transfer_receipt_slogan) != null) {
                    view.findViewById(R.id.transfer_receipt_slogan).setVisibility(View.GONE);
                }
            }


        }
    }
}
