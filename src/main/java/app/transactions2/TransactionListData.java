/*
 * Turns a list of TransferRecord objects into expandable-list groups, one per record in list
 * order, each with a single child that carries only an id. For each record it takes a label from
 * the record's type, formats the note as an amount, and keeps the transaction id and the record
 * itself in a TransactionHeader that TransactionListAdapter reads when binding. A null list leaves
 * the group list empty. A record that throws while being converted is skipped.
 */
package app.transactions2;

import android.app.Activity;

import app.expandlist.ExpandableAdapterData;
import app.messages.BankAccountUtils;
import app.messages.StringHelper;
import app.model.TransferRecord;
import androidx.core.util.Pair;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.model.enums.TransactionType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Transaction ExpandableAdapter data-provider
 * 
 * Receives the transactions and prepares them as required by the expandable list adapter
 */

public class TransactionListData extends ExpandableAdapterData {
    private final List<Pair<GroupKey, List<GroupChild>>> sections = new LinkedList<Pair<GroupKey, List<GroupChild>>>();

    public TransactionListData(Activity activity, List<TransferRecord> transactions) {
        if (transactions == null)
            return;
        // An exception on a record drops that record only, and the error is printed.
        for (int i = 0; i < transactions.size(); i++) {
            try {
                TransferRecord transaction = transactions.get(i);
                String transactionDescription = transaction.getNote();
                String amountFormatted = "";
                // Transfers format the note with formatAmountWords in a chosen currency; every
                // other type uses formatAmountNoSign with the flags true and false and no
                // currency.
                if (transaction.getRecurrence().equals(TransactionType.TRANSFER)) {
                    Currency currency = Currency.IRR;
                    // only a 13-character source account determines the currency
                    if (transaction.getSourceName().length() == 13) {
                        currency = Currency.getCurrencyByAccountNo(transaction.getSourceName());
                    }
                    amountFormatted = BankAccountUtils.formatAmountWords(activity, currency, transactionDescription);
                } else {
                    amountFormatted = BankAccountUtils.formatAmountNoSign(activity, transactionDescription, true, false);
                }
                // Ids are twice the record's index in the input, and the child below uses the same
                // number, so record 3 gives header and child id 6; a skipped record leaves a gap.
                // The arguments become title = type name, description = formatted amount, amount =
                // source IBAN through formatDateSlashes, and date = transaction id.
                TransactionHeader transactionHeader = new TransactionHeader(i * 2, activity
                        .getString(transaction.getRecurrence().getName()), amountFormatted, StringHelper
                        .formatDateSlashes(transaction.getSourceIban()), transaction.getTransactionId(), transaction);
                List<GroupChild> transactionItems = new ArrayList<GroupChild>();
                transactionItems.add(new TransactionItem(i * 2));
                sections.add(new Pair<GroupKey, List<GroupChild>>(transactionHeader, transactionItems));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return sections;
    }

    public class TransactionHeader extends GroupItem {
        private String title;
        private String description;
        private String amount;
        private final String date;
        private TransferRecord transaction;

        public TransactionHeader(long id, String headerTitle, String headerSubTitle, String amount,
                String transactionDate, TransferRecord transaction) {
            // The base GroupItem receives the subtitle and the amount as its title and subtitle,
            // while this class keeps separate title, description, amount and date fields that its
            // getters return.
            super(id, headerSubTitle, amount);
            this.title = headerTitle;
            this.description = headerSubTitle;
            this.amount = amount;
            this.date = transactionDate;
            this.transaction = transaction;
        }

        public TransferRecord getTransaction() {
            return transaction;
        }

        public String getDescription() {
            return description;
        }

        public String getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }

        public String getTitle() {
            return title;
        }

    }

    public class TransactionItem extends ChildItem {
        public TransactionItem(long id) {
            super(id);
        }
    }
}
