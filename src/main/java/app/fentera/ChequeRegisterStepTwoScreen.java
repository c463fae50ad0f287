/*
 * List screen for cheque receivers, backed by FenteRaAdapter over the base class's data provider
 * and listener.
 */
package app.fentera;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ListContext;

/**
 * The screen for showing cheque receivers to the user.
 */
public class ChequeRegisterStepTwoScreen extends BaseExpandableListFragment {

    @Override
    public String getFragmentTag() {
        // The tag depends on the activity intent extra, which defaults to false when absent.
        if (isConfirmation()) {
            return "chequeRegisterConfirmFragment";
        }
        return "chequeRegisterStepTwoFragment";
    }

    @Override
    public ExpandableListAdapter createExpandableAdapter(ListContext context) {
        return new FenteRaAdapter(context, getDataProvider(), getOperationListener());
    }

    private boolean isConfirmation() {
        return requireActivity().getIntent().getBooleanExtra("chequeRegisterConfirm", false);
    }
}
