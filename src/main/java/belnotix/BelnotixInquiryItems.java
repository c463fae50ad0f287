/*
 * Builds the expandable-list data for the cheque-owner inquiry: one group per owner, titled with
 * the owner's key and holding a single header child. Groups keep the order of the input list, and
 * a null list gives no groups.
 */
package belnotix;

import android.app.Activity;

import androidx.core.util.Pair;

import app.model.KeyValue;

import app.expandlist.ExpandableAdapterData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BelnotixInquiryItems extends ExpandableAdapterData {

    private List<Pair<GroupKey, List<GroupChild>>> items;

    public BelnotixInquiryItems(Activity activity, List<KeyValue> chequeOwners) {
        items = new LinkedList<>();
        // A null owner list leaves items empty, so getGroups returns an empty list rather than
        // null.
        if (chequeOwners == null) {
            return;
        }
        for (int i = 0; i < chequeOwners.size(); i++) {
            KeyValue chequeOwner = chequeOwners.get(i);
            // Ids step by two from the index, e.g. the owner at index 3 gets id 6, and its header
            // child reuses that same id.
            long id = 2 * i;
            items.add(new Pair<GroupKey, List<GroupChild>>(
                            new DetailItem(id, chequeOwner.getKey(), ""),
                            createHeaderList(id)
                    )
            );
        }
    }

    /**
     * Always returns a one-element list whose only child carries the group's id.
     */
    private List<GroupChild> createHeaderList(long id) {
        List<GroupChild> children = new ArrayList<>();
        children.add(new HeaderItem(id));
        return children;
    }

    public class DetailItem extends GroupItem {

        public DetailItem(long id, String title, String value) {
            super(id, title, value);
        }
    }

    public class HeaderItem extends ChildItem {
        public HeaderItem(long id) {
            super(id);
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return items;
    }
}
