/*
 * Turns a list of loan transactions into expandable-list data in which every transaction becomes
 * its own group. Each group has a header showing the transaction's short date and holds exactly
 * one child with the row number, time, amount, terminal name, branch code, description and status
 * name. Groups keep the order of the input list. The adapter reads the children back through the
 * getters of LoanTransactionItem.
 */
package app.loan2;

import android.app.Activity;

import androidx.core.util.Pair;

import app.expandlist.ExpandableAdapterData;
import app.messages.StringHelper;
import app.model.LoanTransaction;

import com.valvirix.mobilebank.model.enums.LoanStatus;
import com.valvirix.mobilebank.model.enums.PaymentTerminal;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LoanTransactionSections extends ExpandableAdapterData {

    private List<Pair<GroupKey, List<GroupChild>>> sections;

    public LoanTransactionSections(Activity context, List<LoanTransaction> transactions) {
        // A null list leaves sections null, so getGroups then returns null rather than an empty
        // list.
        if (transactions == null) {
            return;
        }
        sections = new LinkedList<>();

        for (int i = 0; i < transactions.size(); i++) {
            LoanTransaction currentTransaction = transactions.get(i);

            // The header id is the list index and the child type is twice that index; for index 2
            // the header gets 2, the child type 4 and the row number "3".
            LoanDateHeader
                    header = new LoanDateHeader(i, StringHelper.formatShortDate(currentTransaction.getTransactionDate()),
                    context.getString(R.string.loan_transaction_pament_date));
            List<GroupChild> items = new ArrayList<>();
            // Terminal and status are stored as the int returned by getName of each looked-up
            // enum, and the branch code goes into the gateway field.
            items.add(new LoanTransactionItem(i * 2, String.valueOf(i + 1),
                    currentTransaction.getPaymentTime(), currentTransaction.getAmount(), PaymentTerminal.getPaymentTerminalEnum(currentTransaction.getChannel()).getName(), currentTransaction.getBranchCode(), currentTransaction.getDescription(),
                    LoanStatus.getStatus(currentTransaction.getStatus()).getName()));

            sections.add(new Pair<GroupKey, List<GroupChild>>(header, items));
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return sections;
    }

    public class LoanDateHeader extends GroupItem {

        LoanDateHeader(long type, String header, String title) {
            super(type, header, title);
        }
    }

    /**
     * Its fields are set only in the constructor and are read through getters.
     */
    public class LoanTransactionItem extends ChildItem {
        private String number;
        private String date;
        private String amount;
        private int terminal;
        private String gateway;
        private String description;
        private int status;

        public LoanTransactionItem(int type, String number, String date, String amount, int terminal,
                                   String gateway, String description, int status) {
            super(type);
            this.number = number;
            this.date = date;
            this.amount = amount;
            this.terminal = terminal;
            this.gateway = gateway;
            this.description = description;
            this.status = status;
        }

        public String getGateway() {
            return gateway;
        }

        public String getDescription() {
            return description;
        }

        public String getAmount() {
            return amount;
        }

        public int getTerminal() {
            return terminal;
        }

        public String getDate() {
            return date;
        }

        public String getNumber() {
            return number;
        }

        public int getStatus() {
            return status;
        }
    }
}
