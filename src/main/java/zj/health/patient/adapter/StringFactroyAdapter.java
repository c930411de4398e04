/*
 * A list adapter whose rows each show one string: it supplies the row layout id and a holder
 * factory, and each holder writes its item's getKey() into a single TextView.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;

/**
 * Whatever E is given, the superclass is bound to AdapterSingleKeyListener, so items and holders
 * are typed by that interface.
 */
public class StringFactroyAdapter<E extends FactoryAdapter.AdapterSingleKeyListener> extends FactoryAdapter<FactoryAdapter.AdapterSingleKeyListener> {

    public StringFactroyAdapter(Context context) {
        super(context);
    }

    public StringFactroyAdapter(Context context, List<AdapterSingleKeyListener> list) {
        super(context, list);
    }

    static class ViewHolder<E extends AdapterSingleKeyListener> extends ViewHolderFactoryAdapter<E> {

        @InjectView(R.id.list_item_single_key_text)
        TextView key;

        public ViewHolder(View v){
            BK.inject(this, v);
        }

        /**
         * key must already be set when init runs, or setText throws NullPointerException.
         */
        @Override
        public void init(E item) {
            key.setText(item.getKey());
        }

    }

    @Override
    protected ViewHolderFactory<AdapterSingleKeyListener> createFactory(View view) {
        return new ViewHolder<AdapterSingleKeyListener>(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_singel_key;
    }

}
