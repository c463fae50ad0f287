package app.batchtransfer;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.expandlist.ExpandableAdapterData;
import app.model.BatchIbanTransferItem;
import app.model.TransferItem;

/**
 * The rows of a batch: one group per transfer, headed by its id and destination, with the transfer
 * itself as the only child. Account batches hold TransferItem entries, IBAN batches
 * BatchIbanTransferItem entries.
 */
public class BatchTransferDataProvider extends ExpandableAdapterData {

    public static class BatchTransferHeader extends GroupItem {
        private final boolean deleteVisible;
        private final boolean iban;

        BatchTransferHeader(long id, String itemId, String destination, boolean deleteVisible, boolean iban) {
            super(id, itemId, destination);
            this.deleteVisible = deleteVisible;
            this.iban = iban;
        }

        public boolean isDeleteVisible() {
            return deleteVisible;
        }

        public boolean isIban() {
            return iban;
        }
    }

    /**
     * One transfer. The getters keep the names the adapter reads: getSource is the source account,
     * getNumber the destination, getDate the amount, getStatus the settlement id, getExtra the
     * batch id, getDescription the trace number, getDisplayAmount the date and time, getBank the
     * error text, getBranch the row's id, getName the transfer reason's code and getOwner its
     * description.
     */
    public static class BatchTransferItem extends ChildItem {
        private final String source;
        private final String destination;
        private final String amount;
        private final String settlementId;
        private final String batchId;
        private final String traceNo;
        private final String dateTime;
        private final String error;
        private final String itemId;
        private final String babat;
        private final String babatDescription;

        BatchTransferItem(long id, String source, String destination, String amount, String settlementId, String batchId,
                          String traceNo, String dateTime, String error, String itemId, String babat, String babatDescription) {
            super(id);
            this.source = source;
            this.destination = destination;
            this.amount = amount;
            this.settlementId = settlementId;
            this.batchId = batchId;
            this.traceNo = traceNo;
            this.dateTime = dateTime;
            this.error = error;
            this.itemId = itemId;
            this.babat = babat;
            this.babatDescription = babatDescription;
        }

        public String getSource() {
            return source;
        }

        public String getNumber() {
            return destination;
        }

        public String getDate() {
            return amount;
        }

        public String getStatus() {
            return settlementId;
        }

        public String getExtra() {
            return batchId;
        }

        public String getDescription() {
            return traceNo;
        }

        public String getDisplayAmount() {
            return dateTime;
        }

        public String getBank() {
            return error;
        }

        public String getBranch() {
            return itemId;
        }

        public String getName() {
            return babat;
        }

        public String getOwner() {
            return babatDescription;
        }
    }

    private final List<Pair<GroupKey, List<GroupChild>>> groups = new ArrayList<>();

    /** Group and child ids are i * 2, so the third transfer gets 4. A null list gives no rows. */
    public BatchTransferDataProvider(List transfers, boolean deleteVisible, boolean iban) {
        if (transfers == null) {
            return;
        }
        for (int i = 0; i < transfers.size(); i++) {
            BatchTransferItem item;
            Object o = transfers.get(i);
            if (o instanceof BatchIbanTransferItem) {
                BatchIbanTransferItem t = (BatchIbanTransferItem) o;
                item = new BatchTransferItem(i * 2, t.getSource(), t.getDestination(), t.getAmount(), t.getSettlementId(),
                        t.getReference(), t.getTrackingCode(), t.getTransactionDate(), t.getErrorMessage(), t.getId(),
                        t.getBabat(), t.getBabatDesc());
            } else {
                TransferItem t = (TransferItem) o;
                item = new BatchTransferItem(i * 2, t.getSubtitle(), t.getValue(), t.getLabel(), t.getCode(),
                        t.getTertiary(), null, null, null, t.getTitle(), t.getPrimary(), t.getSecondary());
            }
            List<GroupChild> children = new ArrayList<>();
            children.add(item);
            groups.add(new Pair<GroupKey, List<GroupChild>>(
                    new BatchTransferHeader(i * 2, item.getBranch(), item.getNumber(), deleteVisible, iban), children));
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return groups;
    }
}
