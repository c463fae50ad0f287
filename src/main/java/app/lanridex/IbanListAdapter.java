/*
 * Binds IBAN rows in the account and card picker. The balance area is always hidden, and a
 * non-null IBAN shows a bank logo, its dashed account number and an IBAN label in place of the
 * name. No filter is provided.
 */
package app.lanridex;

import android.app.Activity;
import android.view.View;
import android.widget.Filter;

import app.messages.BankAccountUtils;
import app.messages.Translator;
import app.messages.StringHelper;
import app.model.IbanSource;
import app.ui.DialogUtils;

import com.valvirix.tosenew.R;

import ui.generalnumber.AccountCardRowAdapter;
import ui.generalnumber.GeneralNumberAdapter;

public class IbanListAdapter extends AccountCardRowAdapter {
    public IbanListAdapter(Activity ctx) {
        super(ctx);
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    @Override
    public void bindIban(Activity ctx, IbanSource iban, GeneralNumberAdapter.ViewHolder holder) {
        holder.balanceLayout.setVisibility(View.GONE);
        if (iban != null) {
            showBankLogo(iban, holder);
            holder.numberText.setText(StringHelper.insertDashes(iban.getAccountNumber()));
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(ctx.getString(R.string.IBAN));
            holder.nameText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a drawable name by putting bin_ in front of the translated BIN code of the account
     * number. If looking up that drawable throws any exception, the gray IBAN icon is shown
     * instead.
     */
    private void showBankLogo(IbanSource iban, GeneralNumberAdapter.ViewHolder holder) {
        String binCode = BankAccountUtils.getBinCode(iban.getAccountNumber());
        String binLabel = Translator.translate(binCode);
        String formedResource = "bin_" + binLabel;
        try {

            holder.image.setImageDrawable(DialogUtils.getDrawableByName(formedResource));
        } catch (Exception e) {
            holder.image.setImageResource(R.drawable.icon_iban_gray);
        }
    }
}
