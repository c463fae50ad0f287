/*
 * Item listener for the edit list, with callbacks for edit and delete requests on a StandingOrder.
 */
package app.standingorder;

import app.expandlist.ItemListener;

import com.valvirix.mobilebank.rest.model.response.StandingOrder;

public interface StandingOrderEditListener extends ItemListener
{
    void onEditRequested(StandingOrder item);

    void onDeleteRequested(StandingOrder item);
}
