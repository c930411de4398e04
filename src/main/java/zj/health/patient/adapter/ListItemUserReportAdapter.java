/*
 * Shows a list of user reports, one row per `ListItemUserReportItemModel`, using the
 * `list_item_user_report` layout. Each row's holder binds its views once in the constructor and
 * resolves the two report-type labels at the same time. `init` then fills in the read marker, the
 * type label, the creation time and the test name for the item at that position.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.model.ListItemUserReportItemModel;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.utils.ViewUtils;

import java.util.List;

import zj.health.patient.BK;

public class ListItemUserReportAdapter extends FactoryAdapter<ListItemUserReportItemModel> {

    public ListItemUserReportAdapter(Context context,
                                     List<ListItemUserReportItemModel> datas) {
        super(context, datas);
    }

    @Override
    protected ViewHolderFactory<ListItemUserReportItemModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder implements ViewHolderFactory<ListItemUserReportItemModel> {

        @InjectView(R.id.des)
        TextView des;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.header_img)
        ImageView img;

        /**
         * These labels are read from string resources once per holder, so `init` does not look
         * them up again for every item it shows.
         */
        String report_type_jy;
        String report_type_jc;

        public ViewHolder(View view) {
            BK.inject(this, view);
            report_type_jy = view.getContext().getString(R.string.report_jyd);
            report_type_jc = view.getContext().getString(R.string.report_jcd);
        }

        @Override
        public void init(ListItemUserReportItemModel item, int position,
                         FactoryAdapter<ListItemUserReportItemModel> adapter) {

            // Only the exact string "0" takes the first branch. Any other value, including null,
            // passes false to `setInvisible`. Both branches set the marker state, so a holder
            // shown for a new item never keeps the previous item's state.
            if ("0".equals(item.is_read)) {
                ViewUtils.setInvisible(img, true);
            } else {
                ViewUtils.setInvisible(img, false);
            }

            // A `report_type` of "0" shows the `report_jyd` label. Every other value, null
            // included, shows `report_jcd`.
            if ("0".equals(item.report_type))
                name.setText(report_type_jy);
            else
                name.setText(report_type_jc);

            time.setText(item.create_time);
            des.setText(item.test_name);

        }

    }

    @Override
    protected int getLayoutResourceId() {

        return com.lanrelor.zj.myg.patient.R.layout.list_item_user_report;
    }

}
