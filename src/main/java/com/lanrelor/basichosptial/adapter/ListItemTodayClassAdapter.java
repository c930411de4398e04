/*
 * Shows today's call numbers as rows from list_item_call_number, each with a service group name
 * and the number on display. The FactoryAdapter base takes the layout from getLayoutResourceId and
 * gets each row's ViewHolder from createFactory. Every row is disabled, so the list is for display
 * only.
 */
package com.lanrelor.basichosptial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.model.ListItemCallNumberModel;
import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemTodayClassAdapter extends
        FactoryAdapter<ListItemCallNumberModel> {

    public ListItemTodayClassAdapter(Context context,
                                     List<ListItemCallNumberModel> datas) {
        super(context, datas);
    }

    /**
     * Returns false for any position, so taps on rows are ignored by the list.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Extends ViewHolderFactoryAdapter instead of implementing ViewHolderFactory directly, which
     * is why it overrides the single-argument init(item) rather than the three-argument one.
     */
    static class ViewHolder extends
            FactoryAdapter.ViewHolderFactoryAdapter<ListItemCallNumberModel> {
        @InjectView(R.id.call_number_text)
        TextView number;
        @InjectView(R.id.call_number_depart)
        TextView depart;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        /**
         * Shows srvgroup_name and show_no for the entry; nothing else from the model is displayed.
         */
        @Override
        public void init(ListItemCallNumberModel item) {
            depart.setText(item.srvgroup_name);
            number.setText(item.show_no);
        }
    }

    /**
     * Receives the inflated row view and returns a holder bound to it.
     */
    @Override
    protected FactoryAdapter.ViewHolderFactory<ListItemCallNumberModel> createFactory(View paramView) {
        return new ViewHolder(paramView);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_call_number;
    }
}
