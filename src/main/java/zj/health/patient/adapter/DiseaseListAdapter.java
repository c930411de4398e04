/*
 * Shows each ListItemDiseaseModel as one line of text in the list_item_singel_key layout. Unlike
 * DiseaseLetterAdapter it has no sections or filter, and its holder shows the item's key rather
 * than its name.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.model.ListItemDiseaseModel;

public class DiseaseListAdapter extends FactoryAdapter<ListItemDiseaseModel> {

	public DiseaseListAdapter(Context context) {
		super(context);
	}

	public DiseaseListAdapter(Context context, List<ListItemDiseaseModel> items) {
		super(context, items);
	}

	@Override
	protected ViewHolderFactory<ListItemDiseaseModel> createFactory(View view) {
		return new ViewHolder<ListItemDiseaseModel>(view);
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.list_item_singel_key;
	}

	/**
	 * Extends ViewHolderFactoryAdapter, so it overrides only the one-argument init, and it accepts
	 * any AdapterSingleKeyListener item because only getKey is read.
	 */
	static class ViewHolder<E extends FactoryAdapter.AdapterSingleKeyListener>
			extends ViewHolderFactoryAdapter<E> {

		@InjectView(R.id.list_item_single_key_text)
		TextView key;

		public ViewHolder(View view) {
			BK.inject(this, view);
		}

		@Override
		public void init(E item) {
			key.setText(item.getKey());
		}
	}
}
