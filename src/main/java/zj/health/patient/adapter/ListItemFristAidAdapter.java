/*
 * Shows first-aid entries as single-key rows. getLayoutResourceId names the row layout, and
 * createFactory wraps a row view in a ViewHolder whose init writes the entry's key into one
 * TextView.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.model.ListItemFristAid;

public class ListItemFristAidAdapter extends FactoryAdapter<ListItemFristAid> {

    public ListItemFristAidAdapter(Context context) {
        super(context);
    }

    public ListItemFristAidAdapter(Context context, List<ListItemFristAid> datas) {
        super(context, datas);

    }

    @Override
    protected ViewHolderFactory<ListItemFristAid> createFactory(View v) {
        // The diamond binds the holder's type parameter to ListItemFristAid, which must therefore
        // implement AdapterSingleKeyListener so that init can call getKey.
        return new ViewHolder<>(v);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_singel_key;
    }

    /**
     * The bound lets the same holder show any AdapterSingleKeyListener, since init needs only
     * getKey.
     */
    static class ViewHolder<E extends AdapterSingleKeyListener> extends ViewHolderFactoryAdapter<E> {

        @InjectView(R.id.list_item_single_key_text)
        TextView key;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(E e) {
            key.setText(e.getKey());

        }

    }

}
