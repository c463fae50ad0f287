package chakadcartable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvirix.mobilebank.rest.model.response.MidevexCartableInquiryResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexChequeData;
import com.valvirix.tosenew.R;

import app.messages.StringHelper;
import app.ui.DialogUtils;
import app.ui2.BaseFragment;

/**
 * The cheques of the inquired cartable, one row each, with the cheque's cashing, give-back and
 * transfer. The hosting activity is the CartableListener that takes them on.
 */
public class InquiredCartableListFragment extends BaseFragment {

    public static InquiredCartableListFragment newInstance(MidevexCartableInquiryResponse cartable) {
        InquiredCartableListFragment fragment = new InquiredCartableListFragment();
        Bundle args = new Bundle();
        args.putSerializable("inquiredCartable", cartable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.midevex_menu_cartable;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_midevex_inquired_cartable, container, false);
        LinearLayout list = view.findViewById(R.id.midevex_inquired_cartable_list);
        MidevexCartableInquiryResponse cartable = (MidevexCartableInquiryResponse) getArguments().getSerializable("inquiredCartable");
        if (cartable == null || cartable.getMidevexChequeDataList() == null || cartable.getMidevexChequeDataList().isEmpty()) {
            DialogUtils.showErrorDialog(requireContext(), getString(R.string.cartable_empty));
            return view;
        }
        for (MidevexChequeData cheque : cartable.getMidevexChequeDataList()) {
            list.addView(createRow(inflater, list, cheque));
        }
        return view;
    }

    private View createRow(LayoutInflater inflater, ViewGroup parent, final MidevexChequeData cheque) {
        View row = inflater.inflate(R.layout.list_item_midevex_inquired_cheque, parent, false);
        ((TextView) row.findViewById(R.id.cheque_belnotix_id)).setText(cheque.getBelnotixId());
        ((TextView) row.findViewById(R.id.cheque_serial_id)).setText(cheque.getSerialNo());
        ((TextView) row.findViewById(R.id.cheque_seri_id)).setText(cheque.getSeriesNo());
        ((TextView) row.findViewById(R.id.cheque_amount)).setText(cheque.getAmount() != null ? StringHelper.formatWithGrouping(cheque.getAmount()) : "");
        ((TextView) row.findViewById(R.id.cheque_due_date)).setText(cheque.getDueDate() != null ? StringHelper.formatDateSlashes(cheque.getDueDate()) : "");
        ((TextView) row.findViewById(R.id.cheque_description)).setText(cheque.getDescription());
        final CartableListener listener = (CartableListener) requireActivity();
        row.findViewById(R.id.cheque_details_operation_cashing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showCashingRequest(cheque);
            }
        });
        row.findViewById(R.id.cheque_details_operation_giveback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.openGiveback(cheque);
            }
        });
        row.findViewById(R.id.cheque_details_operation_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.showReceiversList(cheque);
            }
        });
        return row;
    }
}
