/*
 * Turns a list of ForeignIdentity receivers into the group and child pairs the expandable list
 * shows. Each receiver becomes one ReceiverHeader group with exactly one ReceiverItem child, in
 * list order. The header carries the row index that is later used for remove. A null list yields
 * no groups.
 */
package zenbenix;

import android.app.Activity;
import android.text.TextUtils;

import app.expandlist.ExpandableAdapterData;
import app.model.ForeignIdentity;
import androidx.core.util.Pair;

import com.valvirix.mobilebank.model.enums.FenteRaIdType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ZenbeNixDataSource  extends ExpandableAdapterData {


    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        // Returns the field itself, which the constructor fills.
        return groups;
    }

    private final List<Pair<GroupKey, List<GroupChild>>> groups = new LinkedList<>();


    public ZenbeNixDataSource(Activity activity, boolean deleteVisible, List<ForeignIdentity> receiverItems) {

        if(receiverItems == null)
            return;

        for (int i = 0; i < receiverItems.size(); i++) {


            ForeignIdentity item = receiverItems.get(i);
            // The int id type is turned into a string code to look up the enum constant.
            FenteRaIdType type = FenteRaIdType.getFenteRaIdTypeByCode(item.getIdType() + "");

            List<GroupChild> children = new ArrayList<>();
            // The error is the issue place unless it is empty or "ok" in any case. For example,
            // "OK" gives "" and hasError false.
            String error = "";
            if(!TextUtils.isEmpty(item.getIssuePlace()) && !item.getIssuePlace().equalsIgnoreCase("ok"))
                error = item.getIssuePlace();
            // The child gets the raw issue place even when it is "ok"; the adapter filters that
            // value. The group and child of row i share the id i*2, for example 0, 2, 4.
            children.add(new ReceiverItem(i * 2, type, item.getIdCode(), item.getExpiryDate(),
                     item.getIssuePlace()));

            // The header gets the id code as nationalid, the expiry date as matchName, the row
            // index i as the string rowNumber, and whether an error was found.
            GroupItem groupItem = new ReceiverHeader(i*2, item.getIdCode(),item.getExpiryDate(), deleteVisible, i+"",!error.equals(""));

            Pair<GroupKey, List<GroupChild>> group = new Pair<>((GroupKey) groupItem, children);

            groups.add(group);

        }
    }



    public class ReceiverHeader extends GroupItem {


        /**
         * Tells the adapter whether to show the delete control; every header of one data source
         * gets the same value.
         */
        private boolean deletable;
        private String rowNumber;
        private boolean hasError;

        ReceiverHeader(long id,String nationalid, String matchName,boolean deletable,String rowNumber,boolean hasError) {

            super(id, nationalid, matchName);
            this.deletable = deletable;
            this.rowNumber = rowNumber;
            this.hasError = hasError;
        }

        public String getRowNumber() {
            return rowNumber;
        }
        public boolean hasError() {return hasError;}
        public boolean isDeletable() {
            return deletable;
        }
    }

    public class ReceiverItem extends ChildItem {

        private FenteRaIdType type;
        private String nationalId;
        private String name;
        private String errorMessage;



        public ReceiverItem(long id, FenteRaIdType type, String idCode, String matchName, String errorMessage) {
            super(id);
            this.type = type;
            this.nationalId = idCode;
            this.name = matchName;
            this.errorMessage = errorMessage;

        }

        public String getNationalId() {
            return nationalId;
        }

        public FenteRaIdType getType() {
            return type;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getName() {
            return name;
        }
    }

}
