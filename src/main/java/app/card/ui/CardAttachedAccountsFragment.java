/*
 * Shows a card's number and type above a nested list of the accounts attached to that card.
 * newInstance stores a FilterSet and a type string in the arguments bundle, and onCreateView reads
 * them back, formats the number from the set's name and adds the account-list fragment from
 * app.ui.cardaccounts into the root layout as a child. The tag lookup before the add keeps a
 * recreated view from stacking a second copy of that child.
 */
package app.card.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.messages.StringHelper;
import app.model.FilterSet;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.card.CardActivity;
import com.valvirix.tosenew.R;

public class CardAttachedAccountsFragment extends BaseFragment
{
	/**
	 * The two bundle keys written here must match the ones onCreateView reads, or the screen comes
	 * up without data.
	 */
	public static CardAttachedAccountsFragment newInstance(String type, FilterSet accounts)
    {
		CardAttachedAccountsFragment tf = new CardAttachedAccountsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardAttachedAccountsData", accounts);
        bundle.putString("cardTypeData", type);
        tf.setArguments(bundle);
        return tf;
    }

	 @Override
	    public int getTitleResId()
	    {
	        return R.string.action_bar_title_card_attached_accounts;
	    }

	    @Override
	    public boolean hasCustomTitle()
	    {
	        return true;
	    }
	    
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	    {
	        View v = inflater.inflate(R.layout.fragment_card_attached_accounts, container, false);
	        LinearLayout root = v.findViewById(R.id.card_attached_accounts_root);
	        
	        // Both values keep these defaults when there are no arguments, and a null set skips
	        // everything below, so the inflated layout is returned with no number, type or list.
	        FilterSet cardAttachedAccounts= null;
	        String cardType = "";
	        if(getArguments() != null)
	        {
	        	cardAttachedAccounts = (FilterSet) getArguments().getSerializable("cardAttachedAccountsData");
	        	cardType = getArguments().getString("cardTypeData");
	        }

	        if (cardAttachedAccounts != null)
	        {
	        	TextView cardNumber = v.findViewById(R.id.card_attached_accounts_card_no);
	        	// A name of exactly four characters goes through maskCardNumber, and any other
	        	// length is split with insertDashes.
	        	if(cardAttachedAccounts.getName().length() == 4)
	        		cardNumber.setText((StringHelper.maskCardNumber(cardAttachedAccounts.getName())));
	        	else
	        		cardNumber.setText(StringHelper.insertDashes(cardAttachedAccounts.getName()));
	        	
	        	TextView tempCardType = v.findViewById(R.id.card_attached_accounts_card_type);
	        	tempCardType.setText(cardType);

	            // The root is set to wrap its content only when there is a set to show.
	            root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
	            // The child manager can still hold the list fragment from an earlier view, so it
	            // is added only when no fragment carries this tag.
	            if (getChildFragmentManager().findFragmentByTag("fragmentCardAttachedAccountsListView") == null)
	            	getChildFragmentManager().beginTransaction().add(R.id.card_attached_accounts_root, app.ui.cardaccounts.CardAttachedAccountsFragment.newInstance((CardActivity) requireActivity(), cardAttachedAccounts), "fragmentCardAttachedAccountsListView").commit();
	        }

	    return v;
	    }

}
