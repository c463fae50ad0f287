package app.expandlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A screen part that holds an expandable list: it inflates getLayoutId(), builds the data with
 * createDataProvider() and puts the list view from createListFragment() into getContainerId().
 * It must be added under the list view's getFragmentTag(), where the list view looks it up.
 */
public abstract class BaseListFragment extends Fragment {

    private ExpandableAdapterData dataProvider;
    private BaseExpandableListFragment listView;

    public abstract int getContainerId();

    public abstract int getLayoutId();

    public abstract ItemListener getItemListener();

    public abstract ExpandableAdapterData createDataProvider();

    public abstract BaseExpandableListFragment createListFragment();

    public ExpandableAdapterData getDataProvider() {
        if (dataProvider == null) {
            dataProvider = createDataProvider();
        }
        return dataProvider;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list view joins this fragment's manager, so that it finds this fragment by tag.
        listView = createListFragment();
        getParentFragmentManager().beginTransaction().replace(getContainerId(), listView).commit();
    }

    public void onGroupItemClicked(int groupPosition) {
    }

    public void onChildItemClicked(int groupPosition, int childPosition) {
    }

    public void onGroupDropped(int groupPosition) {
        listView.onGroupItemChanged(groupPosition);
    }

    public void onGroupDroppedAndScroll(int groupPosition) {
        listView.onGroupItemChangedAndScroll(groupPosition);
    }

    public void onChildDropped(int groupPosition, int childPosition) {
        listView.onChildItemChanged(groupPosition, childPosition);
    }

    public void onChildDroppedAndScroll(int groupPosition, int childPosition) {
        listView.onChildItemChangedAndScroll(groupPosition, childPosition);
    }
}
