/*
 * Builds the success receipt for a cheque operation, choosing what to show from an event name
 * passed in the arguments. onCreate restores the cheque and the event name. onBindExtra,
 * getSuccessTitleResId and getShareText each compare it, ignoring case, against the same three
 * names to bind the top section, pick the title and compose the share text. Any other name gets no
 * extra binding, title 0 and empty share text. Done returns to the cheque book list through the
 * host ChequeActivity.
 */
package app.cheque.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.messages.BankAccountUtils;
import app.messages.StringHelper;
import app.model.ChequeData;
import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

import com.valvirix.mobilebank.ui.cheque.ChequeActivity;
import com.valvirix.tosenew.R;

public class ChequeReceiptFragment extends ReceiptFragment {

    private static final String BUNDLE_CHEQUE_DATA = "chequeData";
    private static final String BUNDLE_EVENT_NAME = "eventName";

    // frequent used event names
    private static final String CHEQUE_ADD_AMOUNT = "chequeAddAmount";
    private static final String CHEQUE_ADD_DUE_DATE = "chequeAddDueDate";
    private static final String CHEQUE_DELETE_DUE_DATE = "chequeDeleteDueDate";

    private ChequeData cheque;
    private String eventName;

    public static ChequeReceiptFragment newInstance(ChequeData chequeData, String eventName) {
        ChequeReceiptFragment fragment = new ChequeReceiptFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_CHEQUE_DATA, chequeData);
        bundle.putString(BUNDLE_EVENT_NAME, eventName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hides the amount value and its label together so the whole row disappears without leaving a
     * gap.
     */
    private void hideAmountViews(View view) {
        TextView labelView = view.findViewById(R.id.cheque_details_amount);
        TextView uintViews = view.findViewById(R.id.cheque_details_amount_label);
        labelView.setVisibility(View.GONE);
        uintViews.setVisibility(View.GONE);
    }

    /**
     * Besides hiding the due date row, this binds the account, cheque number and amount, so every
     * caller gets those fields filled as a side effect.
     */
    private void hideDueDateViews(View view) {
        bindAccountAndAmount(view);
        TextView labelView = view.findViewById(R.id.cheque_details_due_date);
        TextView uintViews = view.findViewById(R.id.cheque_details_due_date_label);
        labelView.setVisibility(View.GONE);
        uintViews.setVisibility(View.GONE);
    }

    /**
     * Amount receipt: account, cheque number and amount are shown, and the due date row is hidden.
     */
    private void setupAddAmountView(View view) {
        bindAccountAndAmount(view);
        hideDueDateViews(view);
    }

    /**
     * Due date receipt: the same fields as the amount receipt, plus the due date row made visible
     * and filled.
     */
    private void setupAddDueDateView(View view) {
        bindAccountAndAmount(view);
        showDueDate(view);
    }

    private void bindAmount(View view) {
        ((TextView) view.findViewById(R.id.cheque_details_amount))
                .setText(BankAccountUtils.formatAmountNoSign(requireActivity(), cheque.getAmount(), true, false));
    }

    /**
     * An absent account shows an empty account number instead of dereferencing null.
     */
    private void bindAccountAndChequeNo(View view) {
        ((TextView) view.findViewById(R.id.cheque_details_account_no))
                .setText(cheque.getAccount() != null ? cheque.getAccount().getAccountNo() : "");
        ((TextView) view.findViewById(R.id.cheque_details_cheque_no)).setText(cheque.getChequeNo());
    }

    private void bindAccountAndAmount(View view) {
        bindAccountAndChequeNo(view);
        bindAmount(view);
    }

    /**
     * Delete receipt: account and cheque number stay visible, and the amount and due date rows
     * both end up hidden.
     */
    private void setupDeleteDueDateView(View view) {
        bindAccountAndChequeNo(view);
        hideAmountViews(view);
        hideDueDateViews(view);
    }

    private void showDueDate(View view) {
        TextView labelView = view.findViewById(R.id.cheque_details_due_date);
        TextView uintViews = view.findViewById(R.id.cheque_details_due_date_label);
        labelView.setVisibility(View.VISIBLE);
        uintViews.setVisibility(View.VISIBLE);

        // The stored due date is shown through StringHelper.formatDateSlashes rather than as raw
        // text.
        labelView.setText(StringHelper.formatDateSlashes(cheque.getDueDate()));
    }

    @Override
    protected void onDoneClicked() {
        // Done replaces the receipt with a new cheque book list. The host must be a
        // ChequeActivity, or the cast throws.
        ChequeBookListFragment chequeBookListFragment = ChequeBookListFragment.newInstance();
        ((ChequeActivity) requireActivity()).showFragment(chequeBookListFragment, "chequeBookListFragment", true);
    }

    @Override
    protected String getShareText() {
        // Each event uses its own string resource and argument set. The delete message omits the
        // amount and date, and all three read the account number without a null check.
        if (eventName.equalsIgnoreCase(CHEQUE_ADD_AMOUNT)) {
            return getString(R.string.cheque_add_amount_receipt_sharing_message, cheque.getAccount().getAccountNo(), cheque.getChequeNo(), cheque.getAmount());
        } else if (eventName.equalsIgnoreCase(CHEQUE_ADD_DUE_DATE)) {
            return getString(R.string.cheque_add_due_date_receipt_sharing_message, cheque.getAccount().getAccountNo(), cheque.getChequeNo(), cheque.getAmount(), cheque.getDueDate());
        } else if (eventName.equalsIgnoreCase(CHEQUE_DELETE_DUE_DATE)) {
            return getString(R.string.cheque_delete_due_date_receipt_sharing_message, cheque.getAccount().getAccountNo(), cheque.getChequeNo());
        }
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Both values come from newInstance. eventName must be non-null because the branching
        // methods call equalsIgnoreCase on it.
        cheque = (ChequeData) bundle.getSerializable(BUNDLE_CHEQUE_DATA);
        eventName = bundle.getString(BUNDLE_EVENT_NAME);
    }

    @Override
    protected ClassifiedItem getReceiptModel() {
        // Returns no model; this receipt's details are bound in onBindExtra into the custom top
        // section instead.
        return null;
    }

    @Override
    public int getSuccessTitleResId() {
        if (eventName.equalsIgnoreCase(CHEQUE_ADD_AMOUNT)) {
            return R.string.cheque_add_amount_receipt_title;
        } else if (eventName.equalsIgnoreCase(CHEQUE_ADD_DUE_DATE)) {
            return R.string.cheque_add_due_date_receipt_title;
        } else if (eventName.equalsIgnoreCase(CHEQUE_DELETE_DUE_DATE)) {
            return R.string.cheque_delete_due_date_receipt_title;
        }
        // 0 is returned for an unrecognised event name.
        return 0;
    }

    @Override
    protected int getTopSectionLayoutResId() {
        return R.layout.layout_cheque_details_receipt_top_section;
    }

    @Override
    protected boolean hasTraceSection() {
        return false;
    }

    @Override
    protected void onBindExtra() {
        super.onBindExtra();

        // Uses the fragment's root view after the base binding. The view must already exist, and
        // unknown events leave the top section as the layout defines it.
        View view = super.getView();
        if (eventName.equalsIgnoreCase(CHEQUE_ADD_AMOUNT)) {
            setupAddAmountView(view);
        } else if (eventName.equalsIgnoreCase(CHEQUE_ADD_DUE_DATE)) {
            setupAddDueDateView(view);
        } else if (eventName.equalsIgnoreCase(CHEQUE_DELETE_DUE_DATE)) {
            setupDeleteDueDateView(view);
        }
    }
}
