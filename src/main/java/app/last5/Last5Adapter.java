/*
 * Adapter for the last-five charges list, where each child row shows one charge operation. Groups
 * use the base group binding with a plain holder. Children come from Last5Sections, and binding
 * casts them to Last5Operation. Groups can expand but cannot be dragged.
 */
package app.last5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvirix.tosenew.R;

import app.messages.StringHelper;

import app.expandlist.ListContext;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;

public class Last5Adapter extends ExpandableListAdapter {

    public Last5Adapter(ListContext context, ExpandableAdapterData sections, ItemListener last5ListListener) {
        super(context, sections, last5ListListener);
    }

    /**
     * Binds data for every child item. First step is getting the item, then binding data on it.
     */
    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition,
                                      int viewType) {

        Last5Sections.Last5Operation item =
                (Last5Sections.Last5Operation) getAdapterData().getChildItem(groupPosition, childPosition);
        Last5OperationViewHolder operationViewHolder =
                (Last5OperationViewHolder) holder;

        // The operator type is an int, so setText treats it as a string resource id rather than
        // printing the number.
        operationViewHolder.operator.setText(item.getOperatorType());
        // The amount string is reformatted with thousands grouping before it is displayed.
        operationViewHolder.amount.setText(StringHelper.groupThousands(item.getAmount()));
        operationViewHolder.serial.setText(item.getSerial());
        operationViewHolder.chargePin.setText(item.getChargePin());
        operationViewHolder.dateTime.setText(item.getDateTime());
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {

        // The inflated layout must contain every id the holder looks up; otherwise that field is
        // null and binding throws.
        View view =
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.list_item_last5_operation_draggable, parent, false);
        return new Last5OperationViewHolder(view);
    }

    @Override
    public GroupViewHolder createGroupViewHolder(View view) {
        // Groups need no extra views, so this holder only wraps the base group holder.
        return new Last5DefaultViewHolder(view);
    }

    @Override
    public boolean isExpandable() {
        return true;
    }

    @Override
    public boolean isGroupDraggable() {
        return false;
    }


    public static class Last5DefaultViewHolder extends GroupViewHolder {
        public Last5DefaultViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds the child row's views, looked up once at creation so that binding only has to set
     * text.
     */
    public static class Last5OperationViewHolder extends ChildViewHolder {
        public FrameLayout container;
        public TextView operator;
        public TextView amount;
        public TextView serial, chargePin;
        public TextView dateTime;

        public Last5OperationViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.general_list_item_container);
            operator = view.findViewById(R.id.last5_operator);
            amount = view.findViewById(R.id.last5_amount);
            dateTime = view.findViewById(R.id.last5_date_time);
            serial = view.findViewById(R.id.last5_serial);
            chargePin = view.findViewById(R.id.last5_charge_pin);
        }
    }
}
