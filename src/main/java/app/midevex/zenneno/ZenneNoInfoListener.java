/*
 * Receives the DocumentSummary of a cheque-sheet row whose detail area was tapped.
 */
package app.midevex.zenneno;

import app.expandlist.ItemListener;
import app.model.DocumentSummary;

public interface ZenneNoInfoListener extends ItemListener
{
	void onSheetOperation(DocumentSummary operationData);
}
