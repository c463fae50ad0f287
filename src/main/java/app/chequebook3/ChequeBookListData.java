/*
 * Builds the cheque book list data from the repository's getRoutes list, one group per
 * ChequeBookParams in list order, each holding exactly one ChequeBookItem. The group header
 * carries the localized account label with the account number, and the localized first-cheque
 * label with the first cheque number. The child keeps the account, a formatted issue date, the
 * branch, the page count and the first and last cheque numbers as strings, which
 * ChequeBookListAdapter shows and later copies back into a ChequeBookParams. All work happens in
 * the constructor, so the groups reflect the repository when the object is created.
 */
package app.chequebook3;

import android.app.Activity;

import app.expandlist.ExpandableAdapterData;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.ChequeBookParams;
import androidx.core.util.Pair;

import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * ChequeBook ExpandableAdapter data-provider
 *
 * Receives data from repository and prepares it as required by the expandable list adapter
 */

public class ChequeBookListData extends ExpandableAdapterData {
    private final List<Pair<GroupKey, List<GroupChild>>> sections = new LinkedList<Pair<GroupKey, List<GroupChild>>>();

    public ChequeBookListData(Activity activity) {
        List<ChequeBookParams> chequeBookParamsList = AppState.getRepository().getRoutes();
        // Group ids are the list index, so the third entry gets header id 2.
        for (int i = 0; i < chequeBookParamsList.size(); i++) {
            ChequeBookParams chequeBookParams = chequeBookParamsList.get(i);
            String headerTitle = activity.getString(R.string.account) + " " + chequeBookParams.getAccount().getAccountNo();
            String headerSubTitle = activity.getString(R.string.cheque_book_first_cheque_no) + " "
                    + chequeBookParams.getFirstChequeNo();

            ChequeBookHeader transactionHeader = new ChequeBookHeader(i, headerTitle, headerSubTitle);
            List<GroupChild> chequeBookItems = new ArrayList<GroupChild>();
            // Nothing in this loop catches exceptions: an issue date that is not all digits makes
            // Long.parseLong throw, and one shorter than six characters makes substring throw,
            // either one ending the constructor.
            chequeBookItems.add(new ChequeBookItem(Long.parseLong(chequeBookParams.getIssueDate()), chequeBookParams
                    .getAccount().getAccountNo(),
                    StringHelper.formatDateAndTime(chequeBookParams.getIssueDate().substring(0, 6), chequeBookParams
                            .getIssueDate().substring(6)),
                    chequeBookParams.getBranchCode(), chequeBookParams.getPageCount(), chequeBookParams
                            .getFirstChequeNo(), chequeBookParams.getLastChequeNo()));
            sections.add(new Pair<GroupKey, List<GroupChild>>(transactionHeader, chequeBookItems));
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return sections;
    }

    public class ChequeBookHeader extends GroupItem {
        ChequeBookHeader(long id, String headerTitle, String headerSubTitle) {
            super(id, headerTitle, headerSubTitle);
        }
    }

    public class ChequeBookItem extends ChildItem {
        private final String accountNo;
        private final String registerDate;
        private final String branchCode;
        private final String chequeCount;
        private final String firstChequeNo;
        private final String lastChequeNo;

        public ChequeBookItem(long id, String accountNo, String registerDate, String branchCode, String chequeCount,
                String firstChequeNo, String lastChequeNo) {
            super(id);
            this.accountNo = accountNo;
            this.registerDate = registerDate;
            this.branchCode = branchCode;
            this.chequeCount = chequeCount;
            this.firstChequeNo = firstChequeNo;
            this.lastChequeNo = lastChequeNo;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public String getChequeCount() {
            return chequeCount;
        }

        public String getFirstChequeNo() {
            return firstChequeNo;
        }

        public String getLastChequeNo() {
            return lastChequeNo;
        }

        public String getRegisterDate() {
            return registerDate;
        }
    }
}
