package standingorderview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valvirix.mobilebank.rest.model.response.StandingOrder;
import com.valvirix.tosenew.R;

import app.messages.StringHelper;

/**
 * Summary of the standing order filled on step one (the activity's "standingOrderObj" extra): its
 * title, source and destination accounts and amount.
 */
public class StandingOrderViewFragment extends Fragment {

    public static StandingOrderViewFragment newInstance() {
        return new StandingOrderViewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_standing_order_view, container, false);
        StandingOrder order = (StandingOrder) requireActivity().getIntent().getSerializableExtra("standingOrderObj");
        if (order != null) {
            ((TextView) view.findViewById(R.id.standing_order_view_title)).setText(order.getTitle());
            ((TextView) view.findViewById(R.id.standing_order_view_source)).setText(order.getSrcAccountNo());
            ((TextView) view.findViewById(R.id.standing_order_view_destination)).setText(order.getDestAccountNo());
            ((TextView) view.findViewById(R.id.standing_order_view_amount)).setText(StringHelper.groupThousands(order.getAmount()));
        }
        return view;
    }
}
