/*
 * Turns a list of AccountTransferLimit records into expandable-list groups, one per record, in
 * input order. For each record the constructor builds a header keyed by the account number and a
 * single child that carries every limit as a display string. Each amount goes through formatValue,
 * which keeps "-1" verbatim so that the adapter can test for it and hide that row. getGroups
 * returns the built list. The two inner classes are the group and child types that the list
 * adapter reads back.
 */
package app.transferlimit;

import androidx.core.util.Pair;
import android.app.Activity;

import app.expandlist.ExpandableAdapterData;
import app.messages.BankAccountUtils;
import app.model.AccountTransferLimit;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AccountTransferLimitDataSource extends ExpandableAdapterData {
    /**
     * Filled only by the constructor, so an empty input list gives no groups. getGroups hands out
     * this same instance.
     */
    private final List<Pair<GroupKey, List<GroupChild>>> sections = new LinkedList<>();

    /**
     * activityRef supplies string resources and the currency formatter. limits must not be null,
     * and each record must return a non-null account, or a NullPointerException is thrown while
     * building.
     */
    public AccountTransferLimitDataSource(Activity activityRef, List<AccountTransferLimit> limits) {
        for (int i = 0; i < limits.size(); i++) {
            AccountTransferLimit transferLimit = limits.get(i);
            // Long.parseLong throws NumberFormatException unless the account number is a plain
            // decimal integer. The parsed number becomes the header's numeric id, and the original
            // string becomes its item id.
            GroupKey header = new AccountNumberHeader(Long.parseLong(transferLimit.getAccount().getAccountNo()), transferLimit.getAccount().getAccountNo(), activityRef.getString(R.string.account_details_account_number));
            List<GroupChild> items = new ArrayList();
            // Child ids are i * 2, so the first three records get ids 0, 2 and 4. The constructor
            // takes 23 String arguments by position, so swapping two of them still compiles. The
            // order here must match AccountTransferLimitItem's parameter list, where the Pol
            // values come as max, per, rem and then the token-base values in that same order. The
            // final time value is passed raw, without formatValue.
            items.add(new AccountTransferLimitItem(
                    i * 2,
                    transferLimit.getAccount().getCurrency(),
                    formatValue(activityRef, transferLimit, transferLimit.getMaxTransferToOther()),
                    formatValue(activityRef, transferLimit, transferLimit.getMaxTransferToOtherTokenBase()),
                    formatValue(activityRef, transferLimit, transferLimit.getMaxPayaTransfer()),
                    formatValue(activityRef, transferLimit, transferLimit.getMaxTransferToOwn()),
                    formatValue(activityRef, transferLimit, transferLimit.getRemTransferToOther()),
                    formatValue(activityRef, transferLimit, transferLimit.getRemTransferToOtherTokenBase()),
                    formatValue(activityRef, transferLimit, transferLimit.getRemPayaTransfer()),
                    formatValue(activityRef, transferLimit, transferLimit.getRemTransferToOwn()),
                    formatValue(activityRef, transferLimit, transferLimit.getMaxSatnaTransfer()),
                    formatValue(activityRef, transferLimit, transferLimit.getMaxSatnaTransferTokenBase()),
                    formatValue(activityRef, transferLimit, transferLimit.getRemSatnaTransfer()),
                    formatValue(activityRef, transferLimit, transferLimit.getRemSatnaTransferTokenBase()),
                    formatValue(activityRef, transferLimit, transferLimit.getPerPayaTransfer()),
                    formatValue(activityRef, transferLimit, transferLimit.getPerSatnaTransferTokenBase()),
                    formatValue(activityRef, transferLimit, transferLimit.getPerTransferToOther()),
                    formatValue(activityRef, transferLimit, transferLimit.getPerTransferToOtherTokenBase()),
                    formatValue(activityRef, transferLimit, transferLimit.getMaxPolTransfer()),
                    formatValue(activityRef, transferLimit, transferLimit.getPerPolTransfer()),
                    formatValue(activityRef, transferLimit, transferLimit.getRemPolTransfer()),
                    formatValue(activityRef, transferLimit, transferLimit.getMaxPolTransferTokenBase()),
                    formatValue(activityRef, transferLimit, transferLimit.getPerPolTransferTokenBase()),
                    formatValue(activityRef, transferLimit, transferLimit.getRemPolTransferTokenBase()),
                    transferLimit.getPayaSatnaTime()));
            // Each group holds exactly one child item.
            sections.add(new Pair(header, items));
        }
    }

    /**
     * Returns "-1" unchanged as the marker that the adapter tests to hide a row. Any other value
     * is formatted in the account's currency. A null value throws NullPointerException at the
     * equalsIgnoreCase call.
     */
    private String formatValue(Activity activity, AccountTransferLimit transferLimit, String value) {
        if (value.equalsIgnoreCase("-1")) {
            return value;
        } else {
            return BankAccountUtils.formatAmountDefault(activity, transferLimit.getAccount().getCurrency(), value);
        }
    }

    /**
     * Returns the list built in the constructor, and the same instance on every call.
     */
    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return sections;
    }

    /**
     * Non-static inner class, so each item keeps a reference to its enclosing data source. Every
     * amount field holds either a currency-formatted string or "-1". satnaPayaTime holds the
     * record's value unchanged.
     */
    public class AccountTransferLimitItem extends ChildItem {
        private final String maxTransferToOwn;
        private final String maxTransferToOther;
        private final String maxTransferToOtherTokenBase;
        private final String remainedTransferToOwn;
        private final String remainedTransferToOther;
        private final String remainedTransferToOtherTokenBase;
        private final String maxPayaTransfer;
        private final String remainedPayaTransfer;
        private final String maxSatnaTransfer;
        private final String maxSatnaTransferTokenBase;
        private final String remainedSatnaTransfer;
        private final String remainedSatnaTransferTokenBase;
        private final String perPayaTransfer;
        private final String perSatnaTransferTokenBase;
        private final String perTransferToOther;
        private final String perTransferToOtherTokenBase;
        /**
         * The account's currency, stored by the constructor. No getter for it exists in this
         * class.
         */
        private final Currency accountType;
        /**
         * These Pol fields are not final, but in this class they are assigned only in the
         * constructor.
         */
        private String maxPolTransfer;
        private String remainedPolTransfer;
        private String perPolTransfer;
        private String perPolTransferTokenBase;
        private final String satnaPayaTime;
        private String maxPolTransferTokenBase;
        private String remainedPolTransferTokenBase;

        /**
         * Assigns each argument to the field of the same name and passes id to ChildItem. Since
         * every value is a String, the caller's argument order is the only thing that ties a value
         * to its field.
         */
        public AccountTransferLimitItem(long id, Currency accountType, String maxTransferToOther, String maxTransferToOtherTokenBase, String maxPayaTransfer, String maxTransferToOwn, String remainedTransferToOther, String remainedTransferToOtherTokenBase, String remainedPayaTransfer, String remainedTransferToOwn, String maxSatnaTransfer, String maxSatnaTransferTokenBase, String remainedSatnaTransfer, String remainedSatnaTransferTokenBase, String perPayaTransfer, String perSatnaTransferTokenBase, String perTransferToOther, String perTransferToOtherTokenBase, String maxPolTransfer, String perPolTransfer, String remainedPolTransfer, String maxPolTransferTokenBase, String perPolTransferTokenBase, String remainedPolTransferTokenBase, String satnaPayaTime) {
            super(id);

            this.accountType = accountType;
            this.maxTransferToOther = maxTransferToOther;
            this.maxTransferToOtherTokenBase = maxTransferToOtherTokenBase;
            this.maxPayaTransfer = maxPayaTransfer;
            this.maxTransferToOwn = maxTransferToOwn;
            this.remainedTransferToOther = remainedTransferToOther;
            this.remainedTransferToOtherTokenBase = remainedTransferToOtherTokenBase;
            this.remainedPayaTransfer = remainedPayaTransfer;
            this.remainedTransferToOwn = remainedTransferToOwn;
            this.maxSatnaTransfer = maxSatnaTransfer;
            this.maxSatnaTransferTokenBase = maxSatnaTransferTokenBase;
            this.remainedSatnaTransfer = remainedSatnaTransfer;
            this.remainedSatnaTransferTokenBase = remainedSatnaTransferTokenBase;
            this.perPayaTransfer = perPayaTransfer;
            this.perSatnaTransferTokenBase = perSatnaTransferTokenBase;
            this.perTransferToOther = perTransferToOther;
            this.perTransferToOtherTokenBase = perTransferToOtherTokenBase;
            this.maxPolTransferTokenBase = maxPolTransferTokenBase;
            this.maxPolTransfer = maxPolTransfer;
            this.remainedPolTransfer = remainedPolTransfer;
            this.perPolTransfer = perPolTransfer;
            this.perPolTransferTokenBase = perPolTransferTokenBase;
            this.remainedPolTransferTokenBase = remainedPolTransferTokenBase;
            this.satnaPayaTime = satnaPayaTime;
        }

        /**
         * Each getter returns the stored string as it is, either a formatted amount or "-1", and
         * the adapter reads each one once per bind.
         */
        public String getMaxTransferToOwn() {
            return maxTransferToOwn;
        }

        public String getRemainedTransferToOwn() {
            return remainedTransferToOwn;
        }

        public String getMaxTransferToOther() {
            return maxTransferToOther;
        }

        public String getMaxTransferToOtherTokenBase() {
            return maxTransferToOtherTokenBase;
        }

        public String getMaxPayaTransfer() {
            return maxPayaTransfer;
        }

        public String getRemainedTransferToOther() {
            return remainedTransferToOther;
        }

        public String getRemainedTransferToOtherTokenBase() {
            return remainedTransferToOtherTokenBase;
        }

        public String getRemainedPayaTransfer() {
            return remainedPayaTransfer;
        }

        public String getMaxSatnaTransfer() {
            return maxSatnaTransfer;
        }

        public String getMaxSatnaTransferTokenBase() {
            return maxSatnaTransferTokenBase;
        }

        public String getRemainedSatnaTransfer() {
            return remainedSatnaTransfer;
        }

        public String getRemainedSatnaTransferTokenBase() {
            return remainedSatnaTransferTokenBase;
        }

        public String getPerPayaTransfer() {
            return perPayaTransfer;
        }

        public String getPerSatnaTransferTokenBase() {
            return perSatnaTransferTokenBase;
        }

        public String getPerTransferToOther() {
            return perTransferToOther;
        }

        public String getPerTransferToOtherTokenBase() {
            return perTransferToOtherTokenBase;
        }

        public String getMaxPolTransfer() {
            return maxPolTransfer;
        }

        public String getRemainedPolTransfer() {
            return remainedPolTransfer;
        }

        public String getPerPolTransfer() {
            return perPolTransfer;
        }

        public String getPerPolTransferTokenBase() {
            return perPolTransferTokenBase;
        }

        public String getRemainedPolTransferTokenBase() {
            return remainedPolTransferTokenBase;
        }

        public String getSatnaPayaTime() {
            return satnaPayaTime;
        }

        public String getMaxPolTransferTokenBase() {
            return maxPolTransferTokenBase;
        }
    }

    /**
     * Group header for one account: its id is the account number parsed to a long, its itemId is
     * the original string, and its title is the localized account-number label.
     */
    public class AccountNumberHeader extends GroupItem {

        /**
         * Package-private, so only code in this package, such as the data source constructor,
         * creates headers.
         */
        AccountNumberHeader(long id, String itemId, String title) {
            super(id, itemId, title);
        }
    }
}
