/*
 * Turns a list of AccountDetails2 into groups for the expandable list. Each entry becomes one
 * InvoiceItem, holding a transaction-type text, a formatted amount text and the entry's currency,
 * with one GroupHeaderItem child. A null list leaves the groups empty, and getGroups returns the
 * same list the constructor filled.
 */
package app.ui.dorbelor;

import android.app.Activity;

import app.model.AccountDetails2;

import app.messages.BankAccountUtils;

import androidx.core.util.Pair;

import app.expandlist.ExpandableAdapterData;

import app.config.TransactionTypes;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DorbeLorItems extends ExpandableAdapterData {
    public DorbeLorItems(Activity activity, List<AccountDetails2> accountInvoices) {
        super();

        // Field initializers run before this body, so groups already exists when entries are
        // added, even though it is declared further down.
        if (accountInvoices == null)
            return;

        // An entry's group and its child share the id i * 2, so the third entry (i = 2) uses id 4
        // for both. Ids of different groups never collide, and only even ids occur.
        for (int i = 0; i < accountInvoices.size(); i++) {
            AccountDetails2 accountDetails2 = accountInvoices.get(i);

            String accountNoMessage = TransactionTypes.getTransactionType(accountDetails2.getAccountNo(), accountDetails2.getSwift());
            // The amount text is built by BankAccountUtils from the entry's account type and SWIFT
            // code.
            String amountText = BankAccountUtils.formatAmountWithDisplay(activity, accountDetails2.getAccountType(), accountDetails2.getSwift());

            // The currency is the fourth argument, so it is stored as the item's date text, which
            // the adapter then formats with slashes.
            InvoiceItem parentItem =
                    new InvoiceItem(i * 2, accountNoMessage, amountText, accountDetails2.getCurrency());
            List<ExpandableAdapterData.GroupChild> children = new ArrayList<>();
            children.add(new GroupHeaderItem(i * 2));

            groups.add(new Pair<>((ExpandableAdapterData.GroupKey) parentItem, children));
        }
    }

    public class InvoiceItem extends ExpandableAdapterData.GroupItem {

        private String accountNumber;

        private String amountText;

        private String dateText;


        /**
         * Constructor - represents an invoice item
         *
         * @param id            id
         * @param accountNumber text shown as the transaction type
         * @param from          amount text
         * @param to            date text
         */
        public InvoiceItem(long id, String accountNumber, String from, String to) {
            // The base item receives the amount text and the fourth argument; the transaction-type
            // text is kept only in this subclass.
            super(id, from, to);
            this.accountNumber = accountNumber;
            this.amountText = from;
            this.dateText = to;
        }

        public String getAmountText() {
            return amountText;
        }

        public String getDateText() {
            return dateText;
        }

        public String getAccountNumber() {
            return accountNumber;
        }
    }

    public class GroupHeaderItem extends ExpandableAdapterData.ChildItem {
        /**
         * Constructor - represents the child item of an invoice group
         *
         * @param id id
         */
        public GroupHeaderItem(long id) {
            super(id);
        }

    }

    // GROUP ITEMS
    private List<Pair<ExpandableAdapterData.GroupKey, List<ExpandableAdapterData.GroupChild>>> groups =
            new LinkedList<Pair<ExpandableAdapterData.GroupKey, List<ExpandableAdapterData.GroupChild>>>();

    @Override
    public List<Pair<ExpandableAdapterData.GroupKey, List<ExpandableAdapterData.GroupChild>>> getGroups() {
        return groups;
    }
}
