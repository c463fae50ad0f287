package app.fentera;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;
import app.model.QuavodexRequestDetails;

import com.valvirix.tosenew.R;

/**
 * Fragment showing the list of cheque receivers.
 */
public class FenteRaListFragment extends BaseListFragment {
    private FenteRaDetailsListener detailsListener;
    private QuavodexRequestDetails quavodexCheque;

    /**
     * Creates a new instance of this fragment.
     *
     * @param listener
     *            the item listener of expandable list view.
     * @return a new instance.
     */
    public static FenteRaListFragment newInstance(FenteRaDetailsListener listener, QuavodexRequestDetails quavodexCheque){
        FenteRaListFragment fragment = new FenteRaListFragment();

        Bundle args = new Bundle();
        args.putSerializable("quavodexChequeParam", quavodexCheque);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getContainerId() {
        return R.id.cheque_receiver_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cheque_register_step_two;
    }

    @Override
    public ItemListener getItemListener() {
        return detailsListener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        // Needs a non-null cheque with a non-null signer list, or the data source constructor
        // fails.
        return new FenteRaDataSource(requireActivity(), quavodexCheque);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new ChequeRegisterStepTwoScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is the parent fragment. The key must match the one written in newInstance.
        detailsListener = (FenteRaDetailsListener) getParentFragment();
        quavodexCheque = (QuavodexRequestDetails) getArguments().getSerializable("quavodexChequeParam");
    }
}
