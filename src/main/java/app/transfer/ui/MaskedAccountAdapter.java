/*
 * Spinner adapter that shows account-number strings with their leading part hidden behind twelve
 * asterisks. It keeps its own copy of the items, and getView decides for each row whether to mask
 * it, putting the asterisks before the kept digits in English and after them in other languages.
 */
package app.transfer.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.messages.AppState;

import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.List;

public class MaskedAccountAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> items = new ArrayList<String>();

	public MaskedAccountAdapter(Context context, List<String> items) {
		setItems(items);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public String getItem(int position) {
		return items.get(position);
	}

	/**
	 * Copies the elements into the adapter's own list, and null leaves it empty; it does not call
	 * notifyDataSetChanged.
	 */
	public void setItems(List items){
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String item = getItem(position);
		ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.layout_simple_spinner_dropdown_item, parent, false);
			holder = new ViewHolder();
			holder.label = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		}
		// With several rows, position 0 is shown as given and every later row is masked; a
		// single-row list masks its only row.
		if ((getCount() > 0 && position > 0) || (getCount() == 1 && position == 0)) {
			// Drops the first nine characters, so every masked item must be at least nine long;
			// for example "123456789012" keeps "012" and shows "************012" in English.
			String number = item.substring(9);
			if (AppState.getLanguage().equals(Language.EN)) {
				item = "************";
				item += number;
			} else {
				item = number + "************";
			}
		}

		holder.label.setText(item);

		return convertView;
	}

	class ViewHolder {
		public TextView label;
	}

}
