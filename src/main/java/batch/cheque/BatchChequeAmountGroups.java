/*
 * Turns a list of BatchChequeAmount entries into expandable list data, one group per entry in
 * input order. Each group holds exactly one child. The group title is the amount text and the
 * group is keyed by cheque number. The child carries the entry together with an error description
 * translated from its response code. A group is flagged as an error exactly when that description
 * is non-empty.
 */
package batch.cheque;

import android.app.Activity;

import com.valvirix.mobilebank.rest.model.BatchChequeAmount;
import com.valvirix.mobilebank.ui.cheque.batch.BatchChequeAmountActivity;
import com.valvirix.tosenew.R;

import app.expandlist.ExpandableAdapterData;
import app.messages.Translator;
import app.messages.StringHelper;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class BatchChequeAmountGroups extends ExpandableAdapterData {
    /**
     * getGroups returns this list itself. Each pair joins a group with its single-child list.
     */
    private final List<Pair<GroupKey, List<GroupChild>>> groups = new LinkedList<Pair<GroupKey, List<GroupChild>>>();

    public BatchChequeAmountGroups(Activity activity, boolean deleteVisible, List<BatchChequeAmount> list) {
        // A group and its child share the same id, and the counter then advances by 2. For
        // example, the third entry's group and child both get id 4.
        long id = 0;

        // A null list yields no groups at all.
        if (list != null) {
            for (int i = 0; i < list.size(); ++i) {
                BatchChequeAmount operation = list.get(i);

                List<GroupChild> childItems = new ArrayList<>();

                String description = "";
                // With a null or empty response code the description stays "" and the group is not
                // marked as an error.
                if (operation.getRespCode() != null && !operation.getRespCode().isEmpty()) {
                    if (operation.getRespParams() != null) {
                        List<String> respParams = (List<String>) operation.getRespParams();
                        // Arrays.copyOf with String[].class turns the Object[] into a String[]; it
                        // throws ArrayStoreException if any parameter is not a String.
                        description = Translator.translateWithPlaceHolder(operation.getRespCode(), Arrays.copyOf(respParams.toArray(), respParams.toArray().length, String[].class));
                    }
                    // If placeholder translation gives "", or there were no parameters, the plain
                    // translation of the code is used instead.
                    if (description.equals("") && operation.getRespCode() != null) {
                        description = Translator.translate(operation.getRespCode());
                    }
                }

                GroupChild child = new BatchChequeAmountItem(id, activity, description, operation, BatchChequeAmountActivity.ITEM_LABEL);
                childItems.add(child);

                String amount = operation.getAmount();
                // On KITKAT and later the title is the amount wrapped in rial_with_param with its
                // thousands grouped; otherwise it is the raw amount.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    amount = activity.getBaseContext().getString(R.string.rial_with_param, StringHelper.groupThousands(operation.getAmount()));
                }

                // The cheque number is passed both as the item type and as the cheque number that
                // delete clicks report.
                GroupItem group = new BatchChequeAmountGroup(id, operation.getChequeNo(), amount, deleteVisible, operation.getChequeNo(), !description.equals(""));
                id += 2;

                groups.add(new Pair<GroupKey, List<GroupChild>>(group, childItems));
            }
        }
    }

    @Override
    public List<Pair<GroupKey, List<GroupChild>>> getGroups() {
        return groups;
    }

    /**
     * deleteVisible is the same for every group, because it comes from the constructor argument.
     */
    public class BatchChequeAmountGroup extends GroupItem {
        private String chequeNumber;
        private boolean hasError;
        private boolean deleteVisible;

        BatchChequeAmountGroup(long id, String itemType, String title, boolean deleteVisible, String chequeNumber, boolean hasError) {
            super(id, itemType, title);
            this.deleteVisible = deleteVisible;
            this.chequeNumber = chequeNumber;
            this.hasError = hasError;
        }

        public String getChequeNumber() {
            return chequeNumber;
        }

        public boolean isError() {
            return hasError;
        }

        public boolean isDeleteVisible() {
            return deleteVisible;
        }
    }

    public class BatchChequeAmountItem extends ChildItem {
        private BatchChequeAmount amount;
        private String description;
        private String label;

        public BatchChequeAmountItem(long id, Activity activity, String description, BatchChequeAmount amount, String label) {
            super(id);
            // A null entry leaves amount, description and label null, so getAmount and
            // getDescription then return null.
            if (amount == null)
                return;
            this.amount = amount;
            this.description = description;
            this.label = label;
        }

        public BatchChequeAmount getAmount() {
            return this.amount;
        }

        public String getDescription() {
            return this.description;
        }
    }
}
