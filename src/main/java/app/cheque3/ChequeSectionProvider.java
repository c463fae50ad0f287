/*
 * Turns a list of ChequeData into one expandable group per cheque, kept in input order and
 * returned by getGroups. Each header has the cheque number as id and name and a status code as
 * description, which ChequeOperationAdapter maps to a chip colour. Its single child holds display
 * strings made with StringHelper plus the raw status, number and account.
 */
package app.cheque3;

import android.app.Activity;
import android.text.TextUtils;

import app.model.Account;
import app.model.ChequeData;

import com.valvirix.mobilebank.model.enums.ChequeStatus;

import app.messages.StringHelper;

import app.config.AppConfig;

import app.expandlist.ExpandableAdapterData;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * This class is service provider class to provide data for cheque list
 */
public class ChequeSectionProvider extends ExpandableAdapterData {

    /**
     * Filled only by the constructor; getGroups returns this same list, so callers share it
     * directly.
     */
    private final List<Pair<GroupKey, List<GroupChild>>> sections = new LinkedList<>();

    public ChequeSectionProvider(Activity activity, List<ChequeData> chequeData) {

        // A null list leaves sections empty, giving an empty cheque list.
        if (chequeData == null) {
            return;
        }

        for (int i = 0; i < chequeData.size(); i++) {
            ChequeData chequeItem = chequeData.get(i);
            // The cheque number must parse as a long, or Long.parseLong throws
            // NumberFormatException. The parsed value is the id of both the header and its child,
            // and the number string is the header name.
            ChequeHeaderItem listHeader = new ChequeHeaderItem(Long.parseLong(chequeItem.getChequeNo()),
                    chequeItem.getChequeNo(), chequeStatus(chequeItem),-1);

            final List<GroupChild> chequeItems = new ArrayList<>();
            // Each cheque gets exactly one child. A non-empty accept date is split after its sixth
            // character into two parts for StringHelper.formatDateAndTime, so a shorter non-empty
            // value throws StringIndexOutOfBoundsException. A null or empty accept date becomes an
            // empty string.
            chequeItems.add(new ChequeItem(Long.parseLong(chequeItem.getChequeNo()),chequeItem.getBranchCode(),
                    StringHelper.formatAmount(chequeItem.getAmount()),
                    StringHelper.formatDateSlashes(chequeItem.getIssueDate()),
                    chequeItem.getStatus(),
                    StringHelper.formatDateSlashes(chequeItem.getDueDate()),
                    chequeItem.getChequeNo(),
                    chequeItem.getAccount(),
                    TextUtils.isEmpty(chequeItem.getAcceptDate()) ? "" : StringHelper.formatDateAndTime(chequeItem.getAcceptDate().substring(0, 6), chequeItem.getAcceptDate().substring(6)),
                    StringHelper.formatAmount(chequeItem.getAcceptAmount())));
            sections.add(new Pair<GroupKey, List<GroupChild>>(listHeader, chequeItems));
        }
    }

    /**
     * Returns the header code the adapter maps to a colour, or an empty string when cheque
     * acceptance is disabled. PASSED, REJECTED and REVOKED are checked first. Otherwise, with due
     * date and accept amount both non-null, a due date alone gives acceptedDate, an accept amount
     * alone gives acceptedAmount, and both give acceptedDataAmount. Both empty, or either null,
     * gives other; for example, a set due date with a null accept amount is other.
     */
    private String chequeStatus(ChequeData chequeItem){
        if(!AppConfig.isChequeAcceptEnabled()) {
            return "";
        }
        if(chequeItem.getStatus() == ChequeStatus.PASSED){
            return "passed";
        }
        else if(chequeItem.getStatus() == ChequeStatus.REJECTED){
            return "rejected";
        }
        else if(chequeItem.getStatus() == ChequeStatus.REVOKED){
            return "revoked";
        }
        else if(chequeItem.getDueDate() != null && chequeItem.getAcceptAmount() != null && !chequeItem.getDueDate().equals("") &&
                chequeItem.getAcceptAmount().equals("")){
            return "acceptedDate";
        }
        else if(chequeItem.getDueDate() != null && chequeItem.getAcceptAmount() != null && chequeItem.getDueDate().equals("") &&
                !chequeItem.getAcceptAmount().equals("")){
            return "acceptedAmount";
        }
        else if(chequeItem.getDueDate() != null && chequeItem.getAcceptAmount() != null && !chequeItem.getDueDate().equals("") &&
                !chequeItem.getAcceptAmount().equals("")){
            return "acceptedDataAmount";
        }
        else {
            return "other";
        }

    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return sections;
    }


    public class ChequeHeaderItem extends GroupItem {

        ChequeHeaderItem(long id, String name, String description,int drawableResId) {
            super(id, name, description);

        }
    }

    /**
     * Immutable child row. Amount, date, due date, accept date and accept amount are already
     * formatted for display, while status, number and account stay raw for status checks and for
     * building callback data.
     */
    public class ChequeItem extends ChildItem {

        private final String branchCode;
        private final String amount;
        private final String date;
        private final ChequeStatus status;
        private final String dueDate;
        private final String number;
        private final Account account;
        private final String acceptDate;
        private final String acceptAmount;

        public ChequeItem(long id, String branchCode, String amount, String date, ChequeStatus status, String dueDate,
                          String number, Account account, String acceptDate,String acceptAmount) {
            super(id);
            this.branchCode = branchCode;
            this.amount = amount;
            this.date = date;
            this.status = status;
            this.dueDate = dueDate;
            this.number = number;
            this.account = account;
            this.acceptDate = acceptDate;
            this.acceptAmount = acceptAmount;
        }

        public Account getAccount() {
            return account;
        }

        public String getAcceptAmount() {
            return acceptAmount;
        }

        public String getAcceptDate() {
            return acceptDate;
        }

        public String getAmount() {
            return amount;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public String getDate() {
            return date;
        }

        public String getDueDate() {
            return dueDate;
        }

        public String getNumber() {
            return number;
        }

        public ChequeStatus getStatus() {
            return status;
        }
    }
}
