/*
 * Adapter base for rows that mix accounts and cards with other saved entries such as bills, loans,
 * mobile numbers and IBANs. bindItem sends accounts and cards to abstract bind methods and treats
 * every other category as an AccountInfo, which bindDeposit draws by its account type code. Card
 * and IBAN entries get a bank logo found by a "bin_" resource name, with a gray icon as fallback
 * when the lookup throws.
 */
package ui.generalnumber;

import android.app.Activity;
import android.view.View;

import app.messages.BankAccountUtils;
import app.messages.Translator;
import app.messages.StringHelper;
import app.model.Account;
import app.model.AccountInfo;
import app.model.ProductBase;
import app.model.TransferSource;

import com.valvirix.mobilebank.model.enums.PaymentType;
import com.valvirix.tosenew.R;

import app.ui.DialogUtils;

public abstract class GeneralNumberItemAdapter extends GeneralNumberAdapter {

    public GeneralNumberItemAdapter(final Activity activity) {
        super(activity);
    }

    private void loadCardLogo(final AccountInfo item, final ViewHolder holder) {
        // Uses the first six characters of the entry's branch name as the logo key for a card.
        final String cardLogoCode = "bin_" + item.getBranchName().substring(0, 6);
        try {
            holder.image.setImageDrawable(DialogUtils.getDrawableByName(cardLogoCode));
        } catch (Exception e) {
            holder.image.setImageResource(R.drawable.icon_card_gray);
        }
    }

    private void loadIbanLogo(final AccountInfo item, final ViewHolder holder) {
        // For IBANs the logo key comes from BankAccountUtils.getBinCode passed through
        // Translator.translate, instead of a fixed substring.
        final String cardLogoCode = "bin_" + (Translator.translate(BankAccountUtils.getBinCode(item.getBranchName())));
        try {
            holder.image.setImageDrawable(DialogUtils.getDrawableByName(cardLogoCode));
        } catch (Exception e) {
            holder.image.setImageResource(R.drawable.icon_iban_gray);
        }
    }

    @Override
    public void bindItem(Activity activity, ViewHolder holder, ProductBase item) {
        if (item.getCategory().equals(PaymentType.ACCOUNT)) {
            bindAccount((Account) item, holder);
        } else if (item.getCategory().equals(PaymentType.CARD)) {
            bindCard((TransferSource) item, holder);
        } else {
            // Any category other than account or card is cast to AccountInfo, so such items must
            // be of that type.
            bindDeposit((AccountInfo) item, holder);
        }
    }

    public abstract void bindAccount(final Account account, final ViewHolder holder);

    public void bindDeposit(AccountInfo item, ViewHolder holder) {
        holder.balanceLayout.setVisibility(View.GONE);
        if (item != null) {
            // The plain number is set first; the card and IBAN cases replace it with a dashed
            // form.
            holder.numberText.setText(item.getBranchName());
            switch (item.getAccountTypeCode()) {
                case BILL:
                    holder.image.setImageResource(R.drawable.icon_bill);
                    break;
                case LOAN:
                    holder.image.setImageResource(R.drawable.icon_loan);
                    break;
                case CARD:
                    loadCardLogo(item, holder);
                    holder.numberText.setText(StringHelper.insertDashes(item.getBranchName()));
                    break;
                case MOBILE:
                    holder.image.setImageResource(R.drawable.mobile_icon);
                    break;
                case IBAN:
                case LOAN_IBAN:
                    loadIbanLogo(item, holder);
                    holder.numberText.setText(StringHelper.insertDashes(item.getBranchName()));
                    break;
                default:
                    // Any other type code gets the generic account icon.
                    holder.image.setImageResource(R.drawable.icon_account);
                    break;
            }
            // These entries show the holder's name in place of the type line.
            holder.typeText.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(item.getHolder());
        }
    }

    public abstract void bindCard(final TransferSource card, final ViewHolder holder);


}
