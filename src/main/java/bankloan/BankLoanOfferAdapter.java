/*
 * Renders loan offer rows for an expandable list whose groups are never draggable and start
 * expanded. onCreateChildViewHolder inflates the row layout into a BankLoanOfferViewHolder.
 * onBindChildViewHolder fills that holder from the OfferDetailItem the shared adapter data holds
 * at the group and child position. Tapping a row's detail container passes that item's loan id to
 * the adapter's listener, which must implement BankLoanOfferListener.
 */
package bankloan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;

import app.expandlist.ListContext;

public class BankLoanOfferAdapter extends ExpandableListAdapter {


    public BankLoanOfferAdapter(ListContext descriptor, ExpandableAdapterData dataProvider, ItemListener operationListener) {
        super(descriptor, dataProvider, operationListener);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it to the parent.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_bankloan_offer_operation_draggable, viewGroup, false);
        return new BankLoanOfferViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition ,int orientation) {
        // The cast requires every child in the adapter data to be an OfferDetailItem, as
        // BankLoanOfferItems builds them.
        final BankLoanOfferItems.OfferDetailItem item = (BankLoanOfferItems.OfferDetailItem) getAdapterData().getChildItem(groupPosition, childPosition);
        BankLoanOfferViewHolder vh = (BankLoanOfferViewHolder) holder;

        vh.interestRateView.setText(item.getInterestRate());
        vh.maxGracePeriodView.setText(item.getMaxGracePeriod());

        // Joins the payment counts with " - ". For {"12","24","36"} the loop builds "12 - 24 - 36
        // - ", and the trailing three characters are then cut, leaving "12 - 24 - 36".
        String sumPayments = "";
        for (int i = 0 ; i < item.getPaymentsNumbers().length ; i++){
            sumPayments +=  (item.getPaymentsNumbers()[i] + " - ");
        }
        // An empty array leaves the string empty, so the cut is skipped. A single entry "6"
        // becomes "6 - ", of length 4, and is cut to "6".
        if(sumPayments.length() > 3)
            sumPayments = sumPayments.substring(0 , sumPayments.length() -3);


        vh.paymentsNumbersView.setText(sumPayments);
        vh.paymentIntervalView.setText(item.getPaymentInterval());

        // Throws ClassCastException if the listener given to the constructor is not a
        // BankLoanOfferListener. Because item is final, the click reports the item bound in this
        // call, and a later rebind replaces the handler.
        final BankLoanOfferListener listener = (BankLoanOfferListener) getListener();
        vh.detailContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLoanSelected(item.getLoanId());
            }
        });

    }

    @Override
    public GroupViewHolder createFooterViewHolder(View view) {
        return new BankLoanOfferFooterHolder(view);
    }

    @Override
    public boolean isGroupDraggable() {
        return false;
    }

    @Override
    public boolean isExpandedByDefault() {
        return true;
    }

    public static class BankLoanOfferViewHolder extends ChildViewHolder {
        public FrameLayout container;
        private TextView interestRateView;
        private TextView maxGracePeriodView;
        private TextView paymentsNumbersView;
        private TextView paymentIntervalView;
        public RelativeLayout detailContainer;

        public BankLoanOfferViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.general_list_item_container);
            interestRateView = itemView.findViewById(R.id.bank_interest_Rate_title);
            maxGracePeriodView = itemView.findViewById(R.id.bank_max_grace_period_month_title);
            paymentsNumbersView = itemView.findViewById(R.id.bank_payments_number_month_title);
            paymentIntervalView = itemView.findViewById(R.id.bank_payment_interval_title);
            detailContainer = itemView.findViewById(R.id.loan_user_detail);
        }
    }

    public static class BankLoanOfferFooterHolder extends GroupViewHolder {

        public BankLoanOfferFooterHolder(View itemView) {
            super(itemView);
        }
    }


}
