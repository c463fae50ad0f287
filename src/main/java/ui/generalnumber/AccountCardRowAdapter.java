/*
 * Binds list rows for accounts, cards and IBAN entries in the number picker. bindItem checks the
 * item's category and casts the item to the matching model type. Accounts show their number, their
 * type name and an available balance. Cards show a bank logo and a dashed number. IBAN rows are
 * left to subclasses through bindIban. Each bind method hides the balance area before filling the
 * row, because the row view may be recycled from an item that showed a balance.
 */
package ui.generalnumber;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.messages.BankAccountUtils;
import app.messages.StringHelper;
import app.model.Account;
import app.model.IbanSource;
import app.model.ProductBase;
import app.model.TransferSource;

import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.tosenew.R;

import app.ui.DialogUtils;

public abstract class AccountCardRowAdapter extends GeneralNumberAdapter {

    public AccountCardRowAdapter(final Activity activity) {
        super(activity);
    }

    @Override
    public void bindItem(Activity activity, ViewHolder holder, ProductBase item) {
        // An item whose category matches none of the three checks is not bound, so a recycled row
        // keeps its previous contents.
        if (item.getCategory().equals(PaymentType.ACCOUNT)) {
            bindAccount(activity, (Account) item, holder);
        } else if (item.getCategory().equals(PaymentType.CARD)) {

            bindCard((TransferSource) item, holder);
        } else if (item.getCategory().equals(PaymentDestinationType.IBAN)) {

            bindIban(activity, (IbanSource) item, holder);
        }
    }

    public void bindAccount(Activity activity, Account account, ViewHolder holder) {
        // Hidden first and shown again only when a balance string is present, so a reused row does
        // not keep another account's balance.
        holder.balanceLayout.setVisibility(View.GONE);
        if (account != null) {

            holder.image.setImageResource(R.drawable.icon_account);
            holder.numberText.setText(account.getAccountNo());
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(account.getAccountType().getName());
            holder.nameText.setVisibility(View.GONE);
            final String balance = account.getAvailableBalance();
            // An empty or null balance leaves the balance area hidden. Otherwise the balance is
            // formatted with the account's currency and also set as the content description for
            // accessibility.
            if (!TextUtils.isEmpty(balance)) {
                final String formattedBalance = BankAccountUtils.formatAmountDefault(activity, account.getCurrency(), balance);
                holder.balanceLabel.setText(R.string.account_available_funds);
                holder.balanceAmount.setText(formattedBalance);
                holder.balanceAmount.setContentDescription(formattedBalance);
                holder.balanceLabel.setVisibility(View.VISIBLE);
                holder.balanceAmount.setVisibility(View.VISIBLE);
                holder.balanceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void bindCard(TransferSource card, ViewHolder holder) {
        holder.balanceLayout.setVisibility(View.GONE);
        if (card != null) {
            // Bank logo is looked up by the card's first six digits
            final String cardLogoCode = "bin_" + card.getSourceId().substring(0, 6);
            // When no drawable resolves for that name, the exception is caught and a gray card
            // icon is shown instead.
            try {
                holder.image.setImageDrawable(DialogUtils.getDrawableByName(cardLogoCode));
            } catch (Exception e) {
                holder.image.setImageResource(R.drawable.icon_card_gray);
            }
            // The displayed number gets dashes from StringHelper, while the logo lookup used the
            // raw id.
            holder.numberText.setText(StringHelper.insertDashes(card.getSourceId()));
            // A card without a type hides the type line rather than leaving text from a recycled
            // row.
            if (card.getCardType() != null) {
                holder.typeText.setVisibility(View.VISIBLE);
                holder.typeText.setText(card.getCardType().getName());

            } else {
                holder.typeText.setVisibility(View.GONE);
            }
            holder.nameText.setVisibility(View.GONE);
        }
    }

    /**
     * Subclasses decide how IBAN entries look; bindItem only routes them here.
     */
    public abstract void bindIban(Activity activity, IbanSource ibanSource, ViewHolder holder);
}
