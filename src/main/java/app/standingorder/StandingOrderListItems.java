/*
 * Turns the repository's standing orders into the group and child pairs that the expandable list
 * shows. Each order becomes one group, a header with its title and the payment label, holding
 * exactly one child that carries the order's display-ready fields. The constructor does all the
 * work, in list order, so later changes to the repository are not seen by an existing instance.
 * For each order formatOrderFields first fills the shared fields amountText, fromDate and toDate,
 * and only then is the child built from them; swapping those two steps would give each child the
 * previous order's values.
 */
package app.standingorder;

import androidx.core.util.Pair;

import android.app.Activity;

import com.valvirix.mobilebank.rest.model.response.StandingOrder;
import com.valvirix.tosenew.R;

import app.messages.AppState;
import app.messages.StringHelper;
import app.expandlist.ExpandableAdapterData;
import standingorder.StandingOrderConfirmFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class StandingOrderListItems extends ExpandableAdapterData {

    /**
     * Scratch values overwritten for every order by formatOrderFields; they are only valid until
     * the next order is formatted.
     */
    private String amountText;
    private String fromDate;
    private String toDate;
    private Activity activity;
    /**
     * Ordered like the repository list: index i holds the group for the i-th standing order.
     */
    private List<Pair<GroupKey, List<GroupChild>>> items;

    public StandingOrderListItems(Activity context) {
        activity = context;
        items = new LinkedList<>();

        List<StandingOrder> standingOrderList = AppState.getRepository().getStandingOrders();
        List<GroupChild> children;
        StandingOrderItem item;

        for (int i = 0; i < standingOrderList.size(); i++) {
            StandingOrder standingOrder = standingOrderList.get(i);

            // Header and child share the same id, twice the order's index; the order at index 3
            // gets id 6 for both.
            long generatedId = i * 2;
            GroupKey header = new StandingOrderHeader(generatedId, standingOrder.getTitle(),
                    activity.getString(R.string.payment_title_label));

            // fills amountText, fromDate and toDate for this order
            formatOrderFields(context, standingOrder);

            children = new ArrayList<>();
            item = new StandingOrderItem(generatedId, standingOrder.getSrcAccountNo(),
                    standingOrder.getDestAccountNo(), amountText, fromDate, toDate,
                    buildFrequencyText(context, standingOrder), standingOrder.getUuID(),
                    standingOrder.getCount(), standingOrder.getPaymentFrequentType(),
                    standingOrder.getInterval(),
                    standingOrder.getTransactionType());
            children.add(item);

            items.add(new Pair<>(header, children));
        }

    }

    /**
     * Stores the formatted values in the shared fields and returns the same order unchanged; the
     * constructor ignores the return value. Each date keeps only its first eight characters before
     * slash formatting, so a from date shorter than eight characters throws
     * StringIndexOutOfBoundsException, and so does a non-empty to date of that kind.
     */
    private StandingOrder formatOrderFields(Activity context, StandingOrder standingOrder) {

        fromDate = StringHelper.formatDateSlashes(standingOrder.getFromDate().substring(0, 8));

        // Reset for every order so an order with an empty end date gets null rather than the
        // previous order's date.
        toDate = null;
        if (!standingOrder.getToDate().isEmpty()) {
            toDate = StringHelper.formatDateSlashes(standingOrder.getToDate().substring(0, 8));
        }

        // For an amount of 1500000 this is the grouped digits from groupThousands, then a space,
        // then the rial string.
        amountText = StringHelper.groupThousands(standingOrder.getAmount()).concat(" ").concat(context.getString(R.string.rial));

        return standingOrder;
    }

    private String buildFrequencyText(Activity context, StandingOrder standingOrder) {
        // A new, unattached StandingOrderConfirmFragment is created just to call
        // getPayFrequencyText with the order's frequency type and interval.
        StandingOrderConfirmFragment mStandingOrderConfirmFragment = new StandingOrderConfirmFragment();
        return mStandingOrderConfirmFragment.getPayFrequencyText(context, standingOrder.getPaymentFrequentType(),
                standingOrder.getInterval());
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return items;
    }

    /**
     * An inner class, so getActivity returns the activity of the list that built this header; the
     * adapter uses it to look up the loan number label.
     */
    public class StandingOrderHeader extends GroupItem {

        StandingOrderHeader(long id, String title, String description) {
            super(id, title, description);
        }

        protected Activity getActivity() {
            return activity;
        }
    }

    public class StandingOrderItem extends ChildItem {

        private String frequencyText;
        private String nextDate;
        private String amount;
        private String sourceAccount;
        private String destinationAccount;
        private String fromDate;
        private String toDate;
        private int recurrenceType;
        private int frequencyCode;
        private int periodCode;
        private int orderType;

        /**
         * recurrenceType takes the order's count, frequencyCode its payment frequency type,
         * periodCode its interval, orderType its transaction type and nextDate its UuID; amount,
         * fromDate and toDate are the formatted display strings, and toDate is null when the order
         * has no end date.
         */
        public StandingOrderItem(long id, String sourceAccount, String destinationAccount, String amount,
                                 String fromDate, String toDate, String frequencyText, String nextDate, int recurrenceType,
                                 int frequencyCode, int periodCode, int orderType) {
            super(id);

            this.sourceAccount = sourceAccount;
            this.destinationAccount = destinationAccount;
            this.amount = amount;
            this.fromDate = fromDate;
            this.toDate = toDate;
            this.frequencyText = frequencyText;
            this.nextDate = nextDate;
            this.recurrenceType = recurrenceType;
            this.frequencyCode = frequencyCode;
            this.periodCode = periodCode;
            this.orderType = orderType;

        }

        public String getAmount() {
            return amount;
        }

        public int getRecurrenceType() {
            return recurrenceType;
        }

        public String getDestinationAccount() {
            return destinationAccount;
        }

        public String getFromDate() {
            return fromDate;
        }

        public int getPeriodCode() {
            return periodCode;
        }

        public String getFrequencyText() {
            return frequencyText;
        }

        public int getFrequencyCode() {
            return frequencyCode;
        }

        public String getSourceAccount() {
            return sourceAccount;
        }

        public String getToDate() {
            return toDate;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getNextDate() {
            return nextDate;
        }
    }
}
