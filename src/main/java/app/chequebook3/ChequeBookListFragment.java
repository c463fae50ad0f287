package app.chequebook3;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

import com.valvirix.tosenew.R;

/**
 * 
 * The ChequeBook list fragment represents a list of existing cheque books.
 */
public class ChequeBookListFragment extends BaseListFragment {
    private ChequeBookListener listener;

    /**
     * Creates the fragment. The listener is not stored; onCreate takes the host activity.
     */
    public static ChequeBookListFragment newInstance(ChequeBookListener chequeBookItemListListener) {
        ChequeBookListFragment fragment = new ChequeBookListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cheque_book_list;
    }

    @Override
    public int getContainerId() {
        return R.id.cheque_book_list_container;
    }

    @Override
    public ItemListener getItemListener() {
        return listener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        return new ChequeBookListData(getActivity());
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new ChequeBookListViewFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is the host activity.
        listener = (ChequeBookListener) requireActivity();
    }
}
