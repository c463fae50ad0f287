/*
 * Feeds a list of FenteRaIdType values to a spinner as one dropdown row per item, and getView
 * reuses recycled rows instead of inflating new ones.
 */
package app.ui.cheque;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvirix.mobilebank.model.enums.FenteRaIdType;
import com.valvirix.tosenew.R;

import java.util.List;

/**
 * Spinner adapter that shows each FenteRaIdType by its name. The list is kept by reference,
 * not copied.
 */
public class ChequeItemSpinnerAdapter extends BaseAdapter {

	private List<FenteRaIdType> items;
	private final LayoutInflater inflater;

	public ChequeItemSpinnerAdapter(Activity context, List<FenteRaIdType> receivers) {
		items = receivers;
		this.inflater = LayoutInflater.from(context);

	}

	@Override
	public FenteRaIdType getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		// Each item gets id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		FenteRaIdType item = getItem(position);

		// A recycled row carries the ViewHolder tagged onto it when it was inflated, so
		// findViewById runs only once per new row.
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

	/**
	 * Caches the row's text1 view so later calls for the same row skip the lookup.
	 */
	class ViewHolder {
		public TextView label;
	}
}
