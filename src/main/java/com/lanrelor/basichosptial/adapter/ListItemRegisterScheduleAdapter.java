/*
 * Shows doctor schedule entries in a list with sticky date headers. Row views come from the
 * FactoryAdapter base, which inflates list_item_register_schedules and fills each row through
 * ViewHolder. StickyListHeadersAdapter takes header views from getHeaderView and puts rows with
 * the same getHeaderId under one header. A row is enabled only when its entry has at least one
 * queue, and the queue count is also the number the row displays.
 */
package com.lanrelor.basichosptial.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.model.ListItemSchedulesModel;
import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

public class ListItemRegisterScheduleAdapter extends FactoryAdapter<ListItemSchedulesModel> implements StickyListHeadersAdapter {

    public ListItemRegisterScheduleAdapter(Context context, List<ListItemSchedulesModel> datas) {
        super(context, datas);
    }

    /**
     * Entries with an empty queues list are shown but cannot be tapped: a row whose number reads 0
     * is disabled. queues must be non-null for every item.
     */
    @Override
    public boolean isEnabled(int position) {
        ListItemSchedulesModel listItemSchedules = getItem(position);
        return listItemSchedules.queues.size() > 0;
    }

    static class ViewHolder implements FactoryAdapter.ViewHolderFactory<ListItemSchedulesModel> {
        @InjectView(R.id.register_schedule_number)
        TextView number;
        @InjectView(R.id.register_schedule_doctor_name)
        TextView name;
        @InjectView(R.id.register_schedule_type)
        TextView type;
        @InjectView(R.id.register_schedule_dept)
        TextView dept;

        public ViewHolder(View paramView) {
            BK.inject(this, paramView);
        }

        @Override
        public void init(ListItemSchedulesModel item, int position, FactoryAdapter<ListItemSchedulesModel> adapter) {
            name.setText(item.doctor_name);
            dept.setText(item.dept_name);
            type.setText(item.doctor_title);
            // The count is wrapped in String.valueOf so setText receives text; passing the raw int
            // would make it look up a string resource with that id.
            number.setText(String.valueOf(item.queues.size()));
        }
    }

    /**
     * Holder for the sticky header view, inflated from list_item_sticky_header in getHeaderView.
     */
    static class HeaderViewHolder {
        @InjectView(R.id.sticky_header)
        TextView text;

        public HeaderViewHolder(View paramView) {
            BK.inject(this, paramView);
        }

        public void init(ListItemSchedulesModel item) {
            // Header text is the order date and weekday joined by two spaces.
            text.setText(item.order_date + "  " + item.showWeek);
        }
    }

    /**
     * The header is built from the item at position, so any row under a header yields the same
     * text as long as rows sharing an id share a date.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_sticky_header, parent, false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        holder.init(getItem(position));
        return convertView;
    }

    /**
     * Rows whose item.id values match are placed under a single header.
     */
    @Override
    public long getHeaderId(int position) {
        ListItemSchedulesModel item = getItem(position);
        return item.id;
    }

    @Override
    protected FactoryAdapter.ViewHolderFactory<ListItemSchedulesModel> createFactory(
            View paramView) {
        return new ViewHolder(paramView);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_register_schedules;
    }
}
