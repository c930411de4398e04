/*
 * Shows a list of JYItemModel2 entries. Each row has a result text and, when the entry has
 * sub-items, a nested LinearListView filled by a fresh ListJYItem2Adapter_1. The holder keeps its
 * row view so that it can supply a Context to that nested adapter.
 */
package com.lanrelor.basichosptial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.model.JYItemModel2;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.utils.ViewUtils;
import com.pelvofen.widget.LinearListView;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

public class ListJYItem2Adapter extends FactoryAdapter<JYItemModel2>{

    public ListJYItem2Adapter(Context context, List<JYItemModel2> datas) {
        super(context, datas);
    }

    @Override
    protected ViewHolderFactory<JYItemModel2> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_jy_item2;
    }

    static class ViewHolder implements ViewHolderFactory<JYItemModel2>{

        @InjectView(R.id.project_result_value)
        TextView result;
        @InjectView(R.id.report_report_jy_list_item)
        LinearListView list_view;

        @InjectView(R.id.lay_1)
        View lay_1;
        /**
         * Not injected; the constructor sets it to the row view, whose context feeds the nested
         * adapter.
         */
        View view;

        public ViewHolder(View view) {
            BK.inject(this, view);
            this.view = view;
        }

        @Override
        public void init(JYItemModel2 item, int position, FactoryAdapter<JYItemModel2> adapter) {
            result.setText(item.result);
            // A null or empty arr skips building the nested adapter. With one or more sub-items, a
            // new ListJYItem2Adapter_1 is created on every init call instead of being reused.
            if(item.arr!=null&&item.arr.size()>=1) {
                ViewUtils.setGone(lay_1, false);
                ListJYItem2Adapter_1 arrAdapter = new ListJYItem2Adapter_1(view.getContext(), item.arr);
                list_view.setAdapter(arrAdapter);
            }else {
                ViewUtils.setGone(lay_1, true);
            }
        }
    }
}
