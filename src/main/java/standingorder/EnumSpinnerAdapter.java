/*
 * Adapts a list of standing-order pay frequency values for a spinner. Each row shows the value's
 * getName() in one TextView, and rows are reused through a holder kept in the view's tag.
 */
package standingorder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvirix.mobilebank.model.enums.StandingOrderPayFreqType;
import com.valvirix.tosenew.R;

import java.util.List;

public class EnumSpinnerAdapter extends BaseAdapter {

	private final LayoutInflater inflater;

	/**
	 * Returns the enum value itself, so callers read the selection straight from the list.
	 */
	@Override
	public StandingOrderPayFreqType getItem(int position) {
		return items.get(position);
	}

	private List<StandingOrderPayFreqType> items;

	public EnumSpinnerAdapter(Activity context, List<StandingOrderPayFreqType> enums) {
		this.items = enums;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Returns 0 for every position, so row ids cannot tell items apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		public TextView label;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		StandingOrderPayFreqType item = getItem(position);

		ViewHolder holder = null;

		// A recycled row already has its holder in its tag, so only a new row is inflated and
		// looked up. The layout must contain android.R.id.text1.
		if (view != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			view = inflater.inflate(R.layout.layout_simple_spinner_dropdown_item, parent, false);

			holder = new ViewHolder();
			holder.label = (TextView) view.findViewById(android.R.id.text1);
			view.setTag(holder);
		}

		holder.label.setText(item.getName());

		return view;
	}
}
