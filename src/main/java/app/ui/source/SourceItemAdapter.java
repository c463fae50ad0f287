/*
 * Binds transfer-source rows for accounts and cards, hiding the balance area and the type label
 * and showing the description as the name. Cards show their id with dashes and an image looked up
 * from the first six characters of that id.
 */
package app.ui.source;

import android.app.Activity;
import android.view.View;

import app.messages.StringHelper;
import app.model.Account;
import app.model.TransferSource;
import app.ui.DialogUtils;
import ui.generalnumber.GeneralNumberAdapter;
import ui.generalnumber.GeneralNumberItemAdapter;

import com.valvirix.tosenew.R;

public class SourceItemAdapter extends GeneralNumberItemAdapter {
    public SourceItemAdapter(Activity activity) {
        super(activity);
    }

    private void loadCardImage(TransferSource cn, GeneralNumberAdapter.ViewHolder holder) {
        // The drawable name is "bin_" plus the first six characters of the source id; any failure
        // to load it falls back to the gray card icon.
        String cardSampleImageName = "bin_" + cn.getSourceId().substring(0, 6);
        try {
            holder.image.setImageDrawable(DialogUtils.getDrawableByName(cardSampleImageName));
        } catch (Exception e) {
            holder.image.setImageResource(R.drawable.icon_card_gray);
        }
    }

    @Override
    public void bindAccount(Account account, GeneralNumberAdapter.ViewHolder holder) {
        holder.balanceLayout.setVisibility(View.GONE);
        // A null account leaves the row's other views as they were; only the balance area is
        // hidden. The same holds for a null card.
        if (account != null) {
            holder.image.setImageResource(R.drawable.icon_account);
            holder.numberText.setText(account.getAccountNo());
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(account.getDescription());
            holder.typeText.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindCard(TransferSource card, GeneralNumberAdapter.ViewHolder holder) {
        holder.balanceLayout.setVisibility(View.GONE);
        if (card != null) {
            loadCardImage(card, holder);
            holder.numberText.setText(StringHelper.insertDashes(card.getSourceId()));
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(card.getDescription());
            holder.typeText.setVisibility(View.GONE);
        }
    }
}
