/*
 * Feeds a sticky-header list in which each row shows one department name. The library calls
 * getHeaderId for each row to decide where a new floor header starts, then calls getHeaderView to
 * draw it. Rows are FactoryAdapter rows, while headers use their own HeaderViewHolder kept in the
 * view tag. Rows of one floor must sit next to each other and share the id, or the same floor
 * header appears more than once.
 */
package com.lanrelor.basichosptial.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.model.ListItemFloorModel;
import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * Departments of a hospital area grouped under a sticky header per floor; rows of one floor share
 * the model's id.
 */
public class FloorListAdapter extends FactoryAdapter<ListItemFloorModel> implements StickyListHeadersAdapter {

    public FloorListAdapter(Context context, List<ListItemFloorModel> datas) {
        super(context, datas);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // A new header view is inflated and bound only when the list offers none to reuse;
        // otherwise the holder stored in the tag is taken back, so binding happens once per view.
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

    @Override
    public long getHeaderId(int position) {
        // Equal ids mean one header: for example, ids 1, 1, 2 give headers above rows 0 and 2.
        return getItem(position).id;
    }

    static class HeaderViewHolder {
        @InjectView(R.id.sticky_header)
        TextView text;

        public HeaderViewHolder(View view) {
            BK.inject(this, view);
        }

        public void init(ListItemFloorModel item) {
            text.setText(item.floor);
        }
    }

    static class ViewHolder implements FactoryAdapter.ViewHolderFactory<ListItemFloorModel> {
        @InjectView(R.id.list_item_single_key_text)
        TextView key;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(ListItemFloorModel item, int position, FactoryAdapter<ListItemFloorModel> adapter) {
            key.setText(item.name);
        }
    }

    @Override
    protected FactoryAdapter.ViewHolderFactory<ListItemFloorModel> createFactory(View paramView) {
        return new ViewHolder(paramView);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_singel_key;
    }
}
