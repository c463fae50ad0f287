/*
 * Hosts the card list screen and supplies the base list fragment with its container, its layout, a
 * CardListDataSource built from the repository, and a CardListConfig as the inner list. Row
 * operations reach the host activity, which must implement CardOperationListener. onCreate sets
 * that listener, so it has to run before anything calls getItemListener.
 */
package app.ui.carddetails;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

import com.valvirix.tosenew.R;

/**
 * Expandable list of the user's cards that forwards row operations to the host activity as
 * listener.
 */
public class CardListFragment extends BaseListFragment {
    /**
     * Holds the host activity, cast to the listener interface.
     */
    private CardOperationListener listener;

    @Override
    public int getContainerId() {
        return R.id.card_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_list;
    }

    @Override
    public ItemListener getItemListener() {
        return listener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        return new CardListDataSource(getActivity());
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new CardListConfig();
    }

    /**
     * Creates the fragment with an empty argument bundle; the listener for row operations comes
     * from the host activity in onCreate.
     */
    public static CardListFragment newInstance(CardOperationListener listener) {
        CardListFragment result = new CardListFragment();
        Bundle args = new Bundle();
        result.setArguments(args);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // After super.onCreate, the host activity is cast to the listener; a host that does not
        // implement CardOperationListener makes this throw ClassCastException.
        super.onCreate(savedInstanceState);

        // getItemListener returns null until onCreate has run.
        this.listener = (CardOperationListener) requireActivity();
    }
}
