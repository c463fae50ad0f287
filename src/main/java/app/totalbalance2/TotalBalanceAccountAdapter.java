/*
 * Shows a list of accounts in a ListView, one row per account displaying its account number. Rows
 * are recycled: a freshly inflated row stores its view holder as the view tag, and a reused row
 * fetches it back instead of looking up the TextView again.
 */
package app.totalbalance2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.Account;

import com.valvirix.tosenew.R;

import java.util.List;

public class TotalBalanceAccountAdapter extends BaseAdapter
{
	private List<Account> accounts;
	private final LayoutInflater inflater;

	public TotalBalanceAccountAdapter(List<Account> keys, Activity activity)
	{
		this.accounts = keys;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public Account getItem(int position)
	{
		return accounts.get(position);
	}

	@Override
	public int getCount()
	{
		return accounts.size();
	}

	@Override
	public long getItemId(int position)
	{
		// Every item reports id 0, so ids do not tell rows apart.
		return 0;
	}

	class AccountViewHolder
	{
		public TextView accountNo;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final Account item = getItem(position);

		AccountViewHolder holder;

		if(convertView != null)
		{
			// The tag is set only in the branch below, so a recycled row already carries its
			// holder.
			holder     = (AccountViewHolder) convertView.getTag();
		}
		else
		{
			convertView = inflater.inflate(R.layout.list_item_total_balance_account, parent, false);

			holder = new AccountViewHolder();
			holder.accountNo = (TextView) convertView.findViewById(R.id.list_item_total_account_balance_accountNo);

			convertView.setTag(holder);
		}

		holder.accountNo.setText(item.getAccountNo());

		return convertView;
	}
}
