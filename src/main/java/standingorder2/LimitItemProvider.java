/*
 * Turns a list of standing order limit records into the group and child pairs that an expandable
 * list shows. The constructor walks the records in order. For each record it builds a header item
 * with the account number and a localized title, and a single child item that copies the record's
 * limit values. getGroups returns the stored list of pairs itself, not a copy.
 */
package standingorder2;

import android.app.Activity;

import app.model.StandingOrderLimitInfo;

import app.expandlist.ExpandableAdapterData;

import com.valvirix.tosenew.R;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LimitItemProvider extends ExpandableAdapterData {
    /**
     * Filled once in the constructor and not changed by the code here afterwards; its order
     * matches orderList.
     */
    private final List<Pair<GroupKey, List<GroupChild>>> rowItems = new LinkedList<>();

    /**
     * @param activity   is used to load the header title.
     * @param accountNo  is account number.
     * @param orderList  is list of limit operation.
     */
    public LimitItemProvider(Activity activity, String accountNo, List<StandingOrderLimitInfo> orderList) {

        // one group per limit entry; the header and its single child share the id
        for (int i = 0; i < orderList.size(); i++) {
            StandingOrderLimitInfo limitInfo = orderList.get(i);
            // Ids are even numbers derived from the index. For example, the third record (i = 2)
            // gets id 4, and the next record gets id 6.
            AccountHeaderItem header = new AccountHeaderItem((i * 2),
                    accountNo,
                    activity.getString(R.string.account_details_account_number));

            List<GroupChild> items = new ArrayList<>();
            // Each group holds exactly one child, so a list of n records yields n groups of one
            // row each.
            items.add(new OperationLimitItem((i * 2), limitInfo));

            Pair<GroupKey, List<GroupChild>> pair = new Pair<GroupKey, List<GroupChild>>(header, items);
            rowItems.add(pair);
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return rowItems;
    }

    /**
     * A header item showing the account number
     */
    public class AccountHeaderItem extends GroupItem {
        /**
         * Passes the id, account number and title unchanged to the base group item.
         */
        AccountHeaderItem(long id, String accountNo, String title) {
            super(id, accountNo, title);
        }
    }

    /**
     * A child item holding the operation limits
     */
    public class OperationLimitItem extends ChildItem {

        /**
         * Amounts are held as long and counts as int. Each field is set only in the constructor
         * and has no setter.
         */
        private long tokenDailyMaxAmount;
        private long accPinDailyMaxAmount;
        private long tokenMaxAmount;
        private long accPinMaxAmount;
        private int tokenMaxCount;
        private int accPinMaxCount;
        private int accPinRemainCount;
        private long loanSoMaxAmount;
        private int tokenRemainCount;
        private long dailyLoanSoRemain;

        public OperationLimitItem(long id, StandingOrderLimitInfo limitInfo) {
            super(id);
            // A null record keeps the id but leaves every limit at zero, the default for these
            // numeric fields.
            if (limitInfo == null)
                return;
            tokenDailyMaxAmount = limitInfo.getTokenDailyMaxAmount();
            accPinDailyMaxAmount = limitInfo.getAccPinDailyMaxAmount();
            // The getTrn getters feed tokenMaxAmount and accPinMaxAmount, so here the field names
            // and the record's getter names differ.
            tokenMaxAmount = limitInfo.getTrnTokenMaxAmount();
            accPinMaxAmount = limitInfo.getTrnAccPinMaxAmount();
            tokenMaxCount = limitInfo.getTokenMaxCount();
            accPinMaxCount = limitInfo.getAccPinMaxCount();
            accPinRemainCount = limitInfo.getAccPinCountRemain();
            loanSoMaxAmount = limitInfo.getLoanSOMaxAmount();
            tokenRemainCount = limitInfo.getTokenCountRemain();
            dailyLoanSoRemain = limitInfo.getDailyLoanSOAmountRemain();
        }


        public int getAccPinRemainCount() {
            return accPinRemainCount;
        }

        public long getAccPinDailyMaxAmount() {
            return accPinDailyMaxAmount;
        }

        public int getAccPinMaxCount() {
            return accPinMaxCount;
        }

        public long getDailyLoanSoRemain() {
            return dailyLoanSoRemain;
        }

        public long getLoanSoMaxAmount() {
            return loanSoMaxAmount;
        }

        public int getTokenRemainCount() {
            return tokenRemainCount;
        }

        public long getTokenDailyMaxAmount() {
            return tokenDailyMaxAmount;
        }

        public int getTokenMaxCount() {
            return tokenMaxCount;
        }

        public long getAccPinMaxAmount() {
            return accPinMaxAmount;
        }

        public long getTokenMaxAmount() {
            return tokenMaxAmount;
        }
    }
}
