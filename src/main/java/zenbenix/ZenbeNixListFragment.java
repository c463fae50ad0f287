/*
 * Hosts the receiver list. newInstance stores the row listener, the delete flag and the receivers
 * in the arguments, and onCreate reads them back. The base class then asks for the data provider,
 * the listener and the inner list page. The page is a ZenbeNixListPage, whose adapter is
 * ReceiverOperationAdapter.
 */
package zenbenix;

import android.os.Bundle;

import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.BaseExpandableListFragment;
import app.model.ForeignIdentity;

import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class ZenbeNixListFragment extends BaseListFragment {

    private List<ForeignIdentity> receiverItems;
    private boolean deleteVisible;
    private ReceiverActionListener operationListener;


    /**
     * listItems must be an ArrayList or null, since it is cast before being stored.
     */
    public static ZenbeNixListFragment newInstance(ReceiverActionListener operationListener, boolean deleteVisible, List listItems) {

        ZenbeNixListFragment content = new ZenbeNixListFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("zenbeNixOperationListener", operationListener);
        arguments.putBoolean("zenbeNixDeleteVisible", deleteVisible);
        arguments.putSerializable("zenbeNixListItems", (ArrayList) listItems);

        content.setArguments(arguments);
        return content;

    }


    @Override
    public int getContainerId() {
        return R.id.batch_receiver_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_batch_receiver_list;
    }

    @Override
    public app.expandlist.ItemListener getItemListener() {
        // The adapter casts this to ReceiverActionListener for edit and remove taps.
        return operationListener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        // Relies on onCreate having already read the arguments into these fields.
        return new ZenbeNixDataSource(requireActivity(), deleteVisible, receiverItems);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new ZenbeNixListPage();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        operationListener = (ReceiverActionListener) getArguments().getSerializable("zenbeNixOperationListener");
        deleteVisible = getArguments().getBoolean("zenbeNixDeleteVisible", false);
        // Read back under the keys newInstance used; deleteVisible defaults to false.
        receiverItems = (List<ForeignIdentity>) getArguments().getSerializable("zenbeNixListItems");

    }
}
