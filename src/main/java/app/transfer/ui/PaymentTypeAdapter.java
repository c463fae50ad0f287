/*
 * Spinner adapter over a list of transfer networks that can add or remove the SATNA entry at
 * runtime. The adapter works on the caller's list object itself, so showSatnaOption and
 * hideSatnaOption change that list too. Each of these calls refreshes the views afterwards.
 */
package app.transfer.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvirix.mobilebank.model.enums.TransferNetwork;
import com.valvirix.tosenew.R;

import java.util.ArrayList;

public class PaymentTypeAdapter extends BaseAdapter {

	private ArrayList<TransferNetwork> items;
	private final LayoutInflater inflater;

	public PaymentTypeAdapter(Activity activity, ArrayList<TransferNetwork> items) {
		this.items = items;
		inflater = LayoutInflater.from(activity);
	}

	public void showSatnaOption() {
		// SATNA is added only once. It goes right after PAYA when PAYA is present, so [A, PAYA, B]
		// becomes [A, PAYA, SATNA, B], and otherwise it goes at the end.
		if (!items.contains(TransferNetwork.SATNA)) {
		if (items.contains(TransferNetwork.PAYA)) {
			int paya = items.indexOf(TransferNetwork.PAYA);
			items.add((paya+1), TransferNetwork.SATNA);
		} else {
			items.add(TransferNetwork.SATNA);
			}
		}
		notifyDataSetChanged();
	}

	public void hideSatnaOption() {
		items.remove(TransferNetwork.SATNA);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// With three items, position 3 returns the item at index 2.
		if (position == getCount()) { // clamp to the last item
			position--;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransferNetwork item = (TransferNetwork) getItem(position);
		ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.layout_simple_spinner_dropdown_item, parent, false);
			holder = new ViewHolder();
			holder.label = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		}
		holder.label.setText(item.getName());
		return convertView;
	}

	class ViewHolder {
		public TextView label;
	}

}
