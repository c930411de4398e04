/*
 * Shows booking departments and narrows them as the user types. getFilter returns one reused
 * DepartFilter. Its performFiltering copies a snapshot of the full list and keeps the names that
 * contain the typed text. publishResults then swaps that result into items and refreshes the list.
 * The first pass saves the full list in mOriginalValues, so later passes always search all
 * departments, not the last result.
 */
package com.lanrelor.basichosptial.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.model.ListItemRegisterDepartModel;
import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * Booking department list, filtered by a case-insensitive part of the department name.
 */
public class ListItemRegisterDapartListAdapter extends FactoryAdapter<ListItemRegisterDepartModel> implements Filterable {

    /**
     * Guards reads and writes of mOriginalValues, because Filter runs performFiltering on a worker
     * thread while results are published on the UI thread.
     */
    private final Object mLock = new Object();

    /**
     * Full unfiltered list, taken on the first filter pass.
     */
    private ArrayList<ListItemRegisterDepartModel> mOriginalValues;

    private DepartFilter mFilter;

    public ListItemRegisterDapartListAdapter(Context context, List<ListItemRegisterDepartModel> datas) {
        super(context, datas);
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused after that, so every query goes through the same filter
        // and the same saved list.
        if (mFilter == null) {
            mFilter = new DepartFilter();
        }
        return mFilter;
    }

    @SuppressLint("DefaultLocale")
    private class DepartFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // On the first pass items still holds the unfiltered list, so it is saved here once;
            // every later pass starts from this saved list.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<ListItemRegisterDepartModel>(items);
                }
            }

            ArrayList<ListItemRegisterDepartModel> values;
            synchronized (mLock) {
                // Each pass works on a copy, so no pass changes the saved list.
                values = new ArrayList<ListItemRegisterDepartModel>(mOriginalValues);
            }

            if (prefix == null || prefix.length() == 0) {
                results.values = values;
                results.count = values.size();
            } else {
                // Both sides are lowercased and matched anywhere in the name, not only at its
                // start: typing "PED" keeps both "Pediatrics" and "Orthopedics".
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<ListItemRegisterDepartModel> newValues = new ArrayList<ListItemRegisterDepartModel>();
                for (ListItemRegisterDepartModel value : values) {
                    if (value.dept_name.toLowerCase().contains(prefixString)) {
                        newValues.add(value);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            items = (List<ListItemRegisterDepartModel>) results.values;
            // An empty result invalidates the list instead of only notifying a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    static class ViewHolder implements FactoryAdapter.ViewHolderFactory<ListItemRegisterDepartModel> {
        @InjectView(R.id.list_item_single_key_text)
        TextView key;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(ListItemRegisterDepartModel item, int position, FactoryAdapter<ListItemRegisterDepartModel> adapter) {
            key.setText(item.dept_name);
        }
    }

    @Override
    protected FactoryAdapter.ViewHolderFactory<ListItemRegisterDepartModel> createFactory(View paramView) {
        return new ViewHolder(paramView);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_singel_key;
    }
}
