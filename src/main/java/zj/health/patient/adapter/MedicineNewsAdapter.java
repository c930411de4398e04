/*
 * Lists articles in the same single-key row layout that the medicine adapters use. Each holder
 * binds one `TextView` in its constructor, and `init` sets it to the article's `getKey()` text.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.model.ListItemActicleModel;

public class MedicineNewsAdapter extends FactoryAdapter<ListItemActicleModel> {

    public MedicineNewsAdapter(Context context,
                               List<ListItemActicleModel> datas) {
        super(context, datas);
    }

    @Override
    protected ViewHolderFactory<ListItemActicleModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder extends
            FactoryAdapter.ViewHolderFactoryAdapter<ListItemActicleModel> {
        @InjectView(R.id.list_item_single_key_text)
        TextView key;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        /**
         * The whole row is just this one text, so nothing else needs resetting when a holder is
         * reused.
         */
        @Override
        public void init(ListItemActicleModel item) {
            key.setText(item.getKey());
        }
    };

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_singel_key;
    }
}
