package com.lanrelor.basichosptial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.model.ListItemJCModel;
import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * Lists JC report entries as key/value rows. The base FactoryAdapter takes the list_item_key_value
 * layout from getLayoutResourceId and gets each row's ViewHolder from createFactory. ViewHolder
 * puts the exam class on the left and its subclass on the right.
 */
public class ListItemReportJCAdapter extends FactoryAdapter<ListItemJCModel> {

    public ListItemReportJCAdapter(Context context, List<ListItemJCModel> datas) {
        super(context, datas);
    }

    static class ViewHolder implements FactoryAdapter.ViewHolderFactory<ListItemJCModel> {
        @InjectView(R.id.key)
        TextView key;
        @InjectView(R.id.value)
        TextView value;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(ListItemJCModel item, int position, FactoryAdapter<ListItemJCModel> adapter) {
            key.setText(item.exam_class);
            value.setText(item.exam_sub_class);
        }
    }

    /**
     * Receives the inflated row view and returns a holder whose fields are bound to it.
     */
    @Override
    protected FactoryAdapter.ViewHolderFactory<ListItemJCModel> createFactory(
            View paramView) {
        return new ViewHolder(paramView);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_key_value;
    }
}
