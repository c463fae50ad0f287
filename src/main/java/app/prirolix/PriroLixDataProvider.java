/*
 * Turns one AccountInfo2 into the list data: a single group keyed by the account number holding a
 * single TransferLimitItem child. The constructor builds everything once, and getGroups hands out
 * the same list afterwards. AccountGroup and TransferLimitItem are inner classes, so each instance
 * needs an enclosing provider, and the constructor creates them on this object. The adapter reads
 * the child back through getAdapterData().getChildItem and casts it to TransferLimitItem.
 */
package app.prirolix;

import android.app.Activity;

import app.model.AccountInfo2;

import app.expandlist.ExpandableAdapterData;

import androidx.core.util.Pair;

import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PriroLixDataProvider extends ExpandableAdapterData {

    /**
     * Pairs each group key with its list of children; this list always holds exactly one pair.
     */
    private final List<Pair<ExpandableAdapterData.GroupKey, List<ExpandableAdapterData.GroupChild>>> groups;


    public PriroLixDataProvider(Activity activity, AccountInfo2 accountInfo) {
        groups = new LinkedList<>();
        // Long.parseLong needs the account number to be a decimal string within long range;
        // otherwise NumberFormatException leaves the constructor. The number serves as both id and
        // text, with the account-number label string as the third argument.
        final AccountGroup group = new AccountGroup(Long.parseLong(accountInfo.getNumber()), accountInfo.getNumber(),
                activity.getString(R.string.account_details_account_number));
        final List<ExpandableAdapterData.GroupChild> children = new ArrayList<>();
        // Child id 1 and thirteen values in TransferLimitItem's parameter order; each getter on
        // the item returns whatever AccountInfo2 getter sits in its position here.
        children.add(new PriroLixDataProvider.TransferLimitItem(
                1L,
                accountInfo.getMaxTransferToOwn(),
                accountInfo.getBranch(),
                accountInfo.getPerTransferToOwn(),
                accountInfo.getType(),
                accountInfo.getPerTransferToOther(),
                accountInfo.getMaxPayaTransfer(),
                accountInfo.getPerPayaTransfer(),
                accountInfo.getMaxSatnaTransfer(),
                accountInfo.getStatus(),
                accountInfo.getTitle(),
                accountInfo.getRemFtAmountOfCustomer(),
                accountInfo.getOwner()));

        // A single group with a single child, so the adapter shows one group row with one child
        // row beneath it.
        groups.add(new Pair<>(group, children));
    }

    @Override
    public List<Pair<ExpandableAdapterData.GroupKey, List<ExpandableAdapterData.GroupChild>>> getGroups() {
        // Returns the live list rather than a copy, so changes made by a caller change this
        // provider's data.
        return groups;
    }

    public class AccountGroup extends ExpandableAdapterData.GroupItem {

        /**
         * Package-private, so only code in app.prirolix creates groups, and an enclosing provider
         * is needed.
         */
        AccountGroup(long id, String text, String mPinned) {
            super(id, text, mPinned);
        }
    }

    /**
     * Holds every amount as a String. The value "-1" in a field tells PriroLixAdapter to
     * hide that row.
     */
    public class TransferLimitItem extends ExpandableAdapterData.ChildItem {
        public String getCustomizedMaxFt() {
            return customizedMaxFt;
        }

        /**
         * Set only in the constructor and never changed afterwards; no setters exist.
         */
        private String maxTransferToOwn, remTransferToOwn, perTransferToOwn,
                maxTransferToOther, perTransferToOther, maxPayaTransfer, perPayaTransfer,
                maxSatnaTransfer, perSatnaTransfer, customizedMaxFt, customizedRemFt;

        /**
         * Stores each argument as given, with no checks, so null values stay null and reach the
         * adapter.
         */
        public TransferLimitItem(long id, String maxTransferToOwn, String remTransferToOwn, String perTransferToOwn,
                                 String maxTransferToOther, String perTransferToOther,
                                 String maxPayaTransfer, String perPayaTransfer,
                                 String maxSatnaTransfer, String perSatnaTransfer,
                                 String customizedMaxFt, String customizedRemFt, String satnaPayaTime) {
            super(id);
            this.maxTransferToOwn = maxTransferToOwn;
            this.remTransferToOwn = remTransferToOwn;
            this.perTransferToOwn = perTransferToOwn;
            this.maxTransferToOther = maxTransferToOther;
            this.perTransferToOther = perTransferToOther;
            this.maxPayaTransfer = maxPayaTransfer;
            this.perPayaTransfer = perPayaTransfer;
            this.maxSatnaTransfer = maxSatnaTransfer;
            this.perSatnaTransfer = perSatnaTransfer;
            this.customizedMaxFt = customizedMaxFt;
            this.customizedRemFt = customizedRemFt;
            this.satnaPayaTime = satnaPayaTime;
        }

        public String getMaxTransferToOwn() {
            return maxTransferToOwn;
        }

        public String getRemTransferToOwn() {
            return remTransferToOwn;
        }

        public String getPerTransferToOwn() {
            return perTransferToOwn;
        }

        public String getMaxTransferToOther() {
            return maxTransferToOther;
        }

        public String getPerTransferToOther() {
            return perTransferToOther;
        }

        public String getMaxPayaTransfer() {
            return maxPayaTransfer;
        }

        public String getPerPayaTransfer() {
            return perPayaTransfer;
        }

        public String getMaxSatnaTransfer() {
            return maxSatnaTransfer;
        }

        public String getPerSatnaTransfer() {
            return perSatnaTransfer;
        }

        public String getCustomizedRemFt() {
            return customizedRemFt;
        }

        /**
         * The one final field; the adapter shows it as raw text.
         */
        private final String satnaPayaTime;

        public String getSatnaPayaTime() {
            return satnaPayaTime;
        }
    }

}
