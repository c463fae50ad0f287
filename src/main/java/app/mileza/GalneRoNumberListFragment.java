/*
 * Hosts the saved-number list. newInstance stores only the delete flag in the arguments. onCreate
 * restores that flag and takes the listener from the host activity. The base list fragment then
 * pulls the listener and a GalneRoNumberSections built with the flag, and shows a
 * GalneRoNumberListView in the container.
 */
package app.mileza;

import android.os.Bundle;

import com.valvirix.tosenew.R;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

public class GalneRoNumberListFragment extends BaseListFragment {
    private GalneRoNumberListener detailsListener;
    private boolean deleteVisible;

    /**
     * No listener is passed in here, so the host activity must implement GalneRoNumberListener or
     * onCreate throws ClassCastException.
     */
    public static GalneRoNumberListFragment newInstance(GalneRoNumberListener detailsListener,
                                                           boolean isDeleteVisible) {
        GalneRoNumberListFragment galneRoNumberListFragment =
                new GalneRoNumberListFragment();
        Bundle args = new Bundle();
        // The key here must match the one read in onCreate.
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
        // The flag is set in onCreate, so this must run after it; before then the flag reads as
        // false.
        return new GalneRoNumberSections(deleteVisible);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new GalneRoNumberListView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the host activity as the listener and restores the delete flag from the arguments.
        // The flag defaults to false when the key is absent.
        detailsListener =
                (GalneRoNumberListener) requireActivity();
        deleteVisible = getArguments().getBoolean("galneRoNumberDeleteVisible", false);
    }
}
