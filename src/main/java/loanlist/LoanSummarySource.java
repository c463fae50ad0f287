/*
 * Builds the loan list groups once, in the constructor, from the repository's recipients: each
 * recipient becomes one group keyed by its account number, with exactly one loan child. getGroups
 * returns that same list, so later repository changes do not appear until a new provider is built.
 */
package loanlist;

import android.app.Activity;

import app.messages.AppState;
import app.model.AccountLink;
import app.model.LoanSummaryItem;

import app.expandlist.ExpandableAdapterData;

import com.valvirix.tosenew.R;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Loan list data provider.
 */

public class LoanSummarySource extends ExpandableAdapterData {

    private List<Pair<GroupKey, List<GroupChild>>> entries;

    public LoanSummarySource(Activity activity) {
        entries = new LinkedList<>();
        List<AccountLink> accounts = AppState.getRepository().getRecipients();
        for (int i = 0; i < accounts.size(); i++) {
            AccountLink account = accounts.get(i);
            LoanSummaryItem loan = account.getAccount();

            // The account number is parsed as the group id, so it must be a decimal number within
            // long range, or the constructor throws NumberFormatException.
            LoanHeader key = new LoanHeader(Long.parseLong(account.getAccountNumber()), account.getAccountNumber(), activity.getString(R.string.loan_summary_loan_number));
            List<GroupChild> values = new ArrayList<>();
            // Child ids are twice the index, so three accounts give children 0, 2 and 4. The
            // displayed value falls back to "-" when the loan ID is null, while the detail key
            // keeps the raw, possibly null, ID.
            values.add(new LoanItem(2 * i, loan.getLoanId() == null ? "-" : loan.getLoanId(), activity.getString(loan.getRole().getName()), loan.getLoanId()));
            entries.add(new Pair<GroupKey, List<GroupChild>>(key, values));
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return entries;
    }

    public class LoanHeader extends GroupItem {

        LoanHeader(long id, String branchCode, String summary) {
            super(id, branchCode, summary);
        }
    }

    /**
     * Carries the displayed loan value, the resolved role title and the key that the adapter's
     * click handlers pass to the listener.
     */
    public class LoanItem extends ChildItem {
        private String accountNumber;
        private String roleTitle;
        private String detailKey;

        public LoanItem(long id, String accountNumber, String roleName, String detailKey) {
            super(id);
            this.accountNumber = accountNumber;
            this.roleTitle = roleName;
            this.detailKey = detailKey;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getRoleTitle() {
            return roleTitle;
        }

        public String getDetailKey() {
            return detailKey;
        }
    }
}
