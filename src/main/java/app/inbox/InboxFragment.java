/*
 * Shows the inbox screen. It reads the stored messages from the SMS record store and, when there
 * are any, places a list fragment from app.inbox2 inside the inbox_root container. A header button
 * asks for confirmation, then clears every stored message and closes the host activity. The host
 * activity has to implement InboxOperationListener, and onAttach checks this before any view is
 * built.
 */
package app.inbox;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import app.model.InboxMessage;

import com.valvirix.mobilebank.ui.inbox.InboxActivity;
import com.valvirix.tosenew.R;

import app.inbox2.InboxOperationListener;

import java.util.List;

import app.ui2.BaseFragment;
import app.service.ServiceLocator;
import app.transfer.ResourceMessageException;

/**
 * Hosts the inbox list without drawing it; the list itself lives in the nested fragment tagged
 * fragmentInboxListView.
 */
public class InboxFragment extends BaseFragment {
    private InboxOperationListener inboxListener;

    @Override
    public int getTitleResId() {
        return R.string.navigation_title_inbox;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }
    /**
     * Gives the fragment an empty argument bundle, so getArguments is not null later.
     */
    public static InboxFragment newInstance() {
        InboxFragment fragment = new InboxFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {

            // The cast fails as soon as the fragment attaches, and the rethrown exception keeps
            // the activity's description in its message.
            inboxListener = (InboxOperationListener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement InboxDetailsOperationListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox, container, false);
        RelativeLayout inboxRoot = view.findViewById(R.id.inbox_root);



        // Messages are read once per view creation, so later changes to the store show up only
        // when the view is rebuilt.
        List<InboxMessage> tinboxMessages = ServiceLocator.getSmsRecordStore().getInboxMessages();
        // If the store is empty, no list fragment is added and inbox_root keeps the size its
        // layout gives it.
        if (tinboxMessages.size() > 0) {
            inboxRoot.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));                            //WRAP_CONTENT = -2
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // The tag lookup stops a second list fragment from being stacked on the first when the
            // view is recreated while the first is still attached.
            if (getFragmentManager().findFragmentByTag("fragmentInboxListView") == null)
                transaction.add(R.id.inbox_root, app.inbox2.InboxFragment.newInstance((InboxActivity) requireActivity(), tinboxMessages), "fragmentInboxListView").commit();
        }

        ((ImageView) view.findViewById(R.id.inbox_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InboxFragment.this.showActionDialog(getString(R.string.delete_all), getString(R.string.delete_all_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (false) {
                                throw (ResourceMessageException) null;
                            }
                            // The store is cleared before the toast and finish. If clearInbox
                            // throws a ResourceMessageException, the activity stays open and the
                            // error resource is shown instead.
                            ServiceLocator.getSmsRecordStore().clearInbox();
                            Toast.makeText(InboxFragment.this.getContext(), InboxFragment.this.requireActivity().getString(R.string.delete_all_finish), Toast.LENGTH_SHORT).show();
                            InboxFragment.this.requireActivity().finish();
                        } catch (ResourceMessageException rme) {
                            rme.printStackTrace();
                            InboxFragment.this.showErrorRes(rme.getMessageResId());
                        }
                    }
                });
            }

        });

        return view;
    }
}
