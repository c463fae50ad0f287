/*
 * Shows a waiting message whose title and text depend on whether an activation or a deactivation
 * was requested. The flag travels in the arguments and is read in onCreateView, which also fills
 * the text; clearWaitingText blanks it and does nothing before the view exists.
 */
package app.midevex.waiting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui2.BaseFragment;

import com.valvirix.mobilebank.ui.widget.TextView;
import com.valvirix.tosenew.R;

public class MidevexWaitingFragment extends BaseFragment
{
	private View waitingView;
	private boolean isActivation =false;

	public static MidevexWaitingFragment newInstance(boolean isActivation)
	{
		MidevexWaitingFragment result = new MidevexWaitingFragment();
		Bundle args = new Bundle();
		args.putBoolean("is_activation",isActivation);
		result.setArguments(args);
		return result;
	}

	/**
	 * isActivation is only read from the arguments in onCreateView, so a title asked for before
	 * that is the deactivation one.
	 */
	@Override
	public int getTitleResId()
	{

		if (isActivation)
			return R.string.title_midevex_customer_activation;
		else
			return R.string.title_midevex_customer_deactivation;
	}

	@Override
	public boolean hasCustomTitle()
	{
		return true;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		waitingView = inflater.inflate(R.layout.fragment_midevex_waiting, container, false);
		if (getArguments() != null)
			isActivation = getArguments().getBoolean("is_activation", false);
		bindWaitingText(waitingView);
		return waitingView;
	}


	private void bindWaitingText(View v)
	{
		((TextView) v.findViewById(R.id.waiting_info)).setText(isActivation ? R.string.midevex_customer_activation_waiting : R.string.midevex_customer_deactivation_waiting);
	}


	public void clearWaitingText()
	{
		if (waitingView == null)
			return;
		((TextView) waitingView.findViewById(R.id.waiting_info)).setText("");
	}
}
