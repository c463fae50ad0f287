package app.cydanex;

import android.os.Bundle;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;
import app.model.CydaNexReportItem;

import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

/**
 * List screen for assigned cheques. Create it through newInstance, because onCreate reads the
 * cheques from the arguments.
 */
public class CydaNexListFragment extends BaseListFragment
{
    private CydaNexDetailsOperationListener operationListener;
    private List<CydaNexReportItem> cheques;

    /**
     * Arguments outlive the fragment instance, so the cheques are read back in onCreate rather
     * than kept in a field here. The listener is not stored; onCreate takes the host activity.
     */
    public static CydaNexListFragment newInstance(CydaNexDetailsOperationListener operationListener,
                                                         List<CydaNexReportItem> cheques)
    {
        CydaNexListFragment fragment = new CydaNexListFragment();
        Bundle arguments = new Bundle();
        // The cast requires a Serializable list implementation such as ArrayList or LinkedList.
        // Any other list fails here with ClassCastException.
        arguments.putSerializable("cydaNexList", (Serializable) cheques);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getContainerId()
    {
        return R.id.assigned_cheque_report_list_container;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_assigned_cheque_list;
    }

    @Override
    public ItemListener getItemListener()
    {
        return operationListener;
    }

    @Override
    public ExpandableAdapterData createDataProvider()
    {
        // Runs after onCreate has filled cheques. A null list gives a data source with no groups.
        return new CydaNexDataSource(getActivity(), cheques);
    }

    @Override
    public BaseExpandableListFragment createListFragment()
    {
        return new CydaNexListViewFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only when the fragment came from newInstance. The key must
        // match the one written there. The listener is the host activity.
        operationListener = (CydaNexDetailsOperationListener) requireActivity();
        cheques = (List<CydaNexReportItem>) getArguments().getSerializable("cydaNexList");
    }
}
