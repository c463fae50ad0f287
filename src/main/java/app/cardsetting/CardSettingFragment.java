package app.cardsetting;

import android.os.Bundle;

import app.expandlist.BaseListFragment;
import app.expandlist.BaseExpandableListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;
import app.model.TransferData;

import com.valvirix.tosenew.R;

/**
 * This fragment contains list.
 **/

public class CardSettingFragment extends BaseListFragment {

    private CardSettingDetailsListener listener;

    private TransferData userInfo;

    /**
     * The listener and the user info go into the arguments bundle, so both must be Serializable.
     * These keys must match the ones read in onCreate.
     */
    public static CardSettingFragment newInstance(CardSettingDetailsListener cardSettingDetailsListener, TransferData userInfo) {

        CardSettingFragment fragment = new CardSettingFragment();
        Bundle args = new Bundle();

        args.putSerializable("CardSettingListDetailsOperationListener", cardSettingDetailsListener);
        args.putSerializable("CardSettingListUserInfo", userInfo);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getContainerId() {
        return R.id.change_card_setting_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_card_setting;
    }

    @Override
    public ItemListener getItemListener() {
        return listener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        // userInfo is set from the arguments in onCreate, and the data source reads its source
        // list.
        return new CardSettingDataSource(getActivity(), userInfo);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new CardSettingListView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This needs an arguments bundle, which newInstance sets. Without one, getArguments()
        // returns null and this line throws NullPointerException.
        listener = (CardSettingDetailsListener) getArguments().getSerializable("CardSettingListDetailsOperationListener");

        userInfo = (TransferData) getArguments().getSerializable("CardSettingListUserInfo");

    }

}
