/*
 * Dialog whose title is an optional string resource id given at construction. -1 means no title
 * was given, and getTitle then falls back to the default choose-destination string.
 */
package ui.generalnumber;

import android.app.Activity;

import com.valvirix.tosenew.R;

import java.util.List;

public abstract class TitledGeneralNumberDialog extends GeneralNumberDialog {

    private int titleResId = -1;

    public TitledGeneralNumberDialog(final Activity activity, final String filterText, final List items) {
        super(activity, filterText, items);
    }

    public TitledGeneralNumberDialog(final Activity activity, final int titleResId,
                                     final String filterText, final List items) {
        super(activity, filterText, items);
        this.titleResId = titleResId;
    }

    @Override
    public int getTitle() {
        return titleResId != -1 ? titleResId : R.string.choose_payment_destination;
    }
}
