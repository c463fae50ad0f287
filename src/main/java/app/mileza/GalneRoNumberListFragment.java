package app.mileza;

import android.os.Bundle;

import com.valvirix.tosenew.R;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

/**
 * List screen for bill sender numbers. Build it only through newInstance, because onCreate reads
 * arguments that would otherwise be null.
 */
public class GalneRoNumberListFragment extends BaseListFragment {
    private GalneRoNumberListener detailsListener;
    private boolean deleteVisible;

    public static GalneRoNumberListFragment newInstance(GalneRoNumberListener detailsListener,
                                                           boolean isDeleteVisible) {
        GalneRoNumberListFragment galneRoNumberListFragment =
                new GalneRoNumberListFragment();
        Bundle args = new Bundle();
        // The listener travels in the arguments as a Serializable object. The keys here must match
        // those read in onCreate.
        args.putSerializable("galneRoNumberDetailsOperationListener", detailsListener);
        args.putBoolean("galneRoNumberDeleteVisible", isDeleteVisible);
        galneRoNumberListFragment.setArguments(args);
        return galneRoNumberListFragment;
    }

    @Override
    public int getContainerId() {
        return R.id.bill_sender_number_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill_sender_number_list;
    }

    @Override
    public ItemListener getItemListener() {
        return detailsListener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        return new GalneRoNumberSections(deleteVisible);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new GalneRoNumberListView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the listener and the delete flag from the arguments. The flag defaults to false
        // when the key is absent.
        detailsListener =
                (GalneRoNumberListener) getArguments().getSerializable(
                        "galneRoNumberDetailsOperationListener");
        deleteVisible = getArguments().getBoolean("galneRoNumberDeleteVisible", false);
    }
}
