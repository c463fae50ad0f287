package app.inbox2;

import android.os.Bundle;

import com.valvirix.tosenew.R;

import app.expandlist.BaseExpandableListFragment;
import app.expandlist.BaseListFragment;
import app.expandlist.ExpandableAdapterData;
import app.expandlist.ItemListener;
import app.model.InboxMessage;

import java.io.Serializable;
import java.util.List;

/**
 * Inbox list screen. The message list travels in the fragment arguments, so it comes back
 * whenever the fragment is re-created from its arguments. The listener is the host activity.
 */
public class InboxFragment extends BaseListFragment {

    private List<InboxMessage> messages;
    private InboxOperationListener operationListener;

    public static InboxFragment newInstance(InboxOperationListener operationListener,
                                            List<InboxMessage> inboxMessages) {
        InboxFragment fragment = new InboxFragment();
        Bundle args = new Bundle();
        // The list is stored through a cast, so callers must pass a List implementation that is
        // also Serializable.
        args.putSerializable("inboxMessageList", (Serializable) inboxMessages);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContainerId() {
        return R.id.inbox_list_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_inbox;
    }

    @Override
    public ItemListener getItemListener() {
        return operationListener;
    }

    @Override
    public ExpandableAdapterData createDataProvider() {
        return new InboxGroupList(getActivity(), messages);
    }

    @Override
    public BaseExpandableListFragment createListFragment() {
        return new InboxListViewFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one written in newInstance, or messages stays null.
        operationListener = (InboxOperationListener) requireActivity();
        messages = (List<InboxMessage>) getArguments().getSerializable("inboxMessageList");
    }
}
