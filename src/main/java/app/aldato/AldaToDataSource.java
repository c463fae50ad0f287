/*
 * Turns one AldaToResult into the data an expandable list reads: a single group whose header shows
 * the result's label, holding a single child that carries six amount strings copied from the
 * result. The constructor builds the whole structure once, and getGroups returns that same list on
 * every call, so the adapter reads only what was built at construction.
 */
package app.aldato;

import android.app.Activity;

import app.expandlist.ExpandableAdapterData;
import app.model.AldaToResult;

import com.valvirix.tosenew.R;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AldaToDataSource extends ExpandableAdapterData {

    /**
     * Holds header and children pairs; only the constructor adds to it, and it adds exactly one
     * pair.
     */
    private List<Pair<GroupKey, List<GroupChild>>> items = new LinkedList<Pair<GroupKey, List<GroupChild>>>();

    public AldaToDataSource(Activity activity, AldaToResult listData) {
        // The label is both the numeric group id and the shown value. A label that is not a
        // base-10 integer, such as "12A", or a null label makes parseLong throw
        // NumberFormatException, so the data source is never built.
        AldaToHeader headerItem = new AldaToHeader(Long.parseLong(listData.getLabel()), listData.getLabel(),
                activity.getString(R.string.account_details_account_number));

        List<GroupChild> groupChildren = new ArrayList<GroupChild>();
        // The child id is fixed at 1 because the group has only one child; the arguments go in the
        // order the AldaToItem constructor expects: the local pair, then the BeyneBanki pair under
        // the interbank names, then the Ft pair.
        AldaToItem childItem = new AldaToItem(1, listData.getMaxTashilatLocalAmount(), listData.getPerTashilatLocalAmount(),
                                                                     listData.getMaxTashilatBeyneBankiAmount(), listData.getPerTashilatBeyneBankiAmount(),
                                                                     listData.getMaxFtAmountOfCustomer(), listData.getRemFtAmountOfCustomer());
        groupChildren.add(childItem);

        Pair<GroupKey, List<GroupChild>> pair = new Pair<GroupKey, List<GroupChild>>(headerItem, groupChildren);

        items.add(pair);
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return items;
    }

    public class AldaToHeader extends GroupItem {

        AldaToHeader(long id, String value, String title) {
            super(id, value, title);
        }
    }

    /**
     * Holds the six amounts as the raw strings from the result; the list adapter formats them and
     * hides a row whose value is "-1".
     */
    public class AldaToItem extends ChildItem {

        private String maxLocalAmount;
        private String perLocalAmount;
        private String maxInterbankAmount;
        private String perInterbankAmount;
        private String maxFtAmount;
        private String remFtAmount;

        public AldaToItem(long id, String maxLocalAmount, String perLocalAmount,
                                    String maxInterbankAmount, String perInterbankAmount,
                                    String maxFtAmount, String remFtAmount) {
            super(id);

            this.maxLocalAmount = maxLocalAmount;
            this.perLocalAmount = perLocalAmount;
            this.maxInterbankAmount = maxInterbankAmount;
            this.perInterbankAmount = perInterbankAmount;
            this.maxFtAmount = maxFtAmount;
            this.remFtAmount = remFtAmount;
        }

        public String getMaxFtAmount() {
            return maxFtAmount;
        }

        public String getMaxInterbankAmount() {
            return maxInterbankAmount;
        }

        public String getMaxLocalAmount() {
            return maxLocalAmount;
        }

        public String getPerInterbankAmount() {
            return perInterbankAmount;
        }

        public String getPerLocalAmount() {
            return perLocalAmount;
        }

        public String getRemFtAmount() {
            return remFtAmount;
        }
    }
}
