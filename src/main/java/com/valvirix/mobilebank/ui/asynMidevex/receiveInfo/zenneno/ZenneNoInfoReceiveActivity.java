package com.valvirix.mobilebank.ui.asynMidevex.receiveInfo.zenneno;

import android.content.Intent;
import android.os.Bundle;

import app.ui2.ToolbarActivity;

import zenneno.ZenneNoFragment;
import zenneno.ZenneNoOperationListener;

import com.valvirix.mobilebank.rest.model.requests.EChequebookSheetsFetchParam;
import com.valvirix.mobilebank.rest.model.response.EChequebookSheetsFetchResponse;
import com.valvirix.mobilebank.ui.asynMidevex.issuance.NorviRaActivity;

import app.rest.event.MidevexEventFactory;

import app.model.DocumentSummary;

import app.messages.BankAccountUtils;

/**
 * Lists the sheets of one chequebook. It first builds the list from the fetch param, then from the
 * fetched result. A sheet's operation opens NorviRaActivity.
 */
public class ZenneNoInfoReceiveActivity extends ToolbarActivity implements
		ZenneNoOperationListener {

	/**
	 * Replaced in onCreate by the intent extra. That becomes null if the extra is missing, since
	 * getSerializableExtra returns null for an absent key.
	 */
	private EChequebookSheetsFetchParam sheetsParam = new EChequebookSheetsFetchParam();

	private void showSheetsParamList(EChequebookSheetsFetchParam paramSheet) {
		String tag = "zenneNoInfoListFragment";
		ZenneNoFragment fragment = ZenneNoFragment
				.newFetchingInstance(paramSheet);
		showFragment(fragment, tag, true);
	}

	private void showSheetsResponseList(
			EChequebookSheetsFetchResponse fetchResponse) {
		// Same tag as the fetching instance, so the result is shown under the tag of the list it
		// follows.
		String tag = "zenneNoInfoListFragment";
		ZenneNoFragment fragment = ZenneNoFragment
				.newResultInstance(fetchResponse);
		showFragment(fragment, tag, true);
	}

	@Override
	protected boolean isSessionActive() {
		return true;
	}

	@Override
	public void onOperationClick(DocumentSummary info) {
		// Mutates the summary it is given: the footer gets the bank name derived from its title
		// before the summary goes to NorviRaActivity under the key that activity reads.
		info.setFooter(BankAccountUtils.getBankName(info.getTitle()));
		Intent intent = new Intent(this, NorviRaActivity.class);
		intent.putExtra("midevexChequeInfo", info);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sheetsParam = (EChequebookSheetsFetchParam) getIntent()
				.getSerializableExtra("midevexChequeInfo");
		showSheetsParamList(sheetsParam);
	}

	public void onEventMainThread(MidevexEventFactory.ChequebookSheetsReceiveInfoEvent event) {
		dismissDialog();
		EChequebookSheetsFetchResponse fetchResponse = event.getResponse();
		showSheetsResponseList(fetchResponse);
	}
}
