/*
 * Lists JYItemModel entries as rows of the list_item_jy_item layout. Each row shows a name, a
 * result, a reference and units formatted through string resources, and an arrow icon taken from
 * the abnormal indicator. The row background is chosen from the row's position and the adapter's
 * getCount().
 */
package com.lanrelor.basichosptial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.model.JYItemModel;
import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.AppContext;
import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

public class ListJYItemAdapter extends FactoryAdapter<JYItemModel> {

    public ListJYItemAdapter(Context context, List<JYItemModel> datas) {
        super(context, datas);
    }

    @Override
    protected ViewHolderFactory<JYItemModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_jy_item;
    }

    static class ViewHolder implements ViewHolderFactory<JYItemModel> {
        @InjectView(R.id.report_jy_item_units)
        TextView units;
        @InjectView(R.id.report_jy_item_result)
        TextView result;
        @InjectView(R.id.list_item_jy_layout)
        View frame;
        @InjectView(R.id.report_jy_item_status)
        ImageView status;
        @InjectView(R.id.report_jy_item_reference)
        TextView reference;
        @InjectView(R.id.report_jy_item_name)
        TextView name;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(JYItemModel item, int position, FactoryAdapter<JYItemModel> adapter) {
            name.setText(item.report_item_name);
            result.setText(item.result);
            // Both strings come from the application context through the report_reference and
            // report_units format resources, with the item value as the format argument.
            reference.setText(AppContext.appContext().getString(R.string.report_reference, item.reference));
            units.setText(AppContext.appContext().getString(R.string.report_units, item.units));
            // Up arrow marks a high value, down arrow a low one
            if (" ↑".equals(item.abnormal_indicator) || "↑".equals(item.abnormal_indicator)) {
                status.setImageResource(R.drawable.ico_report_height);
            } else if (" ↓".equals(item.abnormal_indicator) || "↓".equals(item.abnormal_indicator)) {
                status.setImageResource(R.drawable.ico_report_lower);
            } else {
                // Any other value, including null or an arrow with a trailing space, clears the
                // icon set by an earlier init call.
                status.setImageDrawable(null);
            }
            // The first row gets the center shape, or the top shape only when getCount() is 0; the
            // last row gets the bottom shape, and every other row gets center. For example, with
            // getCount() 3, positions 0, 1 and 2 get center, center and bottom; with a single
            // item, position 0 gets center.
            if (position == 0) {
                if(adapter.getCount()==0) {
                    frame.setBackgroundResource(R.drawable.bg_list_top_unselect);
                }else {
                    frame.setBackgroundResource(R.drawable.bg_list_center_unselect);
                }
            } else if (adapter.getCount() - 1 == (position)) {
                frame.setBackgroundResource(R.drawable.bg_list_bottom_unselect);
            } else {
                frame.setBackgroundResource(R.drawable.bg_list_center_unselect);
            }
            // Padding is set to zero after the background because setBackgroundResource can apply
            // the drawable's own padding to the view.
            frame.setPadding(0, 0, 0, 0);
        }
    }
}
