/*
 * Lists JY report entries using the list_item_jy layout, which the FactoryAdapter base takes from
 * getLayoutResourceId. The base gets each row's ViewHolder from createFactory and fills it through
 * init. ViewHolder shows each entry's specimen note, specimen and requested time.
 */
package com.lanrelor.basichosptial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.model.ListItemJYModel;
import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemReportJYAdapter extends FactoryAdapter<ListItemJYModel> {

    /**
     * Holder for one list_item_jy row; the key view holds the specimen note text rather than a
     * label.
     */
    static class ViewHolder implements FactoryAdapter.ViewHolderFactory<ListItemJYModel> {
        @InjectView(R.id.list_jy_specimen)
        TextView specimen;
        @InjectView(R.id.list_jy_time)
        TextView time;
        @InjectView(R.id.key)
        TextView key;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        /**
         * Each call sets all three views, so a recycled row carries no text over from the entry it
         * showed before.
         */
        @Override
        public void init(ListItemJYModel item, int position, FactoryAdapter<ListItemJYModel> adapter) {
            key.setText(item.notes_for_spcm);
            specimen.setText(item.specimen);
            time.setText(item.requested_date_time);
        }
    }

    public ListItemReportJYAdapter(Context context, List<ListItemJYModel> datas) {
        super(context, datas);
    }

    /**
     * Receives the inflated row view and returns a holder bound to it.
     */
    @Override
    protected FactoryAdapter.ViewHolderFactory<ListItemJYModel> createFactory(View paramView) {
        return new ViewHolder(paramView);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_jy;
    }
}
