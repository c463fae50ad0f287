/*
 * Base list adapter for picking an account, card or IBAN number, with text search and category
 * filtering. It keeps three lists: items is what the ListView shows, allItems is a snapshot of the
 * first non-null list passed to setItems, and filteredItems is the last published filter output. A
 * search runs GeneralNumberFilter over allItems. publishResults then narrows the matches by the
 * enabled category flags through filterItems and copies them into items. getView inflates or
 * reuses a row, leaves its content to the subclass's bindItem, and highlights the row that matches
 * the preselected text.
 */
package ui.generalnumber;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.ProductBase;

import com.valvirix.mobilebank.model.enums.PaymentDestinationType;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class GeneralNumberAdapter extends BaseAdapter implements Filterable {

    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Backing list for getCount and getItem; replaced by setItems and rebuilt each time a filter
     * result is published.
     */
    private List<ProductBase> items = new ArrayList<>();
    private GeneralNumberFilter nameFilter;
    /**
     * Filled only by the first non-null setItems call; later calls leave it as is, so every search
     * runs over that first list.
     */
    private ArrayList<ProductBase> allItems;
    /**
     * Latest filter result after category narrowing; null until a filter has published.
     */
    private ArrayList<ProductBase> filteredItems;
    /**
     * Preselected number set by the dialog and compared against each row in getView.
     */
    private String filterText;
    /**
     * Category flags read by filterItems; when all three are false, no category narrowing happens.
     */
    private boolean showAccounts;
    private boolean showCards;
    private boolean showIbans;

    public GeneralNumberAdapter(final Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void addItem(final ProductBase item) {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    // Keeps only the enabled categories; with none enabled the list is returned as is
    public ArrayList<ProductBase> filterItems(final List<ProductBase> items) {
        final List<ProductBase> tempList = new ArrayList<>();
        if (isShowAccounts() || isShowCards() || isShowIbans()) {
            final Iterator<ProductBase> iterator = items.iterator();
            while (iterator.hasNext()) {
                final ProductBase item = iterator.next();
                // Each enabled flag is checked on its own, by whether the item's category code
                // contains that destination type's code.
                if (showAccounts && item.getCategory().getCode().contains(PaymentDestinationType.ACCOUNT.getCode())) {
                    tempList.add(item);
                }
                if (showCards && item.getCategory().getCode().contains(PaymentDestinationType.CARD.getCode())) {
                    tempList.add(item);
                }
                if (showIbans && item.getCategory().getCode().contains(PaymentDestinationType.IBAN.getCode())) {
                    tempList.add(item);
                }
            }
            return new ArrayList<>(tempList);
        } else {
            // With no flag set, the given list itself is returned, cast to ArrayList, so the
            // caller gets the same list object back rather than a copy.
            return (ArrayList) items;
        }
    }

    public ArrayList<ProductBase> getAllItems() {
        return allItems;
    }

    /**
     * Until getFilter has been called, this returns allItems. After that it returns the last
     * published filter result, which is null before the first publish. The dialog indexes this
     * list by click position.
     */
    public ArrayList<ProductBase> getFilteredItems() {
        if (nameFilter == null) {
            return allItems;
        } else {
            return filteredItems;
        }
    }

    @Override
    public ProductBase getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public Filter getFilter() {
        // Created lazily and then reused; its presence is what getFilteredItems checks.
        if (nameFilter == null) {
            nameFilter = new GeneralNumberFilter();
        }
        return nameFilter;
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an item's id changes when filtering removes or
        // reorders rows.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder as its tag. Otherwise the layout is
        // inflated, its child views are looked up once and the holder is stored on the tag.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.list_item_general_number, parent, false);
            holder = new ViewHolder();
            holder.container = (RelativeLayout) view.findViewById(R.id.container_layout);
            holder.balanceLayout = view.findViewById(R.id.available_balance_layout);
            holder.image = view.findViewById(R.id.general_number_image);
            holder.numberText = view.findViewById(R.id.general_number_no);
            holder.typeText = view.findViewById(R.id.general_number_type);
            holder.nameText = view.findViewById(R.id.general_number_name);
            holder.balanceLabel = view.findViewById(R.id.available_balance_label);
            holder.balanceAmount = view.findViewById(R.id.available_balance_amount);
            view.setTag(holder);
        }
        final ProductBase item = getItem(position);
        bindItem(activity, holder, item);

        // Highlight the row matching the preselected number
        if (item != null && !TextUtils.isEmpty(filterText) && filterText.equalsIgnoreCase((item.getDisplayName().replace("IR", "")))) {
            holder.container.setBackgroundColor(activity.getResources().getColor(R.color.clickable_background_gray));
        } else {
            // Both branches set a color, so a recycled row that was highlighted is cleared.
            holder.container.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }
        return view;
    }

    public abstract void bindItem(Activity activity, ViewHolder holder, final ProductBase item);

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    public boolean isShowAccounts() {
        return showAccounts;
    }

    public boolean isShowCards() {
        return showCards;
    }

    public boolean isShowIbans() {
        return showIbans;
    }

    public void setFilterText(String text) {
        filterText = text;
    }

    /**
     * Each of these setters changes one category flag and reruns the filter with the given search
     * text. Android's Filter does this asynchronously, and the rows update when the result is
     * published.
     */
    public void setAccountFilter(boolean showAccounts, String searchText) {
        this.showAccounts = showAccounts;
        getFilter().filter(searchText);
    }

    public void setCardFilter(boolean showCards, String searchText) {
        this.showCards = showCards;
        getFilter().filter(searchText);
    }

    public void setIbanFilter(boolean showIbans, String searchText) {
        this.showIbans = showIbans;
        getFilter().filter(searchText);
    }

    /**
     * A null list only clears the rows. Otherwise the elements are added into the adapter's own
     * list, so later changes to the caller's list are not shown.
     */
    public void setItems(List<ProductBase> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
            if (allItems == null) {
                allItems = new ArrayList<>();
                allItems.addAll(items);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * With showAllItems true, all three flags are cleared so filterItems passes results through
     * unchanged. With false, the flags stay and only the search text is applied again.
     */
    public void resetFilter(boolean showAllItems, String text){
        if (showAllItems) {
            this.showIbans = false;
            this.showAccounts = false;
            this.showCards = false;
        }
        getFilter().filter(text);
    }

    /**
     * Runs the text search on Filter's worker thread; the category flags are applied when the
     * results are published.
     */
    public class GeneralNumberFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The search is case-insensitive: the constraint and the compared names and
            // descriptions are all lowercased.
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            if (constraint != null && constraint.toString().length() > 0) {

                ArrayList<ProductBase> filtList = new ArrayList<>();
                final int length = getAllItems().size();
                for (int i = 0; i < length; i++) {
                    ProductBase item = getAllItems().get(i);
                    // An item matches when its display name starts with the text, starts with "ir"
                    // plus the text, or contains the text, or when its description contains the
                    // text. For example, text 12 matches display name IR12.
                    if (item.getDisplayName().toLowerCase().startsWith(constraint.toString()) ||
                    item.getDisplayName().toLowerCase().startsWith("ir" + constraint.toString()) ||
                            item.getDescription().toLowerCase().contains(constraint) ||
                            item.getDisplayName().toLowerCase().contains(constraint.toString())) {
                        filtList.add(item);
                    }
                }
                result.count = filtList.size();
                result.values = filtList;
            } else {
                // Empty text yields the allItems list object itself as the result, not a copy.
                synchronized (this) {
                    result.values = getAllItems();
                    result.count = getAllItems().size();
                }
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Order matters: the raw results are taken first, then items is cleared, the results
            // are narrowed by the category flags and copied into items one by one.
            filteredItems = (ArrayList<ProductBase>) results.values;

            clearItems();
            filteredItems = filterItems(filteredItems);

            int length = filteredItems.size();
            for (int i = 0; i < length; i++) {
                addItem(filteredItems.get(i));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Holds a row's child views, so they are looked up only when the row is first inflated.
     */
    public class ViewHolder {
        public RelativeLayout container;
        public View balanceLayout;
        public ImageView image;
        public TextView numberText;
        public TextView typeText;
        public TextView nameText;
        public TextView balanceLabel;
        public TextView balanceAmount;
    }
}
