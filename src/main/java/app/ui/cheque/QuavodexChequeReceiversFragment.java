package app.ui.cheque;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.bank.dispatch.BankActions;
import app.fentera.FenteRaDetailsListener;
import app.fentera.FenteRaListFragment;
import app.model.ForeignIdentity;
import app.model.ItemGroup;
import app.model.QuavodexRequestDetails;
import app.ui2.BaseFragment;
import app.zenbenix.ReceiverEditDialogFragment;
import app.zenbenix.ResultCallback;

import com.valvirix.mobilebank.rest.model.requests.QuavodexOwnerReceiverSigner;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Step two of a cheque's registration or transfer: its receivers, each added or edited in the
 * receiver dialog and listed by FenteRaListFragment. The next button asks the bank for their
 * names, which the activity hands on to the confirmation.
 */
public class QuavodexChequeReceiversFragment extends BaseFragment implements FenteRaDetailsListener, ResultCallback {

    private QuavodexRequestDetails cheque;
    private final List<ForeignIdentity> receivers = new ArrayList<>();

    public static QuavodexChequeReceiversFragment newInstance(QuavodexRequestDetails cheque) {
        QuavodexChequeReceiversFragment fragment = new QuavodexChequeReceiversFragment();
        Bundle args = new Bundle();
        args.putSerializable("quavodexChequeObj", cheque);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cheque_register_receivers, container, false);
        cheque = (QuavodexRequestDetails) getArguments().getSerializable("quavodexChequeObj");
        view.findViewById(R.id.cheque_receiver_add_btn).setOnClickListener(v -> showDialog(null, null));
        view.findViewById(R.id.cheque_receivers_next_btn).setOnClickListener(v -> {
            if (receivers.isEmpty()) {
                showMessageRes(R.string.batch_cheque_receiver_enter_list_item);
                return;
            }
            ItemGroup inquiry = new ItemGroup();
            inquiry.setId(cheque.getChequeNumber());
            inquiry.setItems(receivers);
            BankActions.inquireChequeReceivers(requireActivity(), inquiry);
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showReceivers();
    }

    /** The list shown again from the receivers, which the cheque carries as its signers. */
    private void showReceivers() {
        List<QuavodexOwnerReceiverSigner> signers = new ArrayList<>();
        for (ForeignIdentity receiver : receivers) {
            QuavodexOwnerReceiverSigner signer = new QuavodexOwnerReceiverSigner();
            signer.setIdType(receiver.getIdType());
            signer.setIdCode(receiver.getIdCode());
            signers.add(signer);
        }
        cheque.setSigners(signers);
        getChildFragmentManager().beginTransaction().replace(R.id.cheque_receivers_list_root,
                FenteRaListFragment.newInstance(this, cheque), "chequeRegisterStepTwoFragment").commit();
    }

    private void showDialog(String rowNumber, ForeignIdentity receiver) {
        ReceiverEditDialogFragment.newInstance(this, rowNumber, receiver).show(getChildFragmentManager(), "receiver_dialog");
    }

    private int indexOf(QuavodexOwnerReceiverSigner signer) {
        for (int i = 0; i < receivers.size(); i++) {
            if (receivers.get(i).getIdCode().equals(signer.getIdCode())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onEdit(QuavodexOwnerReceiverSigner receiverSigner) {
        int index = indexOf(receiverSigner);
        showDialog(Integer.toString(index), receivers.get(index));
    }

    @Override
    public void onDelete(QuavodexOwnerReceiverSigner receiverSigner) {
        receivers.remove(indexOf(receiverSigner));
        showReceivers();
    }

    /** A new receiver (no row) is added; an edited one takes its row's place. */
    @Override
    public void onResult(String rowNumber, ForeignIdentity receiver) {
        if (rowNumber == null) {
            receivers.add(receiver);
        } else {
            receivers.set(Integer.parseInt(rowNumber), receiver);
        }
        showReceivers();
    }

    @Override
    public int getTitleResId() {
        return requireActivity().getIntent().getBooleanExtra("caltaBex", false)
                ? R.string.navigation_title_quavodex_cheque_transfer : R.string.navigation_title_quavodex_cheque_registration;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }
}
