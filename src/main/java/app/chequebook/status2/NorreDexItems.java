/*
 * Converts a response's status detail array into the group and child pairs that getGroups hands to
 * the expandable list. Each array element becomes one group whose key is its formatted status date
 * and whose value is a fixed label string. Each group holds exactly one child carrying that
 * element's time, status and description. The group and its child both take the element's index as
 * id, so element 2 gives group 2 and child 2. A null response or null array leaves the list empty.
 */
package app.chequebook.status2;

import androidx.core.util.Pair;
import android.app.Activity;

import com.valvirix.mobilebank.model.enums.MidevexChangeStatus;
import com.valvirix.mobilebank.rest.model.response.EChequebookReqStatusDetailRespParams;
import com.valvirix.mobilebank.rest.model.response.EChequebookReqStatusDetailsResponse;
import com.valvirix.tosenew.R;

import app.expandlist.ExpandableAdapterData;
import app.messages.StringHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NorreDexItems extends ExpandableAdapterData {

    /**
     * Insertion order follows the array order. getGroups returns this same list.
     */
    private List<Pair<ExpandableAdapterData.GroupKey, List<ExpandableAdapterData.GroupChild>>> items = new LinkedList<>();
    List<EChequebookReqStatusDetailRespParams> statusParams;

    public NorreDexItems(Activity activity, EChequebookReqStatusDetailsResponse details) {
        if (details == null) return;

        statusParams = details.getStatusDetailArray();
        if (statusParams != null) {
            for (int i = 0; i < statusParams.size(); i++) {
                EChequebookReqStatusDetailRespParams detailRespParams = statusParams.get(i);
                List<ExpandableAdapterData.GroupChild> childs = new ArrayList<>();
                // formatDateSlashes output gets a trailing space before it becomes the group key.
                NorreDexHeader group = new NorreDexHeader(i,
                        StringHelper.formatDateSlashes(detailRespParams.getStatusDate()) + " ",
                        activity.getString(R.string.cheque_book_request_last_change_status_date));
                childs.add(new NorreDexEntry(i, detailRespParams));
                // The raw Pair constructor makes this an unchecked conversion to the declared
                // element type.
                items.add(new Pair(group, childs));
            }
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return items;
    }

    public class NorreDexHeader extends GroupItem {

        public NorreDexHeader(long id, String key, String value) {
            super(id, key, value);
        }

    }

    public class NorreDexEntry extends ChildItem {

        /**
         * Holds getName() of the looked-up status, which the adapter passes to getString as a
         * string resource id.
         */
        private int statusCode;
        private String description;
        private String date;
        private EChequebookReqStatusDetailRespParams params;
        private String changeTime;

        public NorreDexEntry(long id, EChequebookReqStatusDetailRespParams params) {
            super(id);
            // With null params every field keeps its default: statusCode 0, the strings null.
            if (params == null) return;
            this.params = params;
            this.date = params.getStatusDate();
            this.changeTime = params.getStatusTime();
            // The status string is parsed as a decimal int, so "3" looks up code 3. A non-numeric
            // status throws NumberFormatException out of the constructor.
            this.statusCode = MidevexChangeStatus.getChangeStatusbyCode(Integer.parseInt(params.getStatus())).getName();
            this.description = params.getDescription();
        }

        public String getDescription() {
            return description;
        }

        public int getStatusNameResId() {
            return statusCode;
        }

        public String getChangeTime() {
            return changeTime;
        }

    }

}
