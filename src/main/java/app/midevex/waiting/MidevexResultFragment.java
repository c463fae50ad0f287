/*
 * Shows a finished request as a receipt screen with no receipt model, share text, trace or batch
 * sections, whose success title is the int passed to newInstance. That int goes into the
 * arguments, is read back in onCreate and returned from getSuccessTitleResId. Done and the home
 * button both finish the hosting activity.
 */
package app.midevex.waiting;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import app.model.ClassifiedItem;
import app.ui2.ReceiptFragment;

import com.valvirix.tosenew.R;

public class MidevexResultFragment extends ReceiptFragment
{
	private int resultCode;


	public static MidevexResultFragment newInstance(int result)
	{
		MidevexResultFragment itemFragment = new MidevexResultFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("result_Of_success", result);
		itemFragment.setArguments(bundle);
		return itemFragment;
	}

	@Override
	public int getTitleResId()
	{
		return R.string.result_of_request;
	}

	@Override
	public boolean hasCustomTitle()
	{
		return true;
	}

	@Override
	protected String getShareText()
	{
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// getArguments is set only when the fragment was made through newInstance.
		resultCode = getArguments().getInt("result_Of_success");
	}

	@Override
	protected ClassifiedItem getReceiptModel()
	{
		return null;
	}

	@Override
	protected boolean hasTraceSection()
	{
		return false;
	}

	@Override
	protected boolean hasBatchIdSection()
	{
		return false;
	}

	@Override
	protected void onDoneClicked()
	{
		getActivity().finish();
	}

	/**
	 * Left empty, so this fragment adds no menu items.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{

	}

	@Override
	public int getSuccessTitleResId()
	{
		TextView titleText = getView().findViewById(R.id.title);
		return resultCode;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
			case android.R.id.home:
				getActivity().finish();
				return true;
		}

		return false;
	}
}
