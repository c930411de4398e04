/*
 * Shows label/value pairs as a list: FactoryAdapter inflates list_item_key_value for each row,
 * hands the view to createFactory for a ViewHolder, then calls init with that row's KeyValueModel.
 */
package com.lanrelor.basichosptial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.model.KeyValueModel;
import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * Read-only label/value rows of a report, in the shared key and value layout.
 */
public class DetailKeyValueAdapter extends FactoryAdapter<KeyValueModel> {

    public DetailKeyValueAdapter(Context context, List<KeyValueModel> datas) {
        super(context, datas);
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false for every position makes the rows non-clickable, so taps never select or
        // highlight a row.
        return false;
    }

    static class ViewHolder implements FactoryAdapter.ViewHolderFactory<KeyValueModel> {
        @InjectView(R.id.key)
        TextView key;
        @InjectView(R.id.value)
        TextView value;

        public ViewHolder(View view) {
            // Binds key and value from the row view, so a layout missing either id throws here
            // rather than later in init.
            BK.inject(this, view);
        }

        @Override
        public void init(KeyValueModel item, int position, FactoryAdapter<KeyValueModel> adapter) {
            key.setText(item.key);
            value.setText(item.value);
        }
    }

    @Override
    protected FactoryAdapter.ViewHolderFactory<KeyValueModel> createFactory(View paramView) {
        return new ViewHolder(paramView);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_key_value;
    }
}
