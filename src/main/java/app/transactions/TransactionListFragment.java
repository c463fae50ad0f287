/*
 * Shows transaction history for one TransactionType, using ALL when the arguments carry none.
 * onCreateView labels the filter, reads the cached records for that type from the repository and
 * places them in a nested list fragment; two buttons open extra history, refused in SMS mode, and
 * a popup of type filters. A chosen filter is not applied here but passed to the host activity
 * through TransactionListener, which onAttach requires it to implement. The view also casts the
 * activity to HistoryActivity, so the fragment must be hosted there.
 */
package app.transactions;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import app.messages.AppState;
import app.model.TransferRecord;
import app.transactions2.TransactionListener;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.model.enums.TransactionType;
import com.valvirix.mobilebank.ui.history.HistoryActivity;
import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

import java.util.List;

public class TransactionListFragment extends BaseFragment {

    /**
     * Host activity, set in onAttach; receives the filter choices.
     */
    private TransactionListener listener;
    private TextView filterValueView;

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_transaction_list;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    /**
     * Stores the type under the key onCreateView reads back.
     */
    public static TransactionListFragment newInstance(TransactionType transactionType) {

        TransactionListFragment detailFragment = new TransactionListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("transactionTypeData", transactionType);
        detailFragment.setArguments(arguments);

        return detailFragment;
    }

    /**
     * Fails at attach time with a ClassCastException naming the activity if it does not implement
     * TransactionListener, instead of later on a filter choice.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.listener = (TransactionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement" +
                                                 " TransactionDetailsOperationListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_history, container, false);

        // ALL is used when there are no arguments or no stored type, for example a fragment
        // created without newInstance.
        TransactionType transactionType = TransactionType.ALL;
        if(getArguments() != null && getArguments().getSerializable("transactionTypeData") != null) {
            transactionType = (TransactionType) getArguments().getSerializable("transactionTypeData");
        }


        this.filterValueView = rootView.findViewById(R.id.history_filter_value);
        // getName() gives a string resource id, which setFilterValueText resolves for the label.
        setFilterValueText(transactionType.getName());


        List<TransferRecord> transactionList = (AppState.getRepository()).getCacheByRange(transactionType);

        app.transactions2.TransactionListFragment transactionListFragment = app.transactions2.TransactionListFragment.newInstance((HistoryActivity) requireActivity(), transactionList);
        // The nested list goes into history_root under a fixed tag.
        replaceFragment(R.id.history_root, transactionListFragment,
                    "fragmentTransactionListView");

        ImageView addHistoryButton = rootView.findViewById(R.id.extra_history_btn);
        addHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In SMS mode extra history is refused with an error message and the activity is
                // not called.
                if(AppState.isSmsMode()) {

                    showErrorRes(R.string.not4sms);

                } else {

                    ((HistoryActivity)requireActivity()).onExtraHistoryClicked();
                }
            }
        });


        final ImageView filterHistoryButton = rootView.findViewById(R.id.filter_history_btn);
        filterHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new popup is built on each click, anchored to the filter button.
                PopupMenu popup = new PopupMenu(requireActivity(), filterHistoryButton);
                popup.getMenuInflater().inflate(R.menu.history_filter_menu, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        onTypeMenuItemSelected(item.getItemId());
                        // Returning true marks the click as handled.
                        return true;
                    }
                });

                popup.show();
            }
        });

        return rootView;
    }

    /**
     * Maps popup menu ids to types; an unknown id returns without touching the filter.
     */
    private void onTypeMenuItemSelected(int itemId) {
        TransactionType type;

        switch (itemId){
        case R.id.transaction_type_all:
            type = TransactionType.ALL;
            break;
        case R.id.transaction_type_bill:
            type = TransactionType.BILL;
            break;
        case R.id.transaction_type_charge:
            type = TransactionType.CHARGE;
            break;
        case R.id.transaction_type_insurance:
            type = TransactionType.INSURANCE;
            break;
        case R.id.transaction_type_loan:
            type = TransactionType.LOAN;
            break;
        case R.id.transaction_type_transfer:
            type = TransactionType.TRANSFER;
            break;
        default:
            return;
        }

        applyTypeFilter(type);
    }

    /**
     * Takes a string resource id, not text.
     */
    private void setFilterValueText(int resId) {
        filterValueView.setText(getString(resId));
    }

    /**
     * Only forwards the type; the label and list shown here are not changed by this call.
     */
    private void applyTypeFilter(TransactionType type) {
        listener.onTransactionTypeSelected(type);
    }
}
