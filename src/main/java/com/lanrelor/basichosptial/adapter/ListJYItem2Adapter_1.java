/*
 * Renders the JYItemModel2Arr sub-items of one JYItemModel2 entry as rows of the
 * list_item_jy_item2_1 layout, each with three text fields. ListJYItem2Adapter creates one of
 * these adapters for each parent row that has sub-items and sets it on that row's LinearListView.
 */
package com.lanrelor.basichosptial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.model.JYItemModel2;
import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

public class ListJYItem2Adapter_1 extends FactoryAdapter<JYItemModel2.JYItemModel2Arr> {

    public ListJYItem2Adapter_1(Context context, List<JYItemModel2.JYItemModel2Arr> datas) {
        super(context, datas);
    }

    @Override
    protected ViewHolderFactory<JYItemModel2.JYItemModel2Arr> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_jy_item2_1;
    }

    static class ViewHolder implements ViewHolderFactory<JYItemModel2.JYItemModel2Arr>{

        @InjectView(R.id.report_jy_item_name)
        TextView name;
        @InjectView(R.id.report_jy_item_result)
        TextView result;
        @InjectView(R.id.report_jy_item_status)
        TextView status;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(JYItemModel2.JYItemModel2Arr item, int position, FactoryAdapter<JYItemModel2.JYItemModel2Arr> adapter) {
            // Text is copied as it is, with no null check or formatting. Here status is a
            // TextView, while in ListJYItemAdapter the status field is an ImageView.
            name.setText(item.micro_data_id2_name);
            result.setText(item.micro_data_id2_result1);
            status.setText(item.micro_data_id2_result2);
        }
    }
}
