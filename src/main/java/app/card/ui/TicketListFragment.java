package app.card.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import elratix.ElraTixListFragment;
import app.messages.StringHelper;
import app.model.ElraTix;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.card.CardActivity;
import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts ElraTixListFragment for the tickets passed in the arguments and shows the first ticket's
 * card number.
 */
public class TicketListFragment extends BaseFragment
{
	/**
	 * Being static, this is shared by all instances and replaced from the arguments each time the
	 * view is created.
	 */
	private static List<ElraTix> ticketList;
	public static TicketListFragment newInstance(List<ElraTix> depo)
    {
		TicketListFragment tf = new TicketListFragment();
        Bundle bundle = new Bundle();
        // The list must also be an ArrayList, because onCreateView casts the argument back to ArrayList
        // before reading its size.
        bundle.putSerializable("elraTixListData", (Serializable) depo);
        tf.setArguments(bundle);
        return tf;
    }

	 @Override
	    public int getTitleResId()
	    {
	        return R.string.card_details_operation_ticket_list;
	    }

	    @Override
	    public boolean hasCustomTitle()
	    {
	        return true;
	    }
	    
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	    {

	        View v = inflater.inflate(R.layout.fragment_atm_ticket_list, container, false);
	        
	        TextView cardNumber = v.findViewById(R.id.card_details_card_number);
	        LinearLayout root = v.findViewById(R.id.atm_ticket_list_root);
	       
	        ticketList = (List<ElraTix>) getArguments().getSerializable("elraTixListData");
	        if(((ArrayList<ElraTix>)(getArguments().getSerializable("elraTixListData"))).size() != 0)
	        {
	        	cardNumber.setText(StringHelper.insertDashes((ticketList.get(0).getCardNumber())));
	        }

	        if (ticketList != null && ticketList.size()>0)
	        {
	            // -2 is WRAP_CONTENT for both width and height.
	            root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
	            getChildFragmentManager().beginTransaction().replace(R.id.atm_ticket_list_root, ElraTixListFragment.newInstance((CardActivity) requireActivity(), ticketList), "fragmentElraTixListView").commit();
	        }

	    return v;
	    }


}
