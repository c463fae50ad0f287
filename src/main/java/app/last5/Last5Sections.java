/*
 * Turns charge responses into list sections. Each response becomes one group, keyed by its trace
 * number, with exactly one child carrying the operation's display fields. The constructor builds
 * the sections once, and getGroups returns that same list on every call.
 */
package app.last5;

import android.app.Activity;

import com.valvirix.mobilebank.model.enums.OperatorType;
import com.valvirix.mobilebank.rest.model.response.ObbeTraResponse;
import com.valvirix.tosenew.R;

import app.expandlist.ExpandableAdapterData;

import app.messages.StringHelper;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Last5Sections extends ExpandableAdapterData {
    private List<Pair<GroupKey, List<GroupChild>>> sections;

    public Last5Sections(Activity activity,
                         List<ObbeTraResponse> chargeList) {
        sections = new LinkedList<Pair<GroupKey, List<GroupChild>>>();

        for (int i = 0; i < chargeList.size(); i++) {
            ObbeTraResponse charge = chargeList.get(i);
            // The trace number must parse as a decimal long, or parseLong throws
            // NumberFormatException. For example, trace "004512" gives id 4512 while the title
            // keeps "004512". The group and its child share this id.
            Last5Item item = new Last5Item(Long.parseLong(charge.getTraceNo()), charge.getTraceNo(),
                    activity.getString(R.string.trace_no));
            List operations = new ArrayList<>();
            // The operator code is mapped to its label, and the log date and time are merged into
            // one display string.
            operations.add(new Last5Operation(Long.parseLong(charge.getTraceNo()),
                    OperatorType.getOperatorTypeByCode(
                            charge.getOperatorCode()).getLabel(), charge.getChargeAmount().toString(),
                    charge.getChargeSerialNo(), charge.getChargePin(),
                    StringHelper.formatDateAndTime(charge.getLogDate(), charge.getLogTime())));
            // The raw Pair and List types let the operation list be stored as a List of
            // GroupChild.
            sections.add(new Pair(item, operations));
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return sections;
    }

    public class Last5Item extends GroupItem {
        Last5Item(long id, String title, String body) {
            super(id, title, body);
        }
    }

    /**
     * Child item holding one charge's display fields, which Last5Adapter reads through the
     * getters.
     */
    public class Last5Operation extends ChildItem {
        public int operatorType;
        public String amount;
        public String serial;
        public String chargePin;
        public String dateTime;

        public Last5Operation(long id, int operatorType, String amount,
                              String serial, String chargePin, String dateTime) {
            super(id);

            this.operatorType = operatorType;
            this.amount = amount;
            this.serial = serial;
            this.chargePin = chargePin;
            this.dateTime = dateTime;
        }


        public String getAmount() {
            return amount;
        }

        public String getChargePin() {
            return chargePin;
        }

        public String getDateTime() {
            return dateTime;
        }

        public int getOperatorType() {
            return operatorType;
        }

        public String getSerial() {
            return serial;
        }
    }
}
