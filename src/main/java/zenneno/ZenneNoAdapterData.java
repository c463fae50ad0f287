/*
 * Turns a fetched cheque book sheets response into the group list an expandable adapter reads. It
 * builds one group per sheet, and each group holds exactly one child. The header carries the
 * sheet's serial number as its title and its status as the note. The constructor also writes the
 * response's account and series numbers into the activity's intent, which the adapter reads back
 * when binding children. A null response or a null sheet list leaves the group list empty.
 */
package zenneno;

import android.app.Activity;

import app.expandlist.ExpandableAdapterData;
import androidx.core.util.Pair;

import com.valvirix.mobilebank.rest.model.response.EChequeSheetDetails;
import com.valvirix.mobilebank.rest.model.response.EChequebookSheetsFetchResponse;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ZenneNoAdapterData extends ExpandableAdapterData {
    private List<EChequeSheetDetails> eChequeSheetDetailsList;
    /**
     * Initialized at declaration, so getGroups returns an empty list rather than null when the
     * constructor returns early.
     */
    private List<Pair<GroupKey, List<GroupChild>>> groups = new LinkedList<Pair<GroupKey, List<GroupChild>>>();

    public ZenneNoAdapterData(Activity activity, EChequebookSheetsFetchResponse resp) {
        // With no response, nothing is built and the intent extras are not written.
        if (resp == null)
            return;

        this.eChequeSheetDetailsList = (resp.getEChequeSheetDetailsList());

        // The adapter reads these back from the activity's intent
        activity.getIntent().putExtra("accountNumber",resp.getAccountNo());
        // Key names must match the getStringExtra calls in
        // ZenneNoAdapter.onBindChildViewHolder.
        activity.getIntent().putExtra("seriesNo",resp.getSeriesNo());

        // A null sheet list yields no groups, although the intent extras have already been written
        // above.
        if (this.eChequeSheetDetailsList != null) {
            for (int i = 0; i < eChequeSheetDetailsList.size(); i++) {
                EChequeSheetDetails details = eChequeSheetDetailsList.get(i);
                String chequeSerialNo = details.getSerialNo();
                List<GroupChild> serialNoItems = new ArrayList<>();
                // The list index serves as the id of both the header and its child. The title is
                // the serial number, and the description is a fixed string resource.
                ChequeGroupHeader currentHeader = new ChequeGroupHeader(i, chequeSerialNo, activity.getString(R.string.assigned_cheque_serial_no), -1);
                // The status is stored on the header so that the group binder can choose the color
                // bar from it.
                currentHeader.setNote(details.getStatus());
                ChequeSheetItem currentItem = new ChequeSheetItem(i, details);
                serialNoItems.add(currentItem);
                // For example, three sheets produce three groups with ids 0, 1 and 2, each holding
                // one ChequeSheetItem.
                groups.add(new Pair<GroupKey, List<GroupChild>>(currentHeader, serialNoItems));
            }
        }

    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        // Returns the live list itself, not a copy.
        return groups;
    }

    /**
     * Inner, non-static class, so it can only be created through an enclosing ZenneNoAdapterData
     * instance.
     */
    public class ChequeGroupHeader extends GroupItem {

        private String note;

        public ChequeGroupHeader(long id, String title, String description, int iconResId) {
            // Only id, title and description reach GroupItem; the note is set separately through
            // setNote.
            super(id, title, description);
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }

    /**
     * Snapshot of one sheet's details taken when the item is constructed, exposed through getters
     * for child binding.
     */
    public class ChequeSheetItem extends ChildItem {
        private String serialNo;
        private String status;

        private String amount;
        private String branch;
        private String cashTime;
        private String cashDate;
        private String belnotixId;


        private EChequeSheetDetails details;

        public ChequeSheetItem(long id, EChequeSheetDetails details) {
            super(id);
            // With null details, every field stays null and all getters return null.
            if (details == null)
                return;
            this.details = details;

            // Field names differ from the source names: cashDate comes from getDate, cashTime from
            // getTime, and branch from getPayBranch.
            serialNo = details.getSerialNo();
            amount = details.getAmount();
            cashDate = details.getDate();
            cashTime = details.getTime();
            status = details.getStatus();
            status = details.getStatus();

            branch = details.getPayBranch();
            belnotixId = details.getBelnotixId();
        }

        public String getAmount() {
            return amount;
        }

        public String getCashDate() {
            return cashDate;
        }

        public String getBranch() {
            return branch;
        }

        public String getBelnotixId() {
            return belnotixId;
        }

        public String getSerialNo(){
            return serialNo;
        }

        public String getStatus() {
            return status;
        }

        public String getCashTime() {
            return cashTime;
        }
    }

}
