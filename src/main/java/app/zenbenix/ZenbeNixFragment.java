/*
 * Hosts the batch receiver screen. It keeps the list of ForeignIdentity receivers, shows it
 * through a ZenbeNixListFragment, and lets the user add, edit, delete and send receivers. Adds and
 * edits go through ReceiverEditDialogFragment, whose result returns in onResult; delete and edit
 * requests from the list rows arrive through operationListener. Each change ends in
 * showReceiverList, which swaps in a fresh list fragment built from the current receivers. The
 * display mode and receiver count are static fields shared by all instances, so a newInstance call
 * sets the mode for whichever instance is shown next.
 */
package app.zenbenix;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bank.dispatch.BankActions;
import app.model.ForeignIdentity;
import app.model.ForeignIdentityList;
import app.model.ItemGroup;
import app.transfer.ResourceMessageException;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.rest.model.response.MidevexChequeData;
import com.valvirix.mobilebank.ui.midevex.cartable.CartableActivity;
import com.valvirix.mobilebank.ui.midevex.issuance.ChequeIssuanceActivity;
import com.valvirix.mobilebank.ui.widget.SecureButton;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class ZenbeNixFragment extends BaseFragment implements ResultCallback, Parcelable {

    private String dialogTag = "receiver_dialog";
    /**
     * True while an edit dialog is open for an existing row, so that onResult replaces that entry
     * instead of appending a new one.
     */
    private boolean editing = false;
    private View rootView;
    private List<ForeignIdentity> receivers;
    private SecureButton sendButton;
    private SecureButton okButton;
    /**
     * Used as the id of the batch inquiry request and of the PDF request.
     */
    private String belnotixId;

    private ReceiverNextListener nextListener;

    /**
     * receiverCount is kept as a decimal string and parsed on each change, so it must always hold
     * a number.
     */
    private void decrementCount() {
        receiverCount = Integer.toString(Integer.parseInt(receiverCount) - 1);
    }

    /**
     * Passed to each list fragment through its arguments; its Parcel methods write no state.
     */
    private ZenbeNixOperationListener operationListener = new ZenbeNixOperationListener() {

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void onRowDeleted(String rowNumber) {
            // Clears editing so that the next dialog result appends, then rebuilds the list with
            // delete controls still shown.
            editing = false;
            // rowNumber is the list index as text, as assigned by ZenbeNixData.
            removeReceiver(Integer.parseInt(rowNumber));
            showReceiverList(true);
        }

        @Override
        public void onRowEdit(final String rowNumber, int idType, String nationalId) {
            // In edit mode, onResult removes the row at rowNumber before adding the new entry, so
            // an edited receiver moves to the end of the list.
            editing = true;
            // Shows a dialog fragment to get input (ReceiverEditDialogFragment)
            ForeignIdentity identity = new ForeignIdentity();
            identity.setIdType(idType);
            identity.setIdCode(nationalId);
            ReceiverEditDialogFragment.newInstance(ZenbeNixFragment.this, rowNumber, identity).show(getChildFragmentManager(), dialogTag);
        }
    };

    /**
     * Returns false and leaves the count unchanged when the list is null or the index is past the
     * end.
     */
    private Boolean removeReceiver(int index) {
        // Removes the receiver using its index number
        if (receivers != null && index < receivers.size()) {
            receivers.remove(index);
            decrementCount();
            return true;
        }
        return false;
    }

    /**
     * Creates the list on first use; the count is incremented before the add, and any exception
     * makes the method return false.
     */
    private Boolean addReceiver(ForeignIdentity receiver) {
        // Adds the receiver to the list
        try {
            if (receivers == null) {
                receivers = new ArrayList<ForeignIdentity>();
            }

            incrementCount();
            receivers.add(receiver);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Static display mode: "0" shows the editable detail layout, "1" shows the inquiry result, and
     * "3" turns on the PDF icon.
     */
    public static String mode = "0";

    public static ZenbeNixFragment newInstance(String state, String sayadid) {
        ZenbeNixFragment fragment = new ZenbeNixFragment();
        Bundle extra = new Bundle();
        extra.putString("belnotix_id", sayadid);
        // Setting the static mode here affects every instance, not just the one returned.
        mode = state;
        fragment.setArguments(extra);
        return fragment;
    }

    public static ZenbeNixFragment newInstance(String state, String sayadid, ForeignIdentityList receiverList, ReceiverNextListener nextListener) {
        ZenbeNixFragment fragment = new ZenbeNixFragment();
        Bundle extra = new Bundle();
        mode = state;
        extra.putString("belnotix_id", sayadid);
        extra.putSerializable("receiver_list", receiverList);
        extra.putSerializable("next_button_listener", nextListener);
        fragment.setArguments(extra);
        return fragment;
    }

    private String incrementCount() {
        receiverCount = Integer.toString(Integer.parseInt(receiverCount) + 1);
        return receiverCount;
    }

    /**
     * Must run after setupViews, which looks up okButton.
     */
    private void setupClickListeners() {
        // Receiver add, send, delete and ok button listeners
        ImageView addIcon = rootView.findViewById(R.id.add_batch_receiver_item);
        sendButton = rootView.findViewById(R.id.batch_receiver_send_btn);
        addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count is passed as the row number, which for a new entry is the next
                // index. Example: with a count of 200 the dialog still opens; at 201 the limit
                // message is shown instead.
                if (Integer.parseInt(receiverCount) <= 200) {
                    editing = false;
                    // Shows a dialog fragment to get input (ReceiverEditDialogFragment)
                    ReceiverEditDialogFragment.newInstance(ZenbeNixFragment.this, receiverCount, null).show(getChildFragmentManager(), dialogTag);
                } else {
                    showMessageRes(R.string.unable_to_add_morethan_200_item);
                }
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the request, then calls onSendSuccess (empty here) before starting the
                // inquiry; a ResourceMessageException only has its stack trace printed.
                if (receivers != null && receivers.size() >= 1) {
                    try {
                        ItemGroup batchItem = buildBatchRequest();
                        onSendSuccess();
                        BankActions.inquireBatchReceivers(requireActivity(), batchItem);
                    } catch (ResourceMessageException e) {
                        e.printStackTrace();
                    }
                } else
                    showMessageRes(R.string.batch_cheque_receiver_enter_list_item);
            }
        });
        ImageView listDeleteButton = rootView.findViewById(R.id.delete_batch_receiver_item);
        listDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not delete anything; it rebuilds the list with a delete control shown on
                // each row.
                showReceiverList(true);
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cheque data is taken from whichever of the two activities hosts the
                // fragment; in any other activity the click does nothing.
                if (requireActivity() instanceof CartableActivity) {
                    nextListener.onNextClick(((CartableActivity) requireActivity()).getChequeData(), receivers);
                } else if (requireActivity() instanceof ChequeIssuanceActivity) {
                    nextListener.onNextClick(((ChequeIssuanceActivity) requireActivity()).getChequeData(), receivers);
                }
            }
        });
    }

    /**
     * Reads the arguments, so getArguments must not be null here, and picks the layout for the
     * static mode. Mode "1" iterates receivers, so a receiver list argument must have been
     * supplied.
     */
    private void setupViews() {
        sendButton = rootView.findViewById(R.id.batch_receiver_send_btn);
        okButton = rootView.findViewById(R.id.batch_receiver_ok_btn);
        if (getArguments().getSerializable("receiver_list") != null) {
            receivers = ((ForeignIdentityList) getArguments().getSerializable("receiver_list")).getItems();
        }
        if (getArguments().getString("belnotix_id") != null) {
            belnotixId = getArguments().getString("belnotix_id");
        }
        if (getArguments().getSerializable("next_button_listener") != null) {
            nextListener = (ReceiverNextListener) getArguments().getSerializable("next_button_listener");
        }
        LinearLayout receiptLayout = rootView.findViewById(R.id.batch_transfer_receipt_layout);
        RelativeLayout detailLayout = rootView.findViewById(R.id.batch_receiver_detail_layout);
        if ("0".equals(mode)) {
            detailLayout.setVisibility(View.VISIBLE);
            receiptLayout.setVisibility(View.GONE);
        } else if ("1".equals(mode)) {
            detailLayout.setVisibility(View.GONE);
            receiptLayout.setVisibility(View.VISIBLE);
            TextView success = rootView.findViewById(R.id.inquiry_success);
            TextView fail = rootView.findViewById(R.id.inquiry_fail);
            // The inquiry counts as successful only when no receiver has a non-empty issue place
            // other than "ok"; in that case Send is hidden and OK is shown.
            boolean resultVar = true;
            for (int i = 0; i < receivers.size(); i++) {
                if (!TextUtils.isEmpty(receivers.get(i).getIssuePlace()) && (!receivers.get(i).getIssuePlace().equalsIgnoreCase("ok"))) {
                    resultVar = false;
                }
            }
            if (resultVar) {
                success.setVisibility(View.VISIBLE);
                fail.setVisibility(View.GONE);
                sendButton.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
            } else {
                success.setVisibility(View.GONE);
                fail.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Order matters: setupViews loads receivers, showReceiverList makes sure the list is non-null,
     * and only then is the count reset from its size. setupClickListeners needs okButton, which
     * setupViews finds.
     */
    private void initView(LayoutInflater inflater, ViewGroup container, View view) {
        setupViews();
        showReceiverList(false);
        receiverCount = Integer.toString(receivers.size());
        setupClickListeners();
        updateCounter();
    }

    /**
     * The request holds the live receivers list together with belnotixId.
     */
    private ItemGroup buildBatchRequest() {
        ItemGroup cartable = new ItemGroup();
        cartable.setId(belnotixId);
        cartable.setItems(receivers);
        return cartable;
    }

    public void resetMode() {
        mode = "0";
    }

    /**
     * Shows the list size rather than receiverCount, and reads "0" when the list is null.
     */
    public void updateCounter() {
        // Updates the receiver counter
        TextView txtCounter = rootView.findViewById(R.id.batch_receiver_counter);
        String zenbeNixCounter = receivers == null ? "0" : Integer.toString(receivers.size());
        txtCounter.setText(zenbeNixCounter);
    }

    public void onSendSuccess() {
    }

    @Override
    public int getTitleResId() {
        if (requireActivity() instanceof CartableActivity) return R.string.cheque_receivers_name_inquiry;
        else if (requireActivity() instanceof ChequeIssuanceActivity)
            return R.string.action_bar_title_cheque_issue_receivers;
        else return R.string.cheque_receivers_name_inquiry;
    }

    /**
     * Reads fields in the same order that writeToParcel writes them: dialog tag, editing flag as a
     * byte, then belnotixId.
     */
    protected ZenbeNixFragment(Parcel in) {
        dialogTag = in.readString();
        editing = in.readByte() != 0;
        belnotixId = in.readString();
    }

    public static final Creator<ZenbeNixFragment> CREATOR = new Creator<ZenbeNixFragment>() {
        @Override
        public ZenbeNixFragment createFromParcel(Parcel in) {
            return new ZenbeNixFragment(in);
        }

        @Override
        public ZenbeNixFragment[] newArray(int size) {
            return new ZenbeNixFragment[size];
        }
    };

    /**
     * Shared by all instances; initView resets it from the list size each time the view is
     * created.
     */
    public static String receiverCount = "0";

    public ZenbeNixFragment() {
    }

    @Override
    protected void onPdfIconClick() {
        // receivers must be non-null here.
        if (receivers.size() > 0) {
            BankActions.requestChequeReceiversPdf(requireActivity(), belnotixId);

        }
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public boolean hasPdfIcon() {
        if (mode.equalsIgnoreCase("3")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * item is the row number from the dialog; in add mode it is ignored.
     */
    @Override
    public void onResult(String item, ForeignIdentity receiver) {
        if (editing) {
            removeReceiver(Integer.parseInt(item));
        }
        addReceiver(receiver);
        showReceiverList(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_batch_receiver_list, container, false);
        // Must be set before initView, because every setup method finds its views through
        // rootView.
        rootView = view;
        initView(inflater, container, view);
        return view;
    }

    /**
     * Only these three fields are written; the receivers and listeners are not carried in the
     * Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dialogTag);
        dest.writeByte((byte) (editing ? 1 : 0));
        dest.writeString(belnotixId);
    }

    /**
     * removable controls whether each row shows its delete control. The replacement goes through
     * the activity's fragment manager under the tag that ZenbeNixOperationFragment reports, and a
     * null or empty list is swapped for a new empty ArrayList so the list fragment always gets a
     * list.
     */
    public void showReceiverList(boolean removable) {

        // Rebuilds the receiver list fragment from the current receivers
        if (receivers == null || receivers.isEmpty()) {
            receivers = new ArrayList<ForeignIdentity>();
        }
        updateCounter();
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.batch_receiver_list_root,
                        ZenbeNixListFragment.newInstance(operationListener, removable, receivers),
                        "fragmentBatchReciverListView").commit();

    }
}
