/*
 * Turns a request-status list response into the groups of an expandable list: one group per
 * response, each with a NorreDexHeader carrying the request id and exactly one NorreDexItem child.
 * The item converts the response's numeric code strings into string resource ids when it is built,
 * so binding only has to look up text. getGroups returns the sections built by the constructor.
 */
package app.chequebook.status;

import android.app.Activity;

import com.valvirix.mobilebank.model.enums.ChequeMediaType;
import com.valvirix.mobilebank.model.enums.ChequeType;
import com.valvirix.mobilebank.model.enums.RequestStatus;
import com.valvirix.mobilebank.rest.model.response.EChequebookReqsStatusListResponse;
import com.valvirix.mobilebank.rest.model.response.EChequebookReqsStatusResponse;
import com.valvirix.tosenew.R;

import app.expandlist.ExpandableAdapterData;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NorreDexSections extends ExpandableAdapterData {
    private List<EChequebookReqsStatusResponse> responses;
    private List<Pair<GroupKey, List<GroupChild>>> sections;

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return this.sections;
    }

    public NorreDexSections(Activity activity, EChequebookReqsStatusListResponse statusList) {
        // Created before the null check, so a null response still yields an empty, non-null group
        // list.
        sections = new LinkedList<>();

        if (statusList == null)
            return;

        responses = statusList.getStatusArray();
        if (responses != null)
            for (int i = 0; i < responses.size(); ++i) {
                EChequebookReqsStatusResponse operation = responses.get(i);

                List<GroupChild> items = new ArrayList<GroupChild>();
                // The loop index is the id of both the header and its child; for example, the
                // third response gets id 2 for both. A space is appended to the request id, and
                // the trace-number label becomes the header's detail text.
                NorreDexHeader header = new NorreDexHeader(i, operation.getCoreReqId() + " ",
                        activity.getString(R.string.midevex_cheque_book_request_status_trace_no));
                items.add(new NorreDexItem(i, operation));

                this.sections.add(new Pair<GroupKey, List<GroupChild>>(header, items));
            }
    }

    public class NorreDexHeader extends GroupItem {
        public NorreDexHeader(long id, String traceNo, String detail) {
            super(id, traceNo, detail);
        }
    }

    public class NorreDexItem extends ChildItem {
        private EChequebookReqsStatusResponse response;
        private String traceNo;
        private int statusResId;
        private String detail;
        private int typeResId;
        private int mediaResId;

        public NorreDexItem(long id, EChequebookReqsStatusResponse response) {
            super(id);
            // With a null response the item keeps null text fields and zero resource ids.
            if (response == null) {
                return;
            }

            this.response = response;

            this.traceNo = response.getCoreReqId();
            // Each code string is parsed as an integer before lookup, so a non-numeric code throws
            // NumberFormatException and the whole list fails to build.
            statusResId = RequestStatus.getRequestStatusByCode(Integer.parseInt(response.getReqStatus())).getName();
            typeResId = ChequeType.getChequeTypebyCode(Integer.parseInt(response.getChequeType())).getName();
            mediaResId = ChequeMediaType.getChequeMediabyCode(Integer.parseInt(response.getChequebookType())).getName();
            detail = response.getChequebookSheets();
        }

        public int getTypeResId() {
            return typeResId;
        }

        public String getDetail() {
            return detail;
        }

        public int getMediaResId() {
            return mediaResId;
        }

        public String getTraceNo() {
            return traceNo;
        }

        public int getStatusResId() {
            return statusResId;
        }

    }
}
