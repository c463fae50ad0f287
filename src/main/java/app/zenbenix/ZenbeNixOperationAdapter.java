/*
 * Binds the receiver list. Each group row shows one receiver's ID code and expiry date with an
 * optional delete control, and each child row shows the ID type, inquiry name, error text and an
 * edit control. Clicks on these controls go to the ZenbeNixOperationListener given at
 * construction, as onRowDeleted and onRowEdit. What is shown depends on the static
 * CartableActivity.inquiryState: "0" allows editing on every row, while "1" shows error text and
 * allows editing only on rows with an error.
 */
package app.zenbenix;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.expandlist.ExpandableAdapterData;
import app.expandlist.ExpandableListAdapter;
import app.expandlist.ItemListener;

import com.valvirix.mobilebank.ui.midevex.cartable.CartableActivity;
import com.valvirix.tosenew.R;

import app.expandlist.ListContext;

public class ZenbeNixOperationAdapter extends ExpandableListAdapter {

	public ZenbeNixOperationAdapter(ListContext context,
			ExpandableAdapterData dataProvider, ItemListener listener) {
		super(context, dataProvider, listener);
	}

	@Override
	public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
		return createGroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_batch_transfer_group_draggable, parent, false));
	}

	@Override
	public void onBindChildViewHolder(ChildViewHolder holder,
			final int groupPosition, final int childPosition, int viewType) {
	    // These casts assume the data provider is a ZenbeNixData.
	    ZenbeNixData.ReceiverEntry item = (ZenbeNixData.ReceiverEntry) getAdapterData().getChildItem(groupPosition, childPosition);
	    ReceiverViewHolder typedHolder = (ReceiverViewHolder) holder;
		typedHolder.idTypeText.setText(item.getIdType().getName());
		// An empty name means the inquiry has not filled it in yet, so a waiting message is shown.
		if(TextUtils.isEmpty(item.getName())){
			typedHolder.nameText.setText(R.string.waiting_cheque_receiver_name_inquiry);
		}else{
			typedHolder.nameText.setText(item.getName());
		}
		// Error text is shown only in inquiry state "1", and only when the message is non-empty
		// and not "ok" in any case.
		if(CartableActivity.inquiryState.equals("1") && ((!TextUtils.isEmpty(item.getErrorMessage())) && (!item.getErrorMessage().equalsIgnoreCase("ok")))){
			typedHolder.errorText.setText(item.getErrorMessage());
			typedHolder.errorText.setVisibility(View.VISIBLE);
		}else {
			typedHolder.errorText.setVisibility(View.GONE);
		}

		final ZenbeNixOperationListener listener = (ZenbeNixOperationListener) super.getListener();
		// Editing is offered on every row in state "0", only on failed rows in state "1", and
		// never in any other state.
		if(CartableActivity.inquiryState.equals("0") || ((CartableActivity.inquiryState.equals("1")) && ((!TextUtils.isEmpty(item.getErrorMessage())) && (!item.getErrorMessage().equalsIgnoreCase("ok"))))){
			typedHolder.editLayout.setVisibility(View.VISIBLE);
			typedHolder.editLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The group position is passed as the row number, matching the index that
					// ZenbeNixFragment removes.
					listener.onRowEdit(""+groupPosition, Integer.parseInt(item.getIdType().getCode()), item.getNationalId());
				}
			});
		}else{
			typedHolder.editLayout.setVisibility(View.GONE);
		}
		
	}	

	@Override
	public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_batch_receiver_operation_draggable, parent, false);
		return new ReceiverViewHolder(view);
	}

	@Override
	protected GroupViewHolder createGroupViewHolder(View itemView) {
	    return new ItemViewHolder(itemView);
	}
	
	/**
	 * Child holder that looks up its four views once, when it is created.
	 */
	public static class ReceiverViewHolder extends ChildViewHolder {

		public TextView idTypeText;
		public TextView nameText;
		public TextView errorText;
		public RelativeLayout editLayout;
		
		public ReceiverViewHolder (View itemView) {
			super(itemView);
			idTypeText = itemView.findViewById(R.id.receiver_id_type);
			nameText = itemView.findViewById(R.id.cheque_receiver_name);
			errorText = itemView.findViewById(R.id.batch_receiver_error_msg);
			editLayout = itemView.findViewById(R.id.batch_receiver_edit_item_layout);
		}
		
	}
	
	/**
	 * Group holder that adds the delete control and the type image to the base holder.
	 */
	public static class ItemViewHolder extends GroupViewHolder {

		public RelativeLayout deleteLayout;
		public ImageView typeImage;
		
		public ItemViewHolder(View itemView) {
			super(itemView);
			typeImage = itemView.findViewById(R.id.item_type_img);
			deleteLayout = itemView.findViewById(R.id.item_delete_layout);
		}

	}

	@Override
	public boolean isGroupDraggable() {
		// Rows cannot be reordered by dragging.
		return false;
	}

	
	@Override
	public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition, int viewType) {
		// The base class binds first. Delete visibility and text colours are then set on every
		// bind, so a recycled holder does not keep the previous row's state.
		super.onBindGroupViewHolder(holder, groupPosition, viewType);
		
		final ZenbeNixData.ReceiverRow item = (ZenbeNixData.ReceiverRow) getAdapterData().getGroupItem(groupPosition);
		
		ItemViewHolder typedHolder = (ItemViewHolder) holder;
		typedHolder.deleteLayout.setVisibility(item.isDeletable()?View.VISIBLE:View.GONE);
		typedHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ZenbeNixOperationListener) ZenbeNixOperationAdapter.this.getListener()).onRowDeleted(item.getRowNumber());
			}
		});
		typedHolder.typeImage.setVisibility(View.GONE);
		if(item.isHighlighted()) {
			// Rows with an error draw their title and description in a fixed highlight colour;
			// other rows get their default colours back.
			typedHolder.title.setTextColor(Color.parseColor("#cc2900"));
			typedHolder.description.setTextColor(Color.parseColor("#cc2900"));
		} else {
			typedHolder.restoreTextColors();
		}
	}
	
	@Override
	public boolean isExpandable() {
		return true;
	}

}
