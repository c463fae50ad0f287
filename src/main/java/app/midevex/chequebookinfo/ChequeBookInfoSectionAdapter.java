/*
 * Turns one fetched chequebook response into the groups an expandable list shows, with one group
 * per chequebook and a single detail child in each. The constructor does all the work up front. It
 * copies the response's account number into every header and each chequebook's fields into a
 * DetailItem, so later reads through getGroups need no response object. ChequeBookSheetsAdapter
 * reads these groups back by position and casts them to HeaderItem and DetailItem.
 */
package app.midevex.chequebookinfo;

import android.app.Activity;

import androidx.core.util.Pair;

import app.expandlist.ExpandableAdapterData;
import com.valvirix.mobilebank.model.enums.ChequeType;
import com.valvirix.mobilebank.rest.model.response.EChequebookDetails;
import com.valvirix.mobilebank.rest.model.response.EChequebooksFetchResponse;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ChequeBookInfoSectionAdapter extends ExpandableAdapterData {

    /**
     * Holds the response's chequebook list for the constructor's loop; it stays null when the
     * response or its list is null.
     */
    private List<EChequebookDetails> chequeBookDetails;
    /**
     * Starts empty and is filled only in the constructor, so a null response or a null chequebook
     * list yields zero groups instead of a null list.
     */
    private List<Pair<GroupKey, List<GroupChild>>> sections = new LinkedList<>();
    /**
     * Copied from the response and handed to every HeaderItem; it is null when the response is
     * null.
     */
    private String accountNumber;

    public class HeaderItem extends GroupItem {
        private String accountNumber;

        /**
         * Passes the first two strings straight to GroupItem and keeps the account number, so a
         * child bind can read it from its group.
         */
        public HeaderItem(long id, String fromSerial, String toSerial, String accountNumber) {
            super(id, fromSerial, toSerial);
            this.accountNumber = accountNumber;
        }

        public String getAccountNumber() {
            return accountNumber;
        }
    }

    public class DetailItem extends ChildItem {
        private String issuanceDate;
        private String serialFrom;
        private String serialTo;
        private String branchCode;
        private int notReturnedCount;
        private boolean blockingExist;
        private  String sheetsNumber;
        private int chequeTypeResId;

        private String issuanceTime;
        private String seriesNo;

        /**
         * A null details object leaves every field at its default: null strings, zero count,
         * false, and a resource id of 0.
         */
        public DetailItem(long id, EChequebookDetails eChequebookDetails) {
            super(id);
            if (eChequebookDetails == null) return;
            issuanceDate = eChequebookDetails.getIssuanceDate();
            issuanceTime = eChequebookDetails.getIssuanceTime();
            serialFrom = eChequebookDetails.getSerialFrom();
            serialTo = eChequebookDetails.getSerialTo();
            branchCode = eChequebookDetails.getIssuanceBranch();
            notReturnedCount = eChequebookDetails.getNotReturnedChequeCount();
            blockingExist = eChequebookDetails.isBlockingExist();
            sheetsNumber = eChequebookDetails.getChequebookSheets();
            // The cheque type string must parse as an int, or Integer.parseInt throws
            // NumberFormatException and the whole constructor fails. The parsed code is mapped
            // through ChequeType to a string resource id, which the sheets adapter later passes to
            // getString.
            chequeTypeResId = ChequeType.getChequeTypebyCode(Integer.
                                            parseInt(eChequebookDetails.getChequeType())).getName();
            seriesNo = eChequebookDetails.getSeriesNo();
        }

        public int getChequeTypeResId() {
            return chequeTypeResId;
        }


        public String getSheetsNumber() {
            return sheetsNumber;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public String getIssuanceDate() {
            return issuanceDate;
        }

        public String getIssuanceTime() {
            return issuanceTime;
        }

        public int getNotReturnedCount() {
            return notReturnedCount;
        }

        public String getSerialFrom() {
            return serialFrom;
        }

        public String getSerialTo() {
            return serialTo;
        }

        public String getSeriesNo() {
            return seriesNo;
        }

        public boolean isBlockingExist() {
            return blockingExist;
        }
    }

    public ChequeBookInfoSectionAdapter(Activity activity, EChequebooksFetchResponse eChequebooksFetchResponse) {
        // A null response leaves accountNumber and chequeBookDetails null and sections empty.
        if (eChequebooksFetchResponse == null) return;
        accountNumber = eChequebooksFetchResponse.getAccountNo();
        chequeBookDetails = eChequebooksFetchResponse.getEChequebookDetailsList();

        if (chequeBookDetails != null) {
            // Group and child ids both use the list index, so a response with three chequebooks
            // yields groups 0, 1 and 2, each holding one DetailItem with the same id.
            for (int i = 0; i < chequeBookDetails.size(); i++) {
                EChequebookDetails chequeBookData = chequeBookDetails.get(i);

                // Every header carries the response-wide account number, which onBindChildViewHolder copies
                // into the sheets request.
                HeaderItem header  = new HeaderItem(i,
                        chequeBookData.getSerialFrom(),
                        activity.getString(R.string.midevex_cheque_book_serial_from),
                        accountNumber);

                List<GroupChild> detailItems = new ArrayList<>();
                detailItems.add(new DetailItem(i, chequeBookData));

                sections.add(new Pair<GroupKey, List<GroupChild>>(header, detailItems));
            }
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return sections;
    }

}
