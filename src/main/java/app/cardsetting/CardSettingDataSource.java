/*
 * Builds one list group per transfer source, in getSourceList order. Each group is headed by the
 * source id under a card-number title and holds one child that carries no data. The groups are
 * built once in the constructor, and getGroups returns that same list.
 */
package app.cardsetting;

import android.app.Activity;

import app.expandlist.ExpandableAdapterData;
import app.model.TransferData;
import app.model.TransferSource;

import com.valvirix.tosenew.R;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CardSettingDataSource extends ExpandableAdapterData {

    private List<Pair<GroupKey, List<GroupChild>>> items;

    public CardSettingDataSource(Activity activity, TransferData userInfo) {

        List<TransferSource> sourceList = userInfo.getSourceList();

        items = new LinkedList<>();

        // An empty source list gives no groups; a null one throws NullPointerException on size().
        for (int i = 0; i < sourceList.size(); i++) {

            TransferSource transferSource = sourceList.get(i);

            String title = activity.getString(R.string.account_details_card_number);

            // The source id is also the numeric group id; a non-numeric id throws
            // NumberFormatException and stops the whole build.
            CardSettingHeader cardSettingHeader = new CardSettingHeader(Long.parseLong(transferSource.getSourceId()),
                    transferSource.getSourceId(),
                    title);

            List<GroupChild> groupChildren = new ArrayList<>();
            // Child ids follow the source index times two, so 0, 2, 4 and so on; the third source
            // (i = 2) gets id 4.
            CardSettingItem childItem = new CardSettingItem(2 * i);
            groupChildren.add(childItem);

            Pair<GroupKey, List<GroupChild>> pair = new Pair<>(cardSettingHeader, groupChildren);

            items.add(pair);
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return items;
    }

    public class CardSettingHeader extends GroupItem {

        CardSettingHeader(long id, String value, String title) {
            super(id, value, title);
        }
    }

    public class CardSettingItem extends ChildItem {

        public CardSettingItem(long id) {
            super(id);
        }
    }
}
