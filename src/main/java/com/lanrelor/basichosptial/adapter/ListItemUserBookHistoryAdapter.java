/*
 * Lists the user's past bookings. FactoryAdapter inflates list_item_key_value for each row and
 * calls init. init joins department and doctor into the key view and puts the visit time into the
 * value view.
 */
package com.lanrelor.basichosptial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.model.ListItemUserBookHistoryModel;
import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * Booking history rows on the shared key and value layout: department and doctor, then visit time.
 */
public class ListItemUserBookHistoryAdapter extends FactoryAdapter<ListItemUserBookHistoryModel> {

    public ListItemUserBookHistoryAdapter(Context context, List<ListItemUserBookHistoryModel> datas) {
        super(context, datas);
    }

    static class ViewHolder implements FactoryAdapter.ViewHolderFactory<ListItemUserBookHistoryModel> {
        @InjectView(R.id.key)
        TextView key;
        @InjectView(R.id.value)
        TextView value;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(ListItemUserBookHistoryModel item, int position, FactoryAdapter<ListItemUserBookHistoryModel> adapter) {
            // A single space joins the two names; a missing doctor name arrives from the model as
            // empty text, not null, so "Cardiology" alone shows as "Cardiology " with a trailing
            // space.
            key.setText(item.dept_name + " " + item.doctor_name);
            value.setText(item.admit_time);
        }
    }

    @Override
    protected FactoryAdapter.ViewHolderFactory<ListItemUserBookHistoryModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_key_value;
    }
}
