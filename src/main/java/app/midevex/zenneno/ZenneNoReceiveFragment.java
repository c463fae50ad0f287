/*
 * Shows cheque-book sheet information in one of two modes chosen by the boolean fetchingStatus
 * argument. newFetchInstance stores a fetch parameter, and onCreateView then only starts
 * BankActions.fetchChequebookSheets and returns the bare layout. newResultInstance stores a
 * fetched response, and onCreateView places a ZenneNoInfoFragment showing it into the list root
 * when it has at least one sheet.
 */
package app.midevex.zenneno;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.bank.dispatch.BankActions;
import app.ui2.BaseFragment;

import com.valvirix.mobilebank.rest.model.requests.EChequebookSheetsFetchParam;
import com.valvirix.mobilebank.rest.model.response.EChequebookSheetsFetchResponse;
import com.valvirix.mobilebank.ui.midevex.receiveInfo.zenneno.ZenneNoInfoActivity;
import com.valvirix.tosenew.R;

public class ZenneNoReceiveFragment extends BaseFragment
{
	private EChequebookSheetsFetchResponse sheetsResponse = new EChequebookSheetsFetchResponse();

	public static ZenneNoReceiveFragment newFetchInstance(EChequebookSheetsFetchParam zenneNoInfoParam)
	{
		ZenneNoReceiveFragment sheetsReceiveFragment = new ZenneNoReceiveFragment();
		Bundle fragmentArgs = new Bundle();
		fragmentArgs.putBoolean("fetchingStatus", true);
		fragmentArgs.putSerializable("midevexChequeInfo", zenneNoInfoParam);
		sheetsReceiveFragment.setArguments(fragmentArgs);
		return sheetsReceiveFragment;
	}

	public static ZenneNoReceiveFragment newResultInstance(EChequebookSheetsFetchResponse zenneNoFetchedData)
	{
		ZenneNoReceiveFragment sheetsReceiveFragment = new ZenneNoReceiveFragment();
		Bundle fragmentArgs = new Bundle();
		fragmentArgs.putBoolean("fetchingStatus", false);
		fragmentArgs.putSerializable("fetchedZenneNoData", zenneNoFetchedData);
		sheetsReceiveFragment.setArguments(fragmentArgs);
		return sheetsReceiveFragment;
	}

	@Override
	public int getTitleResId()
	{
		return R.string.midevex_cheque_book_sheets_receive_info;
	}

	@Override
	public boolean hasCustomTitle()
	{
		return true;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_midevex_cheque_sheets_receive_info_list, container, false);
		// A missing flag defaults to false, the result mode; getArguments must have been set by
		// one of the two factories.
		if (getArguments().getBoolean("fetchingStatus", false))
		{
			EChequebookSheetsFetchParam zenneNoInfoParam = (EChequebookSheetsFetchParam) getArguments().getSerializable("midevexChequeInfo");
			BankActions.fetchChequebookSheets(getActivity(), zenneNoInfoParam);
		}
		else
		{
			LinearLayout listFragmentLayout = v.findViewById(R.id.midevex_cheque_sheets_info_list_root);
			sheetsResponse = (EChequebookSheetsFetchResponse) getArguments().getSerializable("fetchedZenneNoData");

			// A null response, a null list or an empty list leaves the layout as inflated, with no
			// list inside.
			if (sheetsResponse != null && sheetsResponse.getEChequeSheetDetailsList() != null && sheetsResponse.getEChequeSheetDetailsList().size() > 0)
			{
				listFragmentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The hosting activity is cast to ZenneNoInfoActivity and passed as the row
				// listener, so this mode needs that activity; the tag is the same one
				// ZenneNoListFragment reports.
				getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.midevex_cheque_sheets_info_list_root, ZenneNoInfoFragment.newInstance((ZenneNoInfoActivity) getActivity(), sheetsResponse), "fragmentZenneNoInfoListView").commit();
			}


		}
		return v;
	}


}
