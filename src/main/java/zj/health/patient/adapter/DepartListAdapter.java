/*
 * Shows each ListItemDepartModel as one line of text in the list_item_singel_key row layout. The
 * adapter gives FactoryAdapter that layout and a holder for each row view, and the holder writes
 * the item's key into the row.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.model.ListItemDepartModel;

public class DepartListAdapter extends FactoryAdapter<ListItemDepartModel> {

	public DepartListAdapter(Context context) {
		super(context);
	}

	public DepartListAdapter(Context context, List<ListItemDepartModel> items) {
		super(context, items);
	}

	@Override
	protected ViewHolderFactory<ListItemDepartModel> createFactory(View view) {
		return new ViewHolder<ListItemDepartModel>(view);
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.list_item_singel_key;
	}

	/**
	 * Typed on AdapterSingleKeyListener rather than the department model, because getKey is the
	 * only item method it uses.
	 */
	static class ViewHolder<E extends FactoryAdapter.AdapterSingleKeyListener>
			implements ViewHolderFactory<E> {

		@InjectView(R.id.list_item_single_key_text)
		TextView key;

		public ViewHolder(View view) {
			BK.inject(this, view);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void init(E item, int position, FactoryAdapter<E> adapter) {
			// The position and adapter parameters are ignored; the row shows only the key.
			key.setText(item.getKey());
		}
	}
}
