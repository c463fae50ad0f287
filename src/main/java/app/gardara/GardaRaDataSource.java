/*
 * Turns the entries of a PaymentDetails into expandable list groups, one per entry, each holding a
 * single empty child. A group stores display strings: a transaction label from the entry type and
 * name, the name formatted as an amount, and the raw entry value, which the adapter formats as a
 * date.
 */
package app.gardara;

import androidx.core.util.Pair;

import app.expandlist.ExpandableAdapterData;
import app.messages.BankAccountUtils;
import app.messages.Translator;
import app.model.PaymentDetails;
import app.model.PaymentEntry;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GardaRaDataSource extends ExpandableAdapterData
{
    private List<Pair<GroupKey, List<GroupChild>>> groups = new LinkedList<Pair<GroupKey, List<GroupChild>>>();

    public class GardaRaGroup extends GroupItem
    {
        private String title;
        private String amount;
        private String cardNumber;


        /**
         * The date argument is stored in the field named amount, and title goes both to the base
         * class and to this class's own field.
         */
        public GardaRaGroup(long id, String cardNumber, String title, String date)
        {
            super(id, title, date);
            this.cardNumber = cardNumber;
            this.title = title;
            this.amount = date;
        }

        public String getTitle()
        {
            return title;
        }

        public String getAmount()
        {
            return amount;
        }

        public String getCardNumber()
        {
            return cardNumber;
        }
    }


    public class GardaRaItem extends ChildItem
    {
        public GardaRaItem(long transactionId)
        {
            super(transactionId);
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups()
    {
        return groups;
    }

    public GardaRaDataSource(PaymentDetails paymentDetails)
    {
        GardaRaGroup header;
        List<GroupChild> items;
        for (int i = 0; i < paymentDetails.getEntries().size(); i++)
        {
            PaymentEntry entry = paymentDetails.getEntries().get(i);
            // The group and its child share the id i * 2, so ids are even and differ per entry;
            // entry 3 gets 6 for both.
            header = new GardaRaGroup(i * 2,
                    Translator.getTransactionLabel(entry.getType(), entry.getName()),
                    BankAccountUtils.formatAmountNoActivity(entry.getName()),
                    entry.getValue());

            items = new ArrayList<GroupChild>();
            items.add(new GardaRaItem(i * 2));
            groups.add(new Pair<GroupKey, List<GroupChild>>(header, items));
        }

    }
}
