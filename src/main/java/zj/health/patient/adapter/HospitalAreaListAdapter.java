/*
 * Lists PolyArea objects as single lines of text in the list_item_singel_key layout. createFactory
 * wraps each row view in a ViewHolder whose constructor binds its key TextView, and init writes
 * the area's name into it.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.imagemap.PolyArea;

import java.util.List;

import zj.health.patient.BK;

public class HospitalAreaListAdapter extends FactoryAdapter<PolyArea> {

    public HospitalAreaListAdapter(Context context) {
        super(context);
    }

    public HospitalAreaListAdapter(Context context, List<PolyArea> items) {
        super(context, items);
    }

    @Override
    protected ViewHolderFactory<PolyArea> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_singel_key;
    }

    static class ViewHolder extends ViewHolderFactoryAdapter<PolyArea> {
        @InjectView(R.id.list_item_single_key_text)
        TextView key;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        /**
         * This holder overrides the single-argument init, so only the item shapes the row, not its
         * position.
         */
        @Override
        public void init(PolyArea item) {
            key.setText(item.name);
        }
    }
}
