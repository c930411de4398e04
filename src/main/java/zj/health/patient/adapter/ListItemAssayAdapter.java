/*
 * Shows each ListItemAssayModel as one line of text from the list_item_singel_key layout. The
 * ViewHolder is generic over AdapterSingleKeyListener and asks the item only for getKey().
 * createFactory uses the diamond so the holder's type argument is inferred from the return type.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.model.ListItemAssayModel;

public class ListItemAssayAdapter extends FactoryAdapter<ListItemAssayModel> {
    public ListItemAssayAdapter(Context context, List<ListItemAssayModel> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_singel_key;
    }

    @Override
    protected ViewHolderFactory<ListItemAssayModel> createFactory(View view) {
        return new ViewHolder<>(view);
    }

    static class ViewHolder<E extends AdapterSingleKeyListener>
            extends ViewHolderFactoryAdapter<E> {

        @InjectView(R.id.list_item_single_key_text)
        TextView key;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(E item) {
            // The one-argument init only sets the key text; the row position and adapter play no
            // part here.
            key.setText(item.getKey());
        }
    }
}
