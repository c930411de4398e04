/*
 * Feeds a two-level TreeView in which each group row shows a doctor's name and title, and each
 * child row shows one scheduling entry that is supplied later. Groups come from the list passed to
 * setItems, while children are cached in a SparseArray keyed by group position and filled through
 * addChild, which also refreshes the view. When a header click arrives with status 1 and that
 * group has no cached children, the adapter posts an OnUpdateDoctorEvents with the position and
 * doctor name on the shared bus. addChild is the way to hand that group's list back.
 */
package com.lanrelor.basichosptial.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.Events;
import com.lanrelor.basichosptial.model.ListItemDoctorSchedulingModel;
import com.lanrelor.basichosptial.model.ListItemRegisterDoctor;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.treeview.BaseTreeViewAdapter;
import com.pelvofen.widget.treeview.TreeView;

import java.util.ArrayList;

import zj.health.patient.AppContext;
import zj.health.patient.BK;
import zj.health.patient.BusProvider;

public class ListItemRegisterDoctorAdapter extends BaseTreeViewAdapter {
    /**
     * Group data; while it is null getGroupCount reports 0, but getGroup would throw.
     */
    private ArrayList<ListItemRegisterDoctor> items;

    private LayoutInflater mInflater;
    /**
     * Child lists are keyed by group position, not by doctor, so replacing items with a reordered
     * list leaves old children attached to the old positions.
     */
    private SparseArray<ArrayList<ListItemDoctorSchedulingModel>> listItems;

    public ListItemRegisterDoctorAdapter(TreeView mTreeview, Context context) {
        super(mTreeview);
        mInflater = LayoutInflater.from(context);
        listItems = new SparseArray<ArrayList<ListItemDoctorSchedulingModel>>();
    }

    /**
     * Only stores the reference and does not call notifyDataSetChanged, so the tree shows the new
     * groups only on its next refresh.
     */
    public void setItems(ArrayList<ListItemRegisterDoctor> items) {
        this.items = items;
    }

    /**
     * Replaces any earlier list for the same group, then refreshes so the expanded group redraws
     * with its children. Passing null makes getChildrenCount return 0 again, so the next
     * qualifying header click posts a new request.
     */
    public void addChild(int group, ArrayList<ListItemDoctorSchedulingModel> ls) {
        listItems.put(group, ls);
        notifyDataSetChanged();
    }

    /**
     * The base class handles the click first. Only status 1 with an empty child cache posts a
     * request: the first tap on group 2 posts OnUpdateDoctorEvents(2, name), while taps after
     * addChild(2, list) with a non-empty list post nothing because the count is no longer 0.
     */
    @Override
    public void onHeaderClick(int groupPosition, int headerStatus) {
        super.onHeaderClick(groupPosition, headerStatus);
        if (headerStatus == 1 && getChildrenCount(groupPosition) == 0) {
            ListItemRegisterDoctor listItemRegisterDoctor = getGroup(groupPosition);
            BusProvider.getInstance().post(new Events.OnUpdateDoctorEvents(groupPosition, listItemRegisterDoctor.doctor_name));
        }
    }

    /**
     * Fades the pinned header by setting its alpha; the SDK check skips this below API 11, where
     * View.setAlpha is not available.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void updateHeader(View header, int headerPosition, int childPosition, int alpha) {
        if (Build.VERSION.SDK_INT >= 11) {
            header.setAlpha(alpha);
        }
    }

    /**
     * Holder for a group row inflated from list_item_key_value: the doctor name goes into key and
     * the title into value.
     */
    static class ViewHolder {
        @InjectView(R.id.value)
        TextView value;
        @InjectView(R.id.key)
        TextView key;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        /**
         * Both branches set the right-hand drawable on the title, because a recycled row would
         * otherwise keep the icon of whatever group it showed before.
         */
        public void init(ListItemRegisterDoctor item, int groupPosition, ListItemRegisterDoctorAdapter adapter, boolean isExpanded) {
            key.setText(item.doctor_name);
            value.setText(item.doctor_title);
            if (isExpanded) {
                value.setCompoundDrawablesWithIntrinsicBounds(null, null, AppContext.appContext().getResources().getDrawable(R.drawable.ico_list_item_1), null);
            } else {
                value.setCompoundDrawablesWithIntrinsicBounds(null, null, AppContext.appContext().getResources().getDrawable(R.drawable.ico_list_item), null);
            }
        }
    }


    /**
     * Precondition: addChild must already have stored a list for groupPosition, because the null
     * default returned by the SparseArray is dereferenced directly.
     */
    @Override
    public ListItemDoctorSchedulingModel getChild(int groupPosition, int childPosition) {
        ArrayList<ListItemDoctorSchedulingModel> listItem = listItems.get(groupPosition, null);
        return listItem.get(childPosition);
    }

    /**
     * Child ids are the index within the group, so the same id appears in every group.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Holder for a child row inflated from list_item_register_scheduling, showing the clinic date,
     * time description and clinic type.
     */
    static class ChildViewHolder {
        @InjectView(R.id.register_list_type)
        TextView type;
        @InjectView(R.id.register_list_time)
        TextView time;
        @InjectView(R.id.register_list_time_desc)
        TextView desc;

        public ChildViewHolder(View paramView) {
            BK.inject(this, paramView);
        }

        public void init(ListItemDoctorSchedulingModel item) {
            time.setText(item.clinic_date);
            desc.setText(item.time_desc);
            type.setText(item.clinic_type);
        }
    }

    /**
     * A new row is inflated with attachToRoot false and its holder stored in the tag. A recycled
     * convertView reuses that tag, so it has to come from this same child layout or the cast
     * fails.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_register_scheduling,
                    parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        ListItemDoctorSchedulingModel listItemDoctorScheduling = getChild(groupPosition, childPosition);
        holder.init(listItemDoctorScheduling);

        return convertView;
    }

    /**
     * A group that was never given a list counts as empty, which is the condition onHeaderClick
     * uses to decide whether to request data.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<ListItemDoctorSchedulingModel> listItem = listItems.get(groupPosition, null);

        return listItem == null ? 0 : listItem.size();
    }

    /**
     * Requires setItems to have been called with a list long enough to cover groupPosition.
     */
    @Override
    public ListItemRegisterDoctor getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Same recycling pattern as getChildView but with the group layout; isExpanded is passed on so
     * the holder can choose the expand icon.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_key_value, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.init(getGroup(groupPosition), groupPosition, this, isExpanded);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
