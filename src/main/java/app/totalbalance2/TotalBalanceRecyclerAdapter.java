/*
 * Renders the total balance groups: headers use a plain group holder, and each group's single
 * child is a layout holding a ListView filled with that group's accounts. Groups cannot be dragged
 * and start expanded, so the account lists show without a tap. On each bind a fresh
 * TotalBalanceAccountAdapter is set and the layout height is resized to fit the account count.
 */
package app.totalbalance2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;

import com.valvirix.tosenew.R;

import app.expandlist.ListContext;

public class TotalBalanceRecyclerAdapter extends ExpandableListAdapter
{
    private Activity activity;

    public TotalBalanceRecyclerAdapter(ListContext listContext, ExpandableAdapterData dataProvider, ItemListener listener, Activity activity)
    {
        super(listContext, dataProvider, listener);

        this.activity = activity;
    }

    @Override
    protected GroupViewHolder createGroupViewHolder(View view)
    {
        return new TotalBalanceHeaderHolder(view);
    }

    @Override
    public boolean isGroupDraggable()
    {
        return false;
    }

    @Override
    public boolean isExpandedByDefault()
    {
        return true;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, int groupPosition, int childPosition)
    {
        // The cast assumes every child in the data provider is a TotalBalanceAccountsItem, as
        // TotalBalanceListModel builds them.
        TotalBalanceListModel.TotalBalanceAccountsItem   item = (TotalBalanceListModel.TotalBalanceAccountsItem) getAdapterData().getChildItem(flatPosition, groupPosition);

        // A new adapter on every bind keeps a recycled holder from showing a previous group's
        // accounts.
        TotalBalanceAccountAdapter accountListAdapter = new TotalBalanceAccountAdapter(item.getAccounts(), activity);

        TotalBalanceRecyclerAdapter.TotalBalanceOperationHolder operationHolder = (TotalBalanceRecyclerAdapter.TotalBalanceOperationHolder) holder;
        operationHolder.accountList.setAdapter(accountListAdapter);
        // The list height grows by 200 px per account
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int)(item.getAccounts().size() * 200 +0.5f));
        ((RelativeLayout.LayoutParams) params).setMargins(0, 50, 0, 0);
        // Example: three accounts give 3 * 200 + 0.5 = 600.5, truncated to 600 px, below a 50 px
        // top margin.
        operationHolder.accountListLayout.setLayoutParams(params);
        operationHolder.accountListLayout.setVerticalScrollBarEnabled(true);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated against the parent but not attached to it, leaving attachment to the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_total_balance_operation_draggable, parent, false);

        return new TotalBalanceOperationHolder(view);
    }

    public static class TotalBalanceHeaderHolder extends GroupViewHolder
    {
        public TotalBalanceHeaderHolder(View view)
        {
            super(view);
        }
    }

    public static class TotalBalanceOperationHolder extends ChildViewHolder
    {
        public RelativeLayout accountListLayout;
        public ListView       accountList;

        public TotalBalanceOperationHolder(View view)
        {
            super(view);

            // Both views are looked up once per holder and reused across binds.
            accountListLayout = view.findViewById(R.id.total_account_balance_account_list_layout);
            accountList = view.findViewById(R.id.total_account_balance_account_list);
        }
    }
}
