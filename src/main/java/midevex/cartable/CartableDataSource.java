/*
 * Turns a cartable inquiry response into the groups an expandable list shows: one group per
 * cheque, each holding exactly one child item built from that cheque. The constructor builds the
 * whole list up front, and getGroups returns it. CartableChequeItem copies the cheque's fields and
 * resolves its type, media, status, block and guarantee codes to int values through the enum
 * lookups, which the adapter then displays. The raw cheque is kept so it can be passed back when
 * the row is selected.
 */
package midevex.cartable;

import android.app.Activity;

import app.expandlist.ExpandableAdapterData;
import com.valvirix.mobilebank.model.enums.ChequeBlockStatus;
import com.valvirix.mobilebank.model.enums.ChequeMediaType;
import com.valvirix.mobilebank.model.enums.ChequeStatus4;
import com.valvirix.mobilebank.model.enums.ChequeType;
import com.valvirix.mobilebank.model.enums.GuaranteeStatus;
import com.valvirix.mobilebank.rest.model.response.MidevexCartableInquiryResponse;
import com.valvirix.mobilebank.rest.model.response.MidevexChequeData;
import com.valvirix.tosenew.R;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CartableDataSource extends ExpandableAdapterData {

    /**
     * Stays null when the response is null.
     */
    private List<MidevexChequeData> cheques;

    /**
     * Starts empty and is filled only by the constructor, so a null response or null cheque list
     * yields an empty list rather than null.
     */
    private List<Pair<GroupKey, List<GroupChild>>> groups = new LinkedList<>();

    public CartableDataSource(Activity context, MidevexCartableInquiryResponse response) {

        if (response == null)
            return;

        cheques = response.getMidevexChequeDataList();

        if (cheques == null)
            return;

        // Groups follow the response order; three cheques give groups with ids 0, 1 and 2, each
        // with one child.
        for (int i = 0; i < cheques.size(); i++) {

            MidevexChequeData cheque = cheques.get(i);

            List<GroupChild> items = new ArrayList<>();
            // The group id is the list index. The header's first text is the localized Belnotix-id
            // label plus a space, and its second text is the Belnotix id.
            GroupKey group = new CartableGroupHeader(i, context.getString(R.string.belnotix_id_hint)
                    + " ", cheque.getBelnotixId());
            // The child id is the Belnotix id parsed as a long. A null or non-numeric id throws
            // NumberFormatException and aborts the whole constructor.
            items.add(new CartableChequeItem(Long.parseLong(cheque.getBelnotixId()), cheque));

            groups.add(new Pair<>(group, items));
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        // Returns the list itself, so changes made by a caller show up in this data source.
        return groups;
    }

    /**
     * Non-static inner class, so each instance is tied to the CartableDataSource that created it.
     */
    public class CartableGroupHeader extends GroupItem {

        public CartableGroupHeader(long groupId, String text1, String text2) {
            super(groupId, text1, text2);
        }
    }

    /**
     * Display snapshot of one cheque; the adapter reads it through the getters and may rewrite the
     * currency through setAmountCurrency.
     */
    public class CartableChequeItem extends ChildItem {

        private String amount;
        private String bankCode;
        private String branchCode;
        private String description;
        private String dueDate;
        private String amountCurrency;
        /**
         * Each holds the int that getName() returns for the enum looked up by the cheque's code;
         * the adapter passes these ints straight to setText.
         */
        private int status, blockStatus, guaranteeStatus, typeCode, mediaType;
        /**
         * Boxed, so it is null whenever the cheque's shared flag is null.
         */
        private Boolean beneficiary;
        private String shebaAccount;
        private MidevexChequeData cheque;
        private String serialId;
        private String seriId;
        private String belnotixId;

        public CartableChequeItem(long id, MidevexChequeData cheque) {
            super(id);

            // With a null cheque every field keeps its default: null for the strings and the
            // Boolean, and 0 for the int codes.
            if (cheque == null)
                return;

            this.cheque = cheque;

            this.belnotixId = cheque.getBelnotixId();
            this.serialId = cheque.getSerialNo();
            this.seriId = cheque.getSeriesNo();
            this.dueDate = cheque.getDueDate();
            this.amount = cheque.getAmount();
            this.amountCurrency = cheque.getCurrency();
            this.description = cheque.getDescription();
            this.bankCode = cheque.getBankCode();
            this.branchCode = cheque.getBranchCode();
            this.typeCode = ChequeType.getChequeTypebyCode(cheque.getChequeType()).getName();
            this.mediaType = ChequeMediaType.getChequeMediabyCode(cheque.getChequeMedia()).getName();
            this.status = ChequeStatus4.getChequeStatusbyCode(cheque.getChequeStatus()).getName();
            this.blockStatus = ChequeBlockStatus.getChequeBlockStatusbyCode(cheque.getBlockStatus()).getName();
            this.guaranteeStatus = GuaranteeStatus.getGuaranteeStatusEnumByCode(cheque.getGuaranteeStatus()).getName();
            this.shebaAccount = cheque.getFromIban();
            this.beneficiary = cheque.getShared();

        }

        public String getAmount() {
            return amount;
        }

        public String getDueDate() {
            return dueDate;
        }

        public String getDescription() {
            return description;
        }

        public String getAmountCurrency() {
            return amountCurrency;
        }

        /**
         * Called by the adapter to zero-pad a one-character currency, so the change persists in
         * this item.
         */
        public void setAmountCurrency(String amountCurrency) {
            this.amountCurrency = amountCurrency;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public int getStatus() {
            return status;
        }

        public int getBlockStatus() {
            return blockStatus;
        }

        public int getGuaranteeStatus() {
            return guaranteeStatus;
        }

        public String getShebaAccount() {
            return shebaAccount;
        }

        public int getType() {
            return typeCode;
        }

        public int getMediaType() {
            return mediaType;
        }

        /**
         * Returns the boxed value as is; the adapter's conditional unboxes it, which throws
         * NullPointerException when it is null.
         */
        public Boolean hasBeneficiary() {
            return beneficiary;
        }

        /**
         * The response's own object, handed to CartableOperationListener.onChequeSelected when the
         * row's transfer area is tapped.
         */
        public MidevexChequeData getCheque() {
            return cheque;
        }

        public String getBelnotixId() {
            return belnotixId;
        }

        public String getSerialId() {
            return serialId;
        }

        public String getSeriId() {
            return seriId;
        }
    }
}
