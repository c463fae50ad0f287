/*
 * Callbacks fired when an undelivered cheque's amount, add or edit due date, or delete due date
 * area is tapped.
 */
package app.cheque3;

import app.model.ChequeData;

import app.expandlist.ItemListener;

import java.io.Serializable;

public interface ChequeDetailsOperationListener extends ItemListener, Serializable {

    void onDeleteDueDate(ChequeData chequeData);

    void onAddDueDate(ChequeData chequeData);

    void onAmountClick(ChequeData chequeData);

}
