/*
 * Turns an AccountStatementRequest into the group list the adapter binds. When transactions are
 * present, the first loop pass adds an account details group and a search group, and every pass
 * adds one group for its transaction, with a header showing the signed amount and date and a
 * single child holding the details. A null statement leaves the list empty; a null transaction
 * list also leaves it empty and shows a dialog whose button opens AccountActivity. Header ids run
 * 0, 1, then i + 2 per transaction, so they never repeat.
 */
package dorbelor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.config.TransactionTypes;
import app.expandlist.ExpandableAdapterData;
import app.messages.AppState;
import app.messages.StringHelper;
import app.model.AccountStatementRequest;
import app.ui.DialogUtils;
import app.ui.ThemeType;
import androidx.core.util.Pair;

import com.valvirix.mobilebank.model.enums.Currency;
import com.valvirix.mobilebank.rest.model.response.AccTransaction;
import com.valvirix.mobilebank.ui.account.AccountActivity;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DorbeLorSections extends ExpandableAdapterData {

    private List<AccTransaction> transactions;

    /**
     * Created at declaration, so getGroups returns an empty list rather than null when the
     * constructor leaves early.
     */
    private List<Pair<GroupKey, List<GroupChild>>> sections = new LinkedList<Pair<GroupKey, List<GroupChild>>>();

    public DorbeLorSections(final Activity activity, final AccountStatementRequest accountStatement) {
        if (accountStatement == null){
            return;
        }

        // The currency title is derived from the account number and appended to every amount shown
        // below.
        String currencyTypeTitle = activity.getString(Currency.getCurrencyByAccountNo(
                accountStatement.getAccountNo()).getName());
        this.transactions = accountStatement.getTransactions();

        // Without transactions no group is added; the dialog's button only starts AccountActivity.
        if (transactions == null) {
            DialogUtils.showConfirmDialog((FragmentActivity) activity, "", activity.getString(R.string.account_invoice_not_found_alert), new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AccountActivity.class);
                    activity.startActivity(intent);
                }
            });

        } else {
            // An empty transaction list adds no groups at all, not even the details and search
            // groups, because those are added inside the first pass.
            for (int i = 0; i < transactions.size(); i++) {
                List<GroupChild> children = new ArrayList<>();
                AccTransaction transaction = transactions.get(i);

                if (i == 0) {
                    // Title color depends on the theme: gray label for the black button style,
                    // white otherwise.
                    int tittleColorResId = AppState.getButtonStyle().equals(ThemeType.Black)
                            ? R.color.isc_gray_label : R.color.isc_white;
                    List<GroupChild> operations = new ArrayList<>();
                    // The shown balance comes from the host activity's intent extra, not from the
                    // statement: one sign character is removed, the digits are grouped, then a
                    // space and the currency title are appended.
                    StringBuilder availableBalance = new StringBuilder((String) activity.getIntent()
                            .getSerializableExtra("availableBalance"));
                    availableBalance = new StringBuilder(StringHelper.groupThousands(removeSign
                            (availableBalance).toString()));
                    availableBalance.append(" ").append(currencyTypeTitle);
                    HeaderItem header = new HeaderItem(i * 2, activity.getString(R.string
                            .account_iban_account_number), accountStatement.getAccountNo(), tittleColorResId);
                    // Arguments land in fields by position: description gets getOpenDate, iban the
                    // TransactionTypes lookup, amount the formatted balance, valueDate
                    // getAvailableBalance, balance getBalance and openingDate getBranchCode.
                    operations.add(new TransactionItem(i * 2, accountStatement.getAccountNo(),
                            accountStatement.getOpenDate(), TransactionTypes.
                            lookupByKey(accountStatement.getNextCursor(), accountStatement.
                                    getLastTxId()), availableBalance.toString(),
                            accountStatement.getAvailableBalance(), accountStatement.getBalance(),
                            accountStatement.getBranchCode()));
                    sections.add(new Pair<GroupKey, List<GroupChild>>(header, operations));

                    // The search group uses id 1 and no subtitle; its child is the id-only item
                    // with every field null, since the adapter shows the search form for group 1
                    // instead of item data.
                    header = new HeaderItem(i + 1, activity.getString(R.string.advancedSearch), null, tittleColorResId);
                    operations = new ArrayList<>();
                    operations.add(new TransactionItem(i * 2));
                    sections.add(new Pair<GroupKey, List<GroupChild>>(header, operations));
                }

                String amount;
                StringBuilder headerTitle;
                // Only the exact text 0 counts as no credit, so 0.00 takes the credit branch. With
                // no credit the debit is shown with a minus, otherwise the credit with a plus; the
                // sign follows the number, e.g. a debit of 250000 gives its grouped form, then "-
                // " and the currency title.
                if (transaction.getTranAmtCredit().equals("0")) {
                    amount = transaction.getTranAmtDebit();
                    headerTitle = new StringBuilder(StringHelper.groupThousands(amount));
                    headerTitle.append("-").append(" ");
                } else {
                    amount = transaction.getTranAmtCredit();
                    headerTitle = new StringBuilder(StringHelper.groupThousands(amount));
                    headerTitle.append("+").append(" ");
                }
                headerTitle.append(currencyTypeTitle);

                // Unsigned amount with the currency title, handed to
                // TransactionTypes.getTransactionType to build the description.
                StringBuilder title = new StringBuilder(StringHelper.groupThousands(amount));
                title.append(" ").append(currencyTypeTitle);

                HeaderItem header = new HeaderItem(i + 2, headerTitle.toString(),
                        StringHelper.formatDateSlashes(transaction.getDate()));
                String transStr = TransactionTypes.getTransactionType(transaction.getTranDesc(),
                        title.toString());
                // Joins type, then info1, then info, each of the first two followed by a space
                // only when not null; e.g. type X, no info1 and info Y give X Y.
                transStr = (transStr != null ? transStr + " " : "").
                        concat(transaction.getInfo1() != null ? transaction.getInfo1() + " " :
                                "").concat(transaction.getInfo());

                // Fields by position: branchCode gets getBranchNo, traceNo the date and time,
                // depositAmount the balance, withdrawAmount the debit, transactionDate the credit,
                // transactionType getOrigineKey and referenceNo the description built above.
                children.add(new TransactionItem(i * 2, transaction.getBranchNo(),
                        StringHelper.formatDateAndTime(transaction.getDate(),
                                transaction.getTime()), formatWithCurrency(transaction.getBalance(),
                        currencyTypeTitle), formatWithCurrency(transaction.getTranAmtDebit(),
                        currencyTypeTitle), formatWithCurrency(transaction.getTranAmtCredit(),
                        currencyTypeTitle), transaction.getOrigineKey(), transStr,
                        accountStatement.isHasMore()));

                sections.add(new Pair<GroupKey, List<GroupChild>>(header, children));
            }
        }
    }

    /**
     * Grouped amount, one space, then the currency title.
     */
    private String formatWithCurrency(String amount, String currencyTypeTitle) {
        return new StringBuilder(StringHelper.groupThousands(amount)).
                append(" ").append(currencyTypeTitle).toString();
    }

    /**
     * Deletes one sign character: the first + if there is one, else the first -, else nothing;
     * e.g. +1200 becomes 1200. The passed builder is changed in place and returned.
     */
    private StringBuilder removeSign(StringBuilder availableBalance) {
        int index;
        if (availableBalance.indexOf("+") == -1) {
            if (availableBalance.indexOf("-") == -1) {
                index = -1;
            } else {
                index = availableBalance.indexOf("-");
            }
        } else {
            index = availableBalance.indexOf("+");
        }

        if (index != -1) {
            availableBalance = availableBalance.deleteCharAt(index);
        }
        return availableBalance;
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        // Returns the live list rather than a copy, so a caller's changes alter this object's
        // groups.
        return this.sections;
    }

    /**
     * Getters return fields other than the ones their names suggest; for example getIban returns
     * transactionDate and getTraceNo returns branchCode. DorbeLorAdapter binds its views
     * through this exact mapping.
     */
    public class TransactionItem extends ChildItem {

        private String branchCode;

        private String traceNo;

        private String depositAmount;

        private String withdrawAmount;

        private String transactionDate;

        private String transactionType;

        private String referenceNo;

        private String accountNumber;

        private String description;

        private String balance;

        private String amount;

        private String valueDate;

        private String openingDate;

        private String iban;

        /**
         * Leaves every field null; used for the search group's child.
         */
        public TransactionItem(final long id) {
            super(id);
        }

        public TransactionItem(final long id, String accountNo, String description, String iban, String amount, String valueDate,
                               String balance, String openingDate) {
            super(id);
            this.accountNumber = accountNo;
            this.description = description;
            this.iban = iban;
            this.amount = amount;
            this.valueDate = valueDate;
            this.balance = balance;
            this.openingDate = openingDate;
        }

        public TransactionItem(final long id, String branchCode, String traceNo, String depositAmount, String withdrawAmount,
                               String transactionDate, String transactionType, String referenceNo, boolean hasMore) {
            super(id);
            this.branchCode = branchCode;
            this.traceNo = traceNo;
            this.depositAmount = depositAmount;
            this.withdrawAmount = withdrawAmount;
            this.transactionDate = transactionDate;
            this.transactionType = transactionType;
            this.referenceNo = referenceNo;
        }

        public String getOpeningDate() {
            return iban;
        }

        public String getAmount() {
            return balance;
        }

        public String getBalance() {
            return valueDate;
        }

        public String getValueDate() {
            return amount;
        }

        public String getDescription() {
            return openingDate;
        }

        public String getIban() {
            return transactionDate;
        }

        public String getBranchCode() {
            return depositAmount;
        }

        public String getTraceNo() {
            return branchCode;
        }

        public String getDepositAmount() {
            return traceNo;
        }

        public String getWithdrawAmount() {
            return description;
        }

        public String getTransactionDate() {
            return transactionType;
        }

        public String getTransactionType() {
            return referenceNo;
        }

        public String getReferenceNo() {
            return withdrawAmount;
        }
    }

    /**
     * Both constructors hand GroupItem only the id, title and subtitle.
     */
    public class HeaderItem extends GroupItem {

        public HeaderItem(long id, String title, String subtitle) {
            super(id, title, subtitle);
        }

        public HeaderItem(long id, String title, String subtitle, int tittleLabelId) {
            super(id, title, subtitle);
        }
    }
}
