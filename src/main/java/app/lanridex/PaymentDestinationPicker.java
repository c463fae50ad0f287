package app.lanridex;

import android.app.Activity;

import com.valvirix.tosenew.R;

import java.util.List;

import ui.generalnumber.AccountCardListDialog;
import ui.generalnumber.GeneralNumberAdapter;

/**
 * Pop-up that lists accounts, cards and IBANs under the payment destination title. Its rows are
 * drawn by IbanListAdapter, and it pre-selects the given number.
 */
public class PaymentDestinationPicker extends AccountCardListDialog {

    /**
     * Constructs a new pop-up dialog instance.
     *
     * @param ctx        the context of the owner component
     * @param baseNumber the source value to pre-select in the dialog
     * @param items      the list of source elements to pre-select from
     */
    public PaymentDestinationPicker(Activity ctx, String baseNumber, List items) {
        super(ctx, baseNumber, items);
    }

    @Override
    public int getTitle() {
        return R.string.choose_payment_destination;
    }

    @Override
    public GeneralNumberAdapter createAdapter(Activity ctx) {
        return new IbanListAdapter(ctx);
    }
}
