/*
 * Shows a read-only detail list mixing title rows and content rows on top of
 * MultiTypeFactoryAdapter. For each view type, getChildLayoutId supplies the row layout and
 * createViewHolder supplies a matching holder. The title holder shows the item's text field, and
 * the content holder picks between getContent and getText by the item's contentType.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.model.DetailModel;

public class DetailAdapter extends MultiTypeFactoryAdapter<DetailModel> {

	public DetailAdapter(Context context, List<DetailModel> items) {
		super(context, items);
	}

	@Override
	public int getViewTypeCount() {
		// Two row types are declared, 0 for titles and 1 for content, matching the cases in the
		// methods below.
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row is disabled, so no row in this list can be selected or clicked.
		return false;
	}

	@Override
	protected int getChildLayoutId(int type) {
		// Only type 0 gets the title layout; every other type keeps the content layout set here.
		int layout = R.layout.list_item_detial_content;
		switch (type) {
		case 0:
			layout = R.layout.list_item_detial_title;
			break;
		}
		return layout;
	}

	@Override
	protected MultiTypeViewHolderFactory<DetailModel> createViewHolder(View view, int type) {
		MultiTypeViewHolderFactory<DetailModel> holder;
		switch (type) {
		case 0:
			holder = new TitleViewHolder(view);
			break;
		case 1:
			holder = new ContentViewHolder(view);
			break;
		default:
			holder = new TitleViewHolder(view);
			break;
		}
		return holder;
	}

	static class TitleViewHolder implements MultiTypeViewHolderFactory<DetailModel> {

		@InjectView(R.id.detail_title_text)
		TextView title;

		public TitleViewHolder(View view) {
			BK.inject(this, view);
		}

		@Override
		public void init(DetailModel item, int position, MultiTypeFactoryAdapter<?> adapter) {
			title.setText(item.text);
		}
	}

	static class ContentViewHolder implements MultiTypeViewHolderFactory<DetailModel> {

		@InjectView(R.id.detail_content_text)
		TextView content;

		public ContentViewHolder(View view) {
			BK.inject(this, view);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void init(DetailModel item, int position, MultiTypeFactoryAdapter<?> adapter) {
			// contentType 0 shows the item's content and 1 shows its text, so one content layout
			// serves both kinds of detail entries.
			switch (item.contentType) {
			case 0:
				content.setText(item.getContent());
				break;
			case 1:
				content.setText(item.getText());
				break;
			}
		}
	}
}
