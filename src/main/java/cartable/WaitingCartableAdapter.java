package cartable;

import android.app.Activity;

import com.valvirix.mobilebank.model.enums.MidevexOperationType;
import com.valvirix.mobilebank.model.enums.MidevexServiceStatus;
import com.valvirix.mobilebank.rest.model.response.MidevexServiceHistoryResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexServicesResponseEntity;
import com.valvirix.mobilebank.rest.model.response.QuavodexReceiversForNahab;
import com.valvirix.tosenew.R;

import app.expandlist.ExpandableAdapterData;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds one group per service entity, in response order. Each group has exactly one child holding
 * that entity.
 */
public class WaitingCartableAdapter extends ExpandableAdapterData {

    private List<Pair<GroupKey, List<GroupChild>>> groups;

    private List<MidevexServicesResponseEntity> entities;

    public WaitingCartableAdapter(Activity activity, MidevexServiceHistoryResponse response) {
        groups = new LinkedList<>();
        // A null response, or null entities, leaves an empty group list.
        if (response == null) {
            return;
        }
        entities = response.getMidevexServicesResponseEntities();
        if (entities != null) {
            for (int i = 0; i < entities.size(); i++) {
                MidevexServicesResponseEntity entity = entities.get(i);
                List<GroupChild> children = new ArrayList<>();
                // The group id is the list index. The label is the localized transaction caption
                // plus a space, and the trace number is the full label.
                TransactionHeaderItem header = new TransactionHeaderItem(
                        i, activity.getString(R.string.transaction_id) + " ", entity.getTraceNo());
                // The child id is the trace number parsed as a long. A null or non-numeric trace
                // number throws NumberFormatException here.
                children.add(new OperationItem(Long.parseLong(entity.getTraceNo()), entity));
                groups.add(new Pair<GroupKey, List<GroupChild>>(header, children));
            }
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return groups;
    }

    /**
     * Group row for one entity, labelled by its trace number.
     */
    public class TransactionHeaderItem extends GroupItem {

        public TransactionHeaderItem(long id, String partialLabel, String fullLabel) {
            super(id, partialLabel, fullLabel);
        }
    }

    /**
     * Child row holding a flattened copy of one entity's display fields.
     */
    public class OperationItem extends ChildItem {
        private MidevexServicesResponseEntity entity;

        private String amount;
        private String dueDate;
        private String description;
        private List<QuavodexReceiversForNahab> receivers;
        private String destIban;

        private String belnotixId;

        private int resultCode;

        private String shebaCode;
        private String date;
        private String serialId;
        private String failDetail;
        private String time;
        private String accountNo;
        private String transactionId;
        private int statusCode;
        private int statusName;
        private int serviceType;


        public OperationItem(long id,MidevexServicesResponseEntity entity) {
            super(id);
            // A null entity leaves every field null or 0.
            if (entity == null) return;
            this.entity = entity;
            transactionId = entity.getTraceNo();
            amount = entity.getAmount();
            dueDate = entity.getDueDate();
            description = entity.getDescription();
            receivers = entity.getReceivers();
            belnotixId = entity.getBelnotixId();
            destIban = entity.getDestIban();
            resultCode = entity.getTrasferResultCode();
            date = entity.getDate();
            time = entity.getTime();
            serialId = entity.getSerialNo();
            shebaCode = entity.getSrcIban();
            failDetail = entity.getFailDetail();
            accountNo = entity.getAccountNo();
            statusCode = entity.getStatus();
            // statusName and serviceType hold what the enum lookups' getName returns. The item
            // adapter passes them to getString, so they must be string resource ids.
            statusName = MidevexServiceStatus.getServiceStatusByCode(entity.getStatus()).getName();
            serviceType = MidevexOperationType.getServiceTypeByCode(entity.getServiceType()).getName();
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }

        public String getDescription() {
            return description;
        }

        public String getDestIban() {
            return destIban;
        }

        public String getDueDate() {
            return dueDate;
        }

        public String getFailDetail() {
            return failDetail;
        }

        public List<QuavodexReceiversForNahab> getReceivers() {
            return receivers;
        }

        public String getBelnotixId() {
            return belnotixId;
        }

        public String getSerialId() {
            return serialId;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public int getServiceType() {
            return serviceType;
        }

        public String getShebaCode() {
            return shebaCode;
        }

        public int getStatusName() {
            return statusName;
        }

        public String getTime() {
            return time;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public int getResultCode() {
            return resultCode;
        }

    }
}
