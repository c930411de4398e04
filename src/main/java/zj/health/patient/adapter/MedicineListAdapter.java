/*
 * Lists medicines in the single-line `list_item_singel_key` layout. The row holder is generic over
 * any `AdapterSingleKeyListener` and only shows its `getKey()` text. `createFactory` instantiates
 * it for `ListItemMedicineModel`, so that model must satisfy the same bound for this to compile.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.model.ListItemMedicineModel;

/**
 * @ClassName: MedicineListAdapter.java
 */
public class MedicineListAdapter extends FactoryAdapter<ListItemMedicineModel> {

    public MedicineListAdapter(Context context) {
        super(context);
    }

    public MedicineListAdapter(Context context, List<ListItemMedicineModel> items) {
        super(context, items);
    }

    @Override
    protected ViewHolderFactory<ListItemMedicineModel> createFactory(View view) {
        return new ViewHolder<ListItemMedicineModel>(view);
    }

    /**
     * The bound lets the holder work with any model that offers `getKey()`. The holder needs
     * nothing else from the item.
     */
    static class ViewHolder<E extends AdapterSingleKeyListener> extends ViewHolderFactoryAdapter<E> {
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

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_singel_key;
    }

}
