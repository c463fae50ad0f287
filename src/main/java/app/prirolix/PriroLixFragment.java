package app.prirolix;

import android.os.Bundle;

import app.model.AccountInfo2;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;

import com.valvirix.tosenew.R;

public class PriroLixFragment extends BaseListFragment {
    private CustomizedOperationListener operationListener;
    private AccountInfo2 accountLimitData;


    /**
     * The limit data is stored with putSerializable, so it must be Serializable at run time. The
     * key must match the one read in onCreate. The listener is not stored; onCreate takes the host
     * activity.
     */
    public static PriroLixFragment newInstance(CustomizedOperationListener customizedAccTranOperationListener, AccountInfo2 customizedAccTranLimitListData) {
        final PriroLixFragment fragment = new PriroLixFragment();
        Bundle args = new Bundle();
        args.putSerializable("customizedAccTranLimitListData", customizedAccTranLimitListData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContainerId() {
        return R.id.customized_account_limit_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customized_account_transfer_limit_list;
    }

    @Override
    public ItemListener getItemListener() {
        return operationListener;
    }

    /**
     * accountLimitData must already be read from the arguments, or the provider receives null.
     */
    @Override
    public ExpandableAdapterData createDataProvider() {
        return new PriroLixDataProvider(requireActivity(), accountLimitData);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new PriroLixListFragment();
    }

    /**
     * Takes the host activity as the listener and reads the limit data back with the same key
     * newInstance wrote. The arguments outlive the fragment instance, so the fields are refilled on
     * every creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        operationListener = (CustomizedOperationListener) requireActivity();
        accountLimitData = (AccountInfo2) getArguments().getSerializable("customizedAccTranLimitListData");
    }
}
