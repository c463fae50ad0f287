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
     * The user info goes into the arguments bundle, so it must be Serializable. The key must match
     * the one read in onCreate. The listener is not stored; onCreate takes the host activity.
     */
    public static CardSettingFragment newInstance(CardSettingDetailsListener cardSettingDetailsListener, TransferData userInfo) {

        CardSettingFragment fragment = new CardSettingFragment();
        Bundle args = new Bundle();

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

        // The listener is the host activity. Reading userInfo needs an arguments bundle, which
        // newInstance sets. Without one, getArguments() returns null and that read throws
        // NullPointerException.
        listener = (CardSettingDetailsListener) requireActivity();

        userInfo = (TransferData) getArguments().getSerializable("CardSettingListUserInfo");

    }

}
