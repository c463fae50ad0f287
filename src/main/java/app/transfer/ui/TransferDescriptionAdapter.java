/*
 * Adapter for a dropdown of transfer descriptions, each holding a code and a display title. The
 * one-argument constructor builds its own choices from BabatType, while the two-argument one
 * copies a list given by the caller. getView shows only each item's title and reuses rows through
 * a ViewHolder stored as the row's tag.
 */
package app.transfer.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.config.AppConfig;
import app.messages.AppState;

import com.valvirix.mobilebank.model.enums.BabatType;
import com.valvirix.mobilebank.rest.model.response.TransferDescriptionResponse;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TransferDescriptionAdapter extends BaseAdapter {
    /**
     * Used by buildDescriptionList to resolve the BabatType names and the prompt text.
     */
    Context context;
    private final LayoutInflater inflater;
    private final List<TransferDescriptionResponse> items;

    class ViewHolder {
        public TextView label;
    }

    @Override
    public TransferDescriptionResponse getItem(int position) {
        return items.get(position);
    }

    /**
     * In SMS mode with the GPAC-only setting, the list holds only the GPAC entry. Otherwise it
     * starts with a select_babat prompt row, followed by every BabatType in declaration order, so
     * the prompt sits at position 0.
     */
    public List<TransferDescriptionResponse> buildDescriptionList() {
        List<TransferDescriptionResponse> choices = new ArrayList<>();
        if (AppConfig.isSmsBabatGpacOnly() && AppState.isSmsMode()) {
            BabatType babat = BabatType.GPAC;
            choices.add(new TransferDescriptionResponse(babat.getCode(), context.getString(babat.getName())));
        } else {
            choices.add(new TransferDescriptionResponse("", context.getString(R.string.select_babat)));
            List<BabatType> codeNames = Arrays.asList(BabatType.values());
            for (BabatType babat1 : codeNames) {
                choices.add(new TransferDescriptionResponse(babat1.getCode(), context.getString(babat1.getName())));
            }
        }
        return choices;
    }

    public TransferDescriptionAdapter(Context context) {
        // context is set before buildDescriptionList runs because that method resolves strings
        // through it.
        this.context = context;
        this.items = new ArrayList<>();
        setItems(buildDescriptionList());
        this.inflater = LayoutInflater.from(context);
    }

    public TransferDescriptionAdapter(Context context, List<TransferDescriptionResponse> items) {
        this.items = new ArrayList<>();
        setItems(items);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the new items into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter; null leaves it empty.
     */
    public void setItems(List<TransferDescriptionResponse> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        TransferDescriptionResponse item = getItem(position);
        if (convertView != null) {
            // A recycled row already carries the ViewHolder set in the inflate branch, so only its
            // text is replaced.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.layout_simple_spinner_dropdown_item, container, false);
            holder = new ViewHolder();
            holder.label = convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        }
        holder.label.setText(item.getTitle());
        return convertView;
    }

}
