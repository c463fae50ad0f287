/*
 * Builds the frequently-used list data from the repository's favorites when it is constructed.
 * Each AccountInfo becomes one group item paired with a list holding a single child. Card, IBAN
 * and LOAN_IBAN entries have their branch name reformatted with dashes, and every item gets the
 * same delete flag.
 */
package app.frequentlyused;

import androidx.core.util.Pair;
import app.expandlist.ExpandableAdapterData;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.AccountInfo;
import com.valvirix.mobilebank.model.enums.FrequentlyUsedType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FrequentlyUsedListData extends ExpandableAdapterData {
    /**
     * Filled once in the constructor and returned as-is by getGroups, in the repository's order.
     */
    private List<Pair<GroupKey, List<GroupChild>>> items;

    public FrequentlyUsedListData(final boolean deleteVisible) {
        final List<AccountInfo> frequentlyUsedInfoList = AppState.getRepository().getFavorites();
        items = new LinkedList<>();
        int counter = 0;
        // counter rises with i, so the ids are 0, 2, 4 and so on; the third favorite gets id 4 for
        // its group and its child.
        for (int i = 0; i < frequentlyUsedInfoList.size(); i++, counter++) {
            final AccountInfo info = frequentlyUsedInfoList.get(i);
            // The holder becomes the title and the branch name the description. The account number
            // is kept as the item's code, which the click and delete callbacks pass on.
            String name = info.getBranchName();
            if (info.getAccountTypeCode().equals(FrequentlyUsedType.CARD) ||
                    info.getAccountTypeCode().equals(FrequentlyUsedType.IBAN) || info.getAccountTypeCode().equals(FrequentlyUsedType.LOAN_IBAN)) {
                name = StringHelper.insertDashes(info.getBranchName());
            }
            // each group has a single child that shares the group's id
            final FrequentlyUsedListData.FrequentlyUsedItem item = new FrequentlyUsedListData.FrequentlyUsedItem(
                    counter * 2, info.getHolder(), name, info.getAccountTypeCode(), info.getAccountNo(), deleteVisible);
            List<GroupChild> children = new ArrayList<GroupChild>();
            children.add(new FrequentlyUsedItemId(counter * 2));
            items.add(new Pair<GroupKey, List<GroupChild>>(item, children));
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return items;
    }


    /**
     * Group row model that adds the favorite's type, its account number as code, and the delete
     * flag read by the adapter.
     */
    public class FrequentlyUsedItem extends GroupItem {
        private FrequentlyUsedType itemType;
        private String code;
        private boolean deleteVisible;

        FrequentlyUsedItem(final long id, final String title, final String desc, final FrequentlyUsedType itemType, final String code, final boolean deleteVisible) {
            super(id, title, desc);
            this.itemType = itemType;
            this.code = code;
            this.deleteVisible = deleteVisible;
        }

        public String getCode() {
            return code;
        }

        public FrequentlyUsedType getItemType() {
            return itemType;
        }

        public boolean isDeleteVisible() {
            return deleteVisible;
        }
    }

    public class FrequentlyUsedItemId extends ChildItem {

        public FrequentlyUsedItemId(final long id) {
            super(id);
        }

    }
}
