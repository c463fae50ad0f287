/*
 * Shows the card list screen, or an SMS-mode hint when there is nothing to list. onCreateView
 * shows the hint only if the arguments have no card data and the repository's source list is
 * empty. In every other case it embeds the card-list fragment from app.ui.carddetails, built from
 * the hosting activity alone. The list passed to newInstance is checked only for null and is never
 * handed to the child.
 */
package app.card.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.messages.AppState;
import app.model.TransferSource;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.card.CardActivity;
import com.valvirix.tosenew.R;

import java.io.Serializable;
import java.util.List;

public class CardListFragment extends BaseFragment
{
	public static CardListFragment newInstance(List<TransferSource> model)
    {
		CardListFragment tf = new CardListFragment();

        Bundle bundle = new Bundle();
        // The cast succeeds only if the caller's List implementation is Serializable, or it is
        // null.
        bundle.putSerializable("cardSummarySmsData", (Serializable) model);
        tf.setArguments(bundle);
        return tf;
    }

    @Override
    public int getTitleResId()
    {
        return R.string.action_bar_title_card_list;
    }

    @Override
    public boolean hasCustomTitle()
    {
        return true;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_card_list, container, false);
        LinearLayout root = v.findViewById(R.id.card_list_root);

        // getArguments is dereferenced without a check, so this fragment has to be created through
        // newInstance. Either a non-null argument or a non-empty source list is enough to take the
        // list branch.
        if (getArguments().getSerializable("cardSummarySmsData") == null && AppState.getRepository().getSourceList().size() <= 0)
        {
            // Outside SMS mode, the empty case returns the layout just as it was inflated.
            if (AppState.isSmsMode())
            {
            	TextView desc = v.findViewById(R.id.desc_for_sms);
            	desc.setVisibility(View.VISIBLE);
                
            }
        }
        else
        {
        	root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            // The tag lookup stops a second list fragment being added when the view is rebuilt and
            // the child manager still holds the first.
            if (getChildFragmentManager().findFragmentByTag("fragmentCardListView") == null)
            {
                getChildFragmentManager().beginTransaction().add(R.id.card_list_root, app.ui.carddetails.CardListFragment.newInstance((CardActivity) requireActivity()), "fragmentCardListView").commit();
            }
        }
 
    return v;
    }

}
