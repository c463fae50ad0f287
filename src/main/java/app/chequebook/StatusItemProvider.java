/*
 * Turns a status details response into the groups an expandable list reads. There is one group per
 * status detail, in the order of the response. Each group has a header with the formatted status
 * date and a label, and it holds a single DetailItem child. The groups are built once in the
 * constructor, and getGroups returns that same list on every call. A null response or a null
 * detail list gives no groups.
 */
package app.chequebook;

import androidx.core.util.Pair;
import android.app.Activity;

import app.expandlist.ExpandableAdapterData;
import app.messages.StringHelper;

import com.valvirix.mobilebank.model.enums.MidevexChangeStatus;
import com.valvirix.mobilebank.rest.model.response.EChequebookReqStatusDetailRespParams;
import com.valvirix.mobilebank.rest.model.response.EChequebookReqStatusDetailsResponse;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class StatusItemProvider extends ExpandableAdapterData {

    private List<Pair<GroupKey, List<GroupChild>>> items = new LinkedList<>();
    List<EChequebookReqStatusDetailRespParams> params;

    public StatusItemProvider(Activity activity, EChequebookReqStatusDetailsResponse response) {
        if (response == null)
            return;
        params = response.getStatusDetailArray();

        if (params != null) {
            // The loop index is the group key of both the header and its child, so keys run 0, 1,
            // 2 in order. For example, the third detail becomes group 2 with a child whose parent
            // key is 2.
            int i = 0;
            for (; i < params.size(); i++) {
                EChequebookReqStatusDetailRespParams param = params.get(i);

                // The formatted date with a trailing space is the header title, and the label
                // string is its description.
                HeaderItem headerItem = new HeaderItem(
                        i,
                        StringHelper.formatDateSlashes(param.getStatusDate()) + " ",
                        activity.getString(R.string.cheque_book_request_last_change_status_date));

                List<GroupChild> childList = new ArrayList<>();

                childList.add(new DetailItem(i, param));

                items.add(new Pair<>(headerItem, childList));
            }
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return items;
    }

    public class HeaderItem extends GroupItem {

        public HeaderItem(long groupKey, String title, String description) {
            super(groupKey,title, description);
        }
    }

    public class DetailItem extends ChildItem {

        private String title;

        private String date;

        private int statusNameResId;

        private String description;


        private EChequebookReqStatusDetailRespParams params;

        public DetailItem(long parentGroupKey, EChequebookReqStatusDetailRespParams params) {
            super(parentGroupKey);
            // With null params, every field keeps its default: null strings and a status resource
            // id of 0.
            if (params == null)
                return;


            this.params = params;
            // title holds the status date, while date holds the status time, which is what getDate
            // hands to the adapter.
            this.title = params.getStatusDate();
            this.date = params.getStatusTime();
            // The status must be a decimal integer string. A null or non-numeric status makes
            // parseInt throw NumberFormatException. The matched enum's getName supplies the string
            // resource id the adapter shows.
            this.statusNameResId = MidevexChangeStatus.getChangeStatusbyCode(Integer.parseInt(params.getStatus())).getName();
            this.description = params.getDescription();


        }

        public String getDescription() {
            return description;
        }

        public int getStatusNameResId() {
            return statusNameResId;
        }

        public String getDate() {
            return date;
        }
    }

}
