/*
 * Turns the repository's transfer sources into expandable-list data. Each source becomes one
 * group, and each group has a single child that carries the card number, type and source-type
 * label. CardOperationsAdapter later reads those children to bind the operation rows. The list is
 * built once, in the constructor, from the repository contents at that moment.
 */
package app.ui.carddetails;

import android.app.Activity;

import app.expandlist.ExpandableAdapterData;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.TransferSource;

import com.valvirix.mobilebank.model.enums.CardType;
import com.valvirix.tosenew.R;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CardListDataSource extends ExpandableAdapterData {

    /**
     * Pairs of header and children, kept in the same order as the repository's source list.
     */
    private List<Pair<GroupKey, List<GroupChild>>> items;

    /**
     * The activity is used only to resolve string resources while building the items.
     */
    public CardListDataSource(Activity activity) {
        items = new LinkedList<Pair<GroupKey, List<GroupChild>>>();

        List<TransferSource> list = AppState.getRepository().getSourceList();
        CardHeaderItem header;
        for(int i=0; i<list.size(); i++){
            TransferSource transferSource = list.get(i);
            // The group id is the numeric value of the source id, so a source id that is not a
            // decimal number makes Long.parseLong throw NumberFormatException and the whole list
            // fails to build.
            header = new CardHeaderItem(Long.parseLong(transferSource.getSourceId()),
                    StringHelper.insertDashes(transferSource.getSourceId()),
                    activity.getString(
                            R.string.card_details_card_number));
            List<GroupChild> childList = new ArrayList<GroupChild>();

            // Child ids are i*2, so the first, second and third sources get ids 0, 2 and 4; each
            // list holds exactly one child.
            childList.add(new CardItem(i*2,transferSource.getSourceId(),
                    transferSource.getCardType(),
                    activity.getString(transferSource.getSourceType().getName())));
            items.add(new Pair<GroupKey, List<GroupChild>>(header,childList));

        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        // Returns the same list object held in items, not a copy.
        return this.items;
    }

    public class CardHeaderItem extends GroupItem {

        CardHeaderItem(long id, String groupName, String itemDescription) {
            super(id, groupName, itemDescription);
        }
    }

    /**
     * The child row model; the adapter casts every child it binds to this type.
     */
    public class CardItem extends ChildItem {

        private String cardNumber;
        private CardType cardType;
        private String cardTypeName;

        public CardItem(long id, String cardNumber, CardType cardType, String cardTypeName) {
            super(id);

            this.cardNumber = cardNumber;
            this.cardType = cardType;
            this.cardTypeName = cardTypeName;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }

        public CardType getCardType() {
            return cardType;
        }
    }
}
