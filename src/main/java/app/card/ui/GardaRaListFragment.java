/*
 * newInstance stores a PaymentDetails under a key that onCreateView reads back. When that value is
 * present, the root is stretched to fill its parent and the child GardaRaFragment is added, at
 * most once per tag. With no arguments or a null value, the inflated layout is returned without a
 * child.
 */
package app.card.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.gardara.GardaRaFragment;
import app.model.PaymentDetails;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.card.CardActivity;
import com.valvirix.tosenew.R;

/**
 * Hosts GardaRaFragment for the PaymentDetails passed in the arguments.
 */
public class GardaRaListFragment extends BaseFragment
{
	public static GardaRaListFragment newInstance(PaymentDetails cardNumber)
    {
		GardaRaListFragment tf = new GardaRaListFragment();

        Bundle bundle = new Bundle();
        // onCreateView reads this object back under the same key, so the two must stay matched.
        bundle.putSerializable("gardaRaData", cardNumber);
        tf.setArguments(bundle);
        return tf;
    }

    @Override
    public int getTitleResId()
    {
        return R.string.action_bar_title_card_invoice_list;
    }

    @Override
    public boolean hasCustomTitle()
    {
        return true;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_card_invoice, container, false);
        LinearLayout root = v.findViewById(R.id.card_invoice_root);
        
        PaymentDetails history = null;
        if(getArguments() != null)
        	history = (PaymentDetails) getArguments().getSerializable("gardaRaData");

        if (history != null)
        {
            // The root is stretched to fill its parent here, while the other card hosts shown set
            // theirs to wrap content.
            root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The child manager can still hold the fragment from an earlier view, so the tag
            // lookup prevents adding a duplicate.
            if (getChildFragmentManager().findFragmentByTag("fragmentGardaRaListView") == null)
                getChildFragmentManager().beginTransaction().add(R.id.card_invoice_root, GardaRaFragment.newInstance((CardActivity) requireActivity(), history), "fragmentGardaRaListView").commit();
        }

    return v;
    }

}
