/*
 * Turns the StandingOrder stored in the hosting activity's intent under "standingOrder" into one
 * list group: a header with the order title and one child row with source account, destination
 * account and amount. The constructor does all the work, so getGroups returns one fixed entry.
 */
package app.standingorder;

import android.app.Activity;
import android.content.Intent;

import app.expandlist.ExpandableAdapterData;
import androidx.core.util.Pair;

import com.valvirix.mobilebank.rest.model.response.StandingOrder;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class StandingOrderEditDataSource extends ExpandableAdapterData
{
    private List<Pair<GroupKey, List<GroupChild>>> items;

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups()
    {
        return items;
    }

    public StandingOrderEditDataSource(Activity ctx)
    {
        items = new LinkedList<>();

        Intent intent = ctx.getIntent();
        StandingOrder standingOrder = (StandingOrder) intent.getSerializableExtra("standingOrder");

        // The extra must be present. The header index is the source account number parsed as a
        // long plus 102, e.g. "1000" gives 1102, and a non-numeric number throws
        // NumberFormatException. The order title goes to the pan parameter and the payment title
        // label to title.
        StandingOrderHeaderItem title = new StandingOrderHeaderItem(Long
                .parseLong(standingOrder.getSrcAccountNo()) + 102, standingOrder.getTitle(), ctx
                .getString(R.string.payment_title_label));
        List<GroupChild> operations = new ArrayList<>();

        long operationNumber = Long.parseLong(standingOrder.getDestAccountNo());
        // The amount is passed in the memo slot; StandingOrderEditListAdapter reads it back with
        // getMemo and shows it as the amount. The child index is the destination account number.
        operations.add(new StandingOrderOperationItem(operationNumber, standingOrder.getSrcAccountNo(), standingOrder
                .getDestAccountNo(), standingOrder.getAmount()));

        items.add(new Pair<GroupKey, List<GroupChild>>(title, operations));
    }

    public class StandingOrderHeaderItem extends GroupItem
    {
        StandingOrderHeaderItem(long index, String pan, String title)
        {
            super(index, pan, title);

        }
    }

    public class StandingOrderOperationItem extends ChildItem
    {
        private String sourceAccount;
        private String destinationAccount;
        private String memo;

        public String getMemo()
        {
            return memo;
        }

        public String getDestinationAccount()
        {
            return destinationAccount;
        }

        public String getSourceAccount()
        {
            return sourceAccount;
        }

        public StandingOrderOperationItem(long index, String sourceAccount, String destinationAccount, String memo)
        {
            super(index);
            this.sourceAccount = sourceAccount;
            this.destinationAccount = destinationAccount;
            this.memo = memo;
        }

    }
}
