/*
 * Manages an editable list of cheque receivers. It adds, edits and removes receivers through
 * ReceiverEditDialog, shows them in a ZenbeNixListFragment, and sends them for a name inquiry or
 * passes them on. onCreateView runs bindViews, setupModeViews, reloadList and then resets the
 * counter, and each step uses views or the list made by an earlier one. The static mode and
 * receiverCount are shared by all instances: newInstance writes mode, and adds and removes keep
 * receiverCount in step. Each list change rebuilds the list fragment through reloadList.
 */
package zenbenix;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.bank.dispatch.BankActions;
import app.model.ForeignIdentity;
import app.model.ForeignIdentityList;
import app.model.ItemGroup;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.asynMidevex.cartable.ReceiveCartableActivity;
import com.valvirix.mobilebank.ui.asynMidevex.issuance.NorviRaActivity;
import com.valvirix.mobilebank.ui.midevex.issuance.ChequeIssuanceActivity;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class ZenbeNixFragment extends  BaseFragment implements ReceiverOperationListener {

    private View rootView;
    // "0" shows the edit layout, "1" the inquiry result layout
    public static String mode = "0";
    private String dialogTag = "receiver_dialog";
    /**
     * True while an opened dialog is editing an existing row, so onReceiverUpdated removes that
     * row before adding.
     */
    private boolean editing = false;
    private LinearLayout receiptLayout;
    private SecureButton okButton,sendButton;
    private String belnotixId;
    private List<ForeignIdentity> receivers;
    ImageView addButton, deleteButton;
    /**
     * Static string counter, used as the row number for new receivers and checked against the 200
     * limit. setupView resets it to the list size.
     */
    public  static  String receiverCount = "0";
    private ReceiverSubmitListener nextListener;
    /**
     * validateList recomputes this before each send.
     */
    private boolean listValid;



    /**
     * Handed to the list fragment and then to the adapter, which calls it for row edit and remove
     * taps. Its parcel methods write nothing.
     */
    private ReceiverActionListener itemListener = new ReceiverActionListener() {
        @Override
        public void onRemove(String rowNumber) {

            editing = false;
            // The row number is the list index. After the removal the list is rebuilt with the
            // delete controls still shown.
            removeReceiver(Integer.parseInt(rowNumber));
            reloadList(true);



        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void onEdit(String rowNumber, int idType, String nationalId) {

            editing = true;

            // The dialog gets a fresh object holding the row's id type and code, not the stored
            // receiver.
            ForeignIdentity oldReceiver = new ForeignIdentity();
            oldReceiver.setIdType(idType);
            oldReceiver.setIdCode(nationalId);

            ReceiverEditDialog dialog = ReceiverEditDialog.newInstance(ZenbeNixFragment.this, rowNumber, oldReceiver);
            // The child fragment manager makes this fragment the dialog's parent, which is how the
            // dialog finds onReceiverUpdated.
            dialog.show(getChildFragmentManager(), dialogTag);


        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {

        }
    };

    public ZenbeNixFragment() {

    }

    private void decrementCount()
    {
        receiverCount = Integer.toString(Integer.parseInt(receiverCount)-1);
    }
    /**
     * Returns false with no change when there is no list or the index is past the end. Otherwise
     * it removes the item and lowers receiverCount by one.
     */
    private Boolean removeReceiver(int index) {
        if(receivers == null || index >= receivers.size()){
            return false;
        }

        else
        {
            receivers.remove(index);
            decrementCount();
            return true;
        }

    }

    /**
     * Creates the list on first use and raises receiverCount before appending; any exception
     * returns false.
     */
    private Boolean addReceiver(ForeignIdentity receiver)
    {
        try {
        if(receivers == null)
            receivers = new ArrayList<>();
        incrementCount();
        receivers.add(receiver);
        return true;
        }
        catch(Exception ex){
            return false;
        }
    }


    /**
     * mode goes into the static field, not the arguments, so it applies to every instance and is
     * read when a view is next created.
     */
    public static ZenbeNixFragment newInstance(String Mode, String belnotixId) {

        ZenbeNixFragment fragment = new ZenbeNixFragment();
        Bundle bundle = new Bundle();
        bundle.putString("belnotix_id", belnotixId);
        mode = Mode;
        fragment.setArguments(bundle);

        return fragment;

    }

    public static ZenbeNixFragment newInstanceWithReceivers(String Mode, String belnotixId,
                                                                 ForeignIdentityList receiverList, ReceiverSubmitListener nextButtonListener) {

        ZenbeNixFragment fragment = new ZenbeNixFragment();
        Bundle bundle = new Bundle();
        mode = Mode;
        bundle.putString("belnotix_id", belnotixId);
        bundle.putSerializable("receiver_list", receiverList);
        // The listener is stored as a Serializable and read back in setupModeViews.
        bundle.putSerializable("next_button_listener",nextButtonListener);
        fragment.setArguments(bundle);

        return fragment;

    }

    private String incrementCount()
    {
       return receiverCount = Integer.toString(Integer.parseInt(receiverCount)+1);
    }

    private void bindViews() {



        sendButton = rootView.findViewById(R.id.batch_receiver_send_btn);
        okButton = rootView.findViewById(R.id.batch_receiver_ok_btn);
        addButton = rootView.findViewById(R.id.add_batch_receiver_item);
        sendButton = rootView.findViewById(R.id.batch_receiver_send_btn);


        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks the static counter rather than the list size. The dialog opens while the
                // counter is 200 or less; otherwise an error is shown.
                if(Integer.parseInt(receiverCount)<=200)
                {
                    editing = false;

                    // receiverCount is passed as the row number. With editing false,
                    // onReceiverUpdated does not use it and only appends.
                    ReceiverEditDialog dialog = ReceiverEditDialog.newInstance(ZenbeNixFragment.this, receiverCount, null);
                    dialog.show(getChildFragmentManager(), dialogTag);

                }
                else
                {
                    showErrorRes(R.string.unable_to_add_morethan_200_item);
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                            ItemGroup itemGroup = buildRequest();

                            // validateList clears listValid and shows an error when the list is
                            // empty, so nothing is sent.
                            validateList();
                            if (listValid) {

                                BankActions.sendReceiverInquiry(requireActivity(), itemGroup);
                            }

            }
        });







        deleteButton = rootView.findViewById(R.id.delete_batch_receiver_item);

        deleteButton .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the list with deleteVisible true, which shows a delete control on every
                // group.
                reloadList(true);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cheque comes from the host activity; under any other activity the tap does
                // nothing.
                if(requireActivity() instanceof ReceiveCartableActivity) {
                    nextListener.onSubmit(((ReceiveCartableActivity) requireActivity()).getSelectedCheque(), receivers);
                }else if(requireActivity() instanceof NorviRaActivity) {
                    nextListener.onSubmit(((NorviRaActivity) requireActivity()).getChequeData(), receivers);
                }

            }
        });
    }


    private void setupModeViews() {

        // Arguments are copied into fields, and a missing key leaves the current value.
        if(getArguments().getSerializable("receiver_list") != null)
            receivers = ((ForeignIdentityList) getArguments().getSerializable("receiver_list")).getItems();
        if(getArguments().getString("belnotix_id") != null)
            belnotixId = getArguments().getString("belnotix_id");
        if(getArguments().getSerializable("next_button_listener")!= null)
            nextListener = (ReceiverSubmitListener) getArguments().getSerializable("next_button_listener");

        receiptLayout = rootView.findViewById(R.id.batch_transfer_receipt_layout);
        RelativeLayout editLayout = rootView.findViewById(R.id.batch_receiver_detail_layout);

        // Modes other than "0" and "1" change neither layout's visibility here.
        if("0".equals(mode)){
            editLayout.setVisibility(View.VISIBLE);
            receiptLayout.setVisibility(View.GONE);
        }

        else if( "1".equals(mode) ){
            editLayout.setVisibility(View.GONE);
            receiptLayout.setVisibility(View.VISIBLE);

            TextView success = rootView.findViewById(R.id.inquiry_success);
            TextView fail = rootView.findViewById(R.id.inquiry_fail);

            // A receiver fails when its issue place is non-empty and not "ok" in any case; a
            // single failure shows the fail text.
            boolean allSuccess = true;

            for (ForeignIdentity receiver:receivers
                 ) {
                if(!TextUtils.isEmpty(receiver.getIssuePlace()) && !receiver.getIssuePlace().equalsIgnoreCase("ok"))
                allSuccess = false;
            }


            if(allSuccess) {
                success.setVisibility(View.VISIBLE);
                fail.setVisibility(View.GONE);
                // When all succeed, send is hidden and OK is shown. Add and delete are dimmed to
                // alpha 127 of 255 and made unclickable. This must come after bindViews, since
                // setOnClickListener makes a view clickable again.
                sendButton.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
                addButton.setClickable(false);
                addButton.setImageAlpha(127);
                deleteButton.setClickable(false);
                deleteButton.setImageAlpha(127);
            }
            else
            {
                success.setVisibility(View.GONE);
                fail.setVisibility(View.VISIBLE);
            }

        }
    }

    private void setupView(LayoutInflater inflater, ViewGroup container, View rootView) {

        // bindViews must run first, because setupModeViews uses the buttons it finds.
        bindViews();

        setupModeViews();
        // reloadList creates a list when receivers is null, so the next line always has a list to
        // size.
        reloadList(false);
        receiverCount = Integer.toString(receivers.size());
        updateCounter();
    }

    @Override
    public int getTitleResId() {

        if( requireActivity() instanceof ReceiveCartableActivity ){

            return R.string.cheque_receivers_name_inquiry;
        }
        else if( requireActivity() instanceof ChequeIssuanceActivity ){

            return R.string.action_bar_title_cheque_issue_receivers;
        }
        else{
            return R.string.cheque_receivers_name_inquiry;
        }
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public boolean hasPdfIcon() {
        // Only mode "3" shows the PDF icon.
        return mode.equalsIgnoreCase("3");

    }

    @Override
    protected void onPdfIconClick()
    {

        // A report is requested only when the list holds at least one receiver.
        if (receivers.size() > 0)
        {
            BankActions.requestReceiverReport(this.requireActivity(), belnotixId);
        }

    }


    /**
     * Pairs belnotixId with the receivers list for the inquiry.
     */
    private ItemGroup buildRequest() {

        ItemGroup itemGroup = new ItemGroup();

        itemGroup.setId(belnotixId);


        itemGroup.setItems(receivers);

        return itemGroup;
    }

    public void resetMode() {

        ZenbeNixFragment.mode = "0";
    }


    @Override
    public void onReceiverUpdated(String rowNumber, ForeignIdentity receiver) {

        // An edit removes the old row and appends the new one, so the edited receiver moves to the
        // end. For example, editing row "0" of [A, B, C] gives [B, C, A']. The counter goes down
        // one and back up one.
        if (editing)
            removeReceiver(Integer.parseInt(rowNumber));
        addReceiver(receiver);
        // The list is rebuilt with the delete controls hidden.
        listValid = true;
        reloadList(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_batch_receiver_list, container, false);

        setupView(inflater, container, rootView);

        return rootView;
    }

    public void reloadList(boolean deleteVisible) {

        // Replaces a null or empty list with a new ArrayList; ZenbeNixListFragment.newInstance
        // casts the list to ArrayList.
        if(this.receivers == null || this.receivers.isEmpty())
            this.receivers = new ArrayList<>();
        updateCounter();
        // Each call builds a new list fragment and replaces the old one in the activity's fragment
        // manager, not in this fragment's child manager.
        ZenbeNixListFragment batchFragment = ZenbeNixListFragment.newInstance(itemListener, deleteVisible, receivers);
        FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        // The tag matches ZenbeNixListPage.getFragmentTag.
        fragmentTransaction.replace(R.id.batch_receiver_list_root, batchFragment, "fragmentBatchReciverListView");
        fragmentTransaction.commit();

    }


    public void updateCounter()
    {
        TextView counter = rootView.findViewById(R.id.batch_receiver_counter);
        // Shows the list size, not receiverCount.
        String count = receivers == null?"0":Integer.toString(receivers.size());

        counter.setText(count);
    }

    public void validateList()
    {
        // At least one receiver is required; otherwise an error is shown.
        if(receivers != null && receivers.size() >= 1) {
            this.listValid = true;
        }
        else {
            this.listValid = false;
            showErrorRes(R.string.batch_cheque_receiver_enter_list_item);
        }

    }
}
