/*
 * Fills a shared number-list row for an account. The balance area is hidden on every bind. For a
 * non-null account, the row shows the account icon, the account number and the account type's
 * name, and hides the type text.
 */
package accountlist;

import android.app.Activity;
import android.view.View;

import app.model.Account;
import app.model.TransferSource;

import com.valvirix.tosenew.R;

import ui.generalnumber.GeneralNumberAdapter;
import ui.generalnumber.GeneralNumberItemAdapter;

public class AccountItemAdapter extends GeneralNumberItemAdapter{
    public AccountItemAdapter(Activity activity) {
        super(activity);
    }

    @Override public void bindAccount(Account account, GeneralNumberAdapter.ViewHolder holder) {
        // The balance area is hidden before the null check, so it ends up hidden even when account
        // is null.
        holder.balanceLayout.setVisibility(View.GONE);
        if (account != null) {
            holder.image.setImageResource(R.drawable.icon_account);
            holder.numberText.setText(account.getAccountNo());
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(account.getAccountType().getName());
            holder.typeText.setVisibility(View.GONE);
        }
    }

    @Override public void bindCard(TransferSource card, GeneralNumberAdapter.ViewHolder holder) {
    }
}
