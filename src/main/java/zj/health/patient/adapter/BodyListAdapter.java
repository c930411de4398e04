/*
 * Shows each ListItemBodyModel as a single line of text. FactoryAdapter receives the row layout,
 * list_item_singel_key, and a holder built from each row view; the holder writes the item's key
 * into that row's TextView.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.model.ListItemBodyModel;

public class BodyListAdapter extends FactoryAdapter<ListItemBodyModel> {

	public BodyListAdapter(Context context) {
        super(context);
    }

	public BodyListAdapter(Context context, List<ListItemBodyModel> items) {
        super(context, items);
    }

	@Override
    protected ViewHolderFactory<ListItemBodyModel> createFactory(View view) {
        return new ViewHolder<ListItemBodyModel>(view);
    }

	@Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_singel_key;
    }

	/**
	 * The holder accepts any item type that implements AdapterSingleKeyListener, because getKey is
	 * the only thing it reads.
	 */
	static class ViewHolder<E extends FactoryAdapter.AdapterSingleKeyListener> implements ViewHolderFactory<E> {

		@InjectView(R.id.list_item_single_key_text) TextView key;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void init(E item, int position, FactoryAdapter<E> adapter) {
        	// The position and adapter arguments are not used; only the item's key is shown.
        	key.setText(item.getKey());
        }
    }
}
