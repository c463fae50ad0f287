/*
 * Turns a list of cheque report items into the group and child pairs that getGroups hands to an
 * expandable list, with one group per cheque. Each header carries the cheque number and a
 * localized label. Its single child carries the cheque's fields as display strings, with status
 * and return reason already resolved through the activity. All groups are built once in the
 * constructor and are only read afterwards.
 */
package app.cydanex;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.util.Pair;

import app.expandlist.ExpandableAdapterData;
import app.messages.StringHelper;
import app.model.CydaNexReportItem;

import com.valvirix.mobilebank.model.enums.CydaNexStatus;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CydaNexDataSource extends ExpandableAdapterData {
    /**
     * Filled only by the constructor; because it is initialized here, a null cheque list leaves it
     * empty rather than null.
     */
    private List<Pair<GroupKey, List<GroupChild>>> groups = new LinkedList<Pair<GroupKey, List<GroupChild>>>();

    /**
     * One child row per cheque; every field is already a display string, so the adapter only
     * copies them into views.
     */
    public class CydaNexItem extends ExpandableAdapterData.ChildItem {
        private String accountNo;
        private String status;
        private String srcBankName;
        private String amount;
        private String serialNo;
        private String returnReason;
        private String destBranchCode;
        private String dueDate;
        private String series;
        private String srcBankCode;

        /**
         * Most adjacent parameters are Strings, so a swapped argument still compiles; series comes
         * before dueDate, and srcBankCode before returnReason.
         */
        public CydaNexItem(long id,
                                  String accountNo,
                                  String status,
                                  String srcBankName,
                                  String amount,
                                  String serialNo,
                                  String series,
                                  String dueDate,
                                  String destBranchCode,
                                  String srcBankCode,
                                  String returnReason) {
            super(id);
            this.accountNo = accountNo;
            this.status = status;
            this.srcBankName = srcBankName;
            this.amount = amount;
            this.serialNo = serialNo;
            this.series = series;
            this.dueDate = dueDate;
            this.destBranchCode = destBranchCode;
            this.returnReason = returnReason;
            this.srcBankCode = srcBankCode;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getStatus() {
            return status;
        }

        public String getSrcBankName() {
            return srcBankName;
        }

        public String getAmount() {
            return amount;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getSeries() {
            return series;
        }

        public String getDueDate() {
            return dueDate;
        }

        public String getReturnReason() {
            return returnReason;
        }

        public String getDestBranchCode() {
            return destBranchCode;
        }

        public String getSrcBankCode() {
            return srcBankCode;
        }
    }

    public class CydaNexHeader extends GroupItem {
        /**
         * Package-private, so only code in this package creates headers; the title is the cheque
         * number and the subtitle is the localized label.
         */
        CydaNexHeader(long id,
                             String title,
                             String subtitle) {
            super(id, title, subtitle);
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return groups;
    }

    public CydaNexDataSource(Activity activity, List<CydaNexReportItem> cheques) {
        // A null list returns here and leaves no groups.
        if (cheques == null)
            return;
        CydaNexHeader header;
        List<GroupChild> items;
        for (int i = 0; i < cheques.size(); i++) {
            CydaNexReportItem cheque = cheques.get(i);
            // Header id is the trimmed cheque number parsed as a long, so " 0123 " gives 123; a
            // null or blank number falls back to the loop index. A non-numeric number makes
            // Long.parseLong throw and aborts the whole constructor.
            header = new CydaNexHeader(
                    (cheque.getChequeNo() != null) && (!TextUtils.isEmpty(cheque.getChequeNo().trim())) ?
                            Long.parseLong(cheque.getChequeNo().trim()) : i,
                    cheque.getChequeNo(),
                    activity.getString(R.string.cheque_number));
            items = new ArrayList<>();

            // Status code "00" with cheque type "2" becomes OTHER_CHEQUE on the caller's own item,
            // so the change is visible outside. It must run before the child is built, because the
            // child reads the status name.
            if ("00".equals(cheque.getStatus().getCode()) && "2".equals(cheque.getChequeType())) {
                cheque.setStatus(CydaNexStatus.OTHER_CHEQUE);
            }

            // Same parsing as the header id, but a blank number falls back to 0, so every
            // blank-numbered cheque gets child id 0.
            items.add(new CydaNexItem(
                    (cheque.getChequeNo() != null) && !cheque.getChequeNo().trim().equalsIgnoreCase("")?Long.parseLong(cheque.getChequeNo().trim()):0,
                    cheque.getAccountNo(),
                    activity.getString(cheque.getStatus().getName()),
                    cheque.getSrcBankCode(),
                    cheque.getAmount(),
                    cheque.getChequeNo(),
                    cheque.getSeri(),
                    StringHelper.formatDateSlashes(cheque.getDueDate()),
                    cheque.getDestBranchCode(),
                    cheque.getSrcBankCode(),
                    activity.getString(cheque.getReturnReason().getName())
            ));
            groups.add(new Pair<GroupKey, List<GroupChild>>(header, items));
        }
    }
}
