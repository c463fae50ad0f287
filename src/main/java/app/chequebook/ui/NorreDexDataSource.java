/*
 * Turns a cheque-book request status list response into the groups an expandable list shows. The
 * constructor builds one group per response entry, keyed by a HeaderItem whose title is the core
 * request id and whose description is the trace-number label, each holding one StatusItem;
 * getGroups hands that list to the adapter. StatusItem parses the numeric status, cheque type and
 * cheque-book type strings and resolves each to a string resource id through the model enums, so
 * NorreDexViewAdapter only has to look strings up.
 */
package app.chequebook.ui;

import androidx.core.util.Pair;
import android.app.Activity;

import com.valvirix.mobilebank.model.enums.ChequeMediaType;
import com.valvirix.mobilebank.model.enums.ChequeType;
import com.valvirix.mobilebank.model.enums.RequestStatus;
import com.valvirix.mobilebank.rest.model.response.EChequebookReqsStatusListResponse;
import com.valvirix.mobilebank.rest.model.response.EChequebookReqsStatusResponse;
import com.valvirix.tosenew.R;

import app.expandlist.ExpandableAdapterData;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NorreDexDataSource extends ExpandableAdapterData {
    /**
     * Stays empty when the response or its status array is null, so getGroups then returns an
     * empty list rather than null.
     */
    private List<Pair<GroupKey, List<GroupChild>>> items = new LinkedList<>();
    private List<EChequebookReqsStatusResponse> responses;


    public NorreDexDataSource(Activity activity, EChequebookReqsStatusListResponse statusList) {
        if (statusList == null) return;
        responses = statusList.getStatusArray();

        if (responses != null) {
            // One group per request, headed by its trace number, holding a single status row
            for (int i = 0; i < responses.size(); i++) {
                EChequebookReqsStatusResponse response = responses.get(i);
                List<GroupChild> children = new ArrayList<>();
                // The group id and child id both come from the loop index i, so group 0 holds
                // child 0; a space is appended to the request id to form the title.
                HeaderItem headerItem = new HeaderItem(i, response.getCoreReqId() + " ", activity.getString(R.string.midevex_cheque_book_request_status_trace_no));
                children.add(new StatusItem(i, response));
                items.add(new Pair<GroupKey, List<GroupChild>>(headerItem, children));
            }
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return items;
    }

    public class HeaderItem extends GroupItem {

        public HeaderItem(long groupId, String title, String description) {
            super(groupId, title, description);


        }

    }


    public class StatusItem extends ChildItem {
        private String trace;
        private int statusCode;
        private int statusLabelRes;
        private int mediaRes;
        private int chequeTypeRes;
        private EChequebookReqsStatusResponse response;
        private String detail;


        /**
         * Integer.parseInt throws NumberFormatException if the status, cheque type or cheque-book
         * type string is null or not a number, which aborts the whole NorreDexDataSource
         * constructor. For example a reqStatus of "0" gives statusCode 0, which
         * NorreDexViewAdapter treats as revocable.
         */
        public StatusItem(final long itemId, EChequebookReqsStatusResponse response) {
            super(itemId);
            // A null response leaves every field at its default: trace and detail null, the code
            // and resource ids 0.
            if (response == null) return;
            this.response = response;

            this.trace = response.getCoreReqId();
            int coreStatus = Integer.parseInt(response.getReqStatus());
            this.statusCode = coreStatus;
            this.statusLabelRes = RequestStatus.getRequestStatusByCode(coreStatus).getName();
            int chequeType = Integer.parseInt(response.getChequeType());
            this.chequeTypeRes = ChequeType.getChequeTypebyCode(chequeType).getName();
            int chequeBookType = Integer.parseInt(response.getChequebookType());
            this.mediaRes = ChequeMediaType.getChequeMediabyCode(chequeBookType).getName();
            // Holds the sheets text as given; the adapter shows an empty string when it is null.
            this.detail = response.getChequebookSheets();

        }


        public int getChequeTypeRes() {
            return chequeTypeRes;
        }

        public String getDetail() {
            return detail;
        }

        public int getMediaRes() {
            return mediaRes;
        }

        public String getTrace() {
            return trace;
        }

        public int getStatusCode() {
            return statusCode;
        }


        public int getStatusLabelRes() {
            return statusLabelRes;
        }
    }
}
