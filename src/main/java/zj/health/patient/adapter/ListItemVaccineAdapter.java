/*
 * Lists vaccines as key/value rows in the `list_item_key_value` layout. Each holder binds its key
 * and value views once. `init` shows the vaccine name as the key and the date as the value, and
 * the value view is handled through `setGone` depending on whether a date is present.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.model.ListItemVaccineModel;
import zj.health.patient.uitls.ViewUtils;

/**
 * @ClassName: ListItemVaccineAdapter.java
 */
public class ListItemVaccineAdapter extends
        FactoryAdapter<ListItemVaccineModel> {

    public ListItemVaccineAdapter(Context context,
                                  List<ListItemVaccineModel> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_key_value;
    }

    @Override
    protected ViewHolderFactory<ListItemVaccineModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder extends
            FactoryAdapter.ViewHolderFactoryAdapter<ListItemVaccineModel> {

        @InjectView(R.id.key)
        TextView key;
        @InjectView(R.id.value)
        TextView value;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(ListItemVaccineModel item) {
            key.setText(item.name);
            // `TextUtils.isEmpty` is true for both null and "", so a missing date takes the
            // `setGone(true)` path and the value's old text is left untouched. Both branches set
            // the visibility explicitly, so a holder reused for another item never keeps the
            // previous state.
            if (TextUtils.isEmpty(item.date)){
                ViewUtils.setGone(value, true);
            }else{
                ViewUtils.setGone(value, false);
                value.setText(item.date);
            }
        }

    }

}
