/*
 * ChequeBookSheetsAdapter calls this when a row's detail area is tapped, after casting its item
 * listener to this type.
 */
package app.midevex.chequebookinfo;

import app.expandlist.ItemListener;

import com.valvirix.mobilebank.rest.model.requests.EChequebookSheetsFetchParam;

public interface ChequeBookInfoListener extends ItemListener {

    void requestSheets(EChequebookSheetsFetchParam eChequebookSheetsFetchParam);
}
