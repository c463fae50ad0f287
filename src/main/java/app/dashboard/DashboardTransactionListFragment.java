/*
 * Pager page that shows transactions through a nested list fragment, filled from the repository
 * cache for TransactionType.ALL. Each time the page becomes visible it asks BankActions to refresh
 * transactions. newInstance registers the instance on the default EventBus, and either history
 * event, online or SMS, calls reloadList, which reattaches the fragment and rebinds the list into
 * rootView.
 */
package app.dashboard;

import de.greenrobot.event.EventBus;

import android.app.LoaderManager;
import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.bank.dispatch.BankActions;
import app.messages.AppState;
import app.model.TransferRecord;
import app.rest.event.HistoryEventFactory;
import app.ui2.PushMessageFragment;

import com.valvirix.mobilebank.model.enums.TransactionType;
import com.valvirix.mobilebank.ui.dashboard.DashboardActivity;
import com.valvirix.mobilebank.ui.widget.DashboardPager;
import com.valvirix.tosenew.R;

import java.util.List;

public class DashboardTransactionListFragment extends PushMessageFragment implements LoaderManager.LoaderCallbacks {

    View rootView;
    public static DashboardTransactionListFragment newInstance(DashboardPager.PushMessage pushMessage) {
        final DashboardTransactionListFragment instance = new DashboardTransactionListFragment();
        instance.setArguments(PushMessageFragment.createArguments(pushMessage));
        EventBus.getDefault().register(instance);
        return instance;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Fires on every switch to visible, including repeated swipes back to this page, with
            // no check on how recent the data is.
            BankActions.refreshTransactions();
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    /**
     * Holds the list read on the last bind, replaced each time bindTransactionList runs.
     */
    List<TransferRecord> transactions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dashboard_transaction_list, container, false);

        bindTransactionList(rootView);

        return rootView;
    }

    private void bindTransactionList(View view) {
        final RelativeLayout transactionListRoot = view.findViewById(R.id.dashboard_transaction_list_root);

        transactions = AppState.getRepository().getCacheByRange(TransactionType.ALL);
        // An empty cache leaves the container untouched. FrameLayout params mean its parent is a
        // FrameLayout, sized to wrap content.
        if (transactions.size() > 0) {
            transactionListRoot.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // requireActivity() must be a DashboardActivity, or the cast throws ClassCastException. The nested
            // list is tagged "fragmentTransactionListView".
            requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.dashboard_transaction_list_root, dashboard.DashboardTransactionListFragment.newInstance((DashboardActivity) requireActivity(), transactions), "fragmentTransactionListView").commit();
        }
    }

    private void reloadList() {
        // Nothing to reload until rootView is inflated; onCreateView binds the list then.
        if (rootView == null) {
            // onCreateView binds the list when the view is first inflated, so there is nothing to
            // reload before then.
            return;
        }
        if (requireActivity().getSupportFragmentManager() != null) {
            // Here and in bindTransactionList a plain commit() throws IllegalStateException if it
            // runs after the activity has saved its state.
            requireActivity().getSupportFragmentManager().beginTransaction().detach(this).attach(this).commit();
            bindTransactionList(rootView);
        }
    }

    /**
     * Both history events trigger the same reload.
     */
    public void onEventMainThread(HistoryEventFactory.GetPagerHistoryEvent event) {
        reloadList();
    }

    public void onEventMainThread(HistoryEventFactory.GetPagerHistorySmsEvent event) {
        reloadList();
    }
}
