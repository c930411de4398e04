/*
 * Shows report hospitals as single-key rows under sticky section headers. Rows use the
 * list_item_singel_key layout and show each item's name. getHeaderId groups rows by the item's
 * _id, and getHeaderView builds or reuses a header whose label depends on that _id. Each header
 * carries a submit button that opens a WebClientActivity page.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.report.ReportMainActivity;
import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import zj.health.patient.AppContext;
import zj.health.patient.BK;
import zj.health.patient.activitys.WebClientActivity;

public class ListItemReportHospitalAdapter extends FactoryAdapter<ReportMainActivity.ReportHospitalModel> implements StickyListHeadersAdapter {
    public ListItemReportHospitalAdapter(Context context, List<ReportMainActivity.ReportHospitalModel> datas) {
        super(context, datas);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // The header holder is stored as the view's tag on first inflation, so a recycled
        // convertView is expected to be one this method created.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_header_air_dept, parent, false);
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
        // Rows with equal _id fall under one header; _id 0 gets the type_1 label and any other
        // value gets type_2.
        return getItem(position)._id;
    }

    @Override
    protected ViewHolderFactory<ReportMainActivity.ReportHospitalModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_singel_key;
    }

    static class ViewHolder implements ViewHolderFactory<ReportMainActivity.ReportHospitalModel> {
        @InjectView(R.id.list_item_single_key_text)
        TextView key;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(ReportMainActivity.ReportHospitalModel item, int position, FactoryAdapter<ReportMainActivity.ReportHospitalModel> adapter) {
            key.setText(item.name);
        }
    }

    static class HeaderViewHolder implements View.OnClickListener {
        @InjectView(R.id.sticky_header)
        TextView text;
        @InjectView(R.id.submit)
        Button submit;
        View view;
        public HeaderViewHolder(View view) {
            BK.inject(this, view);
            this.view = view;
        }
        public void init(ReportMainActivity.ReportHospitalModel item) {
            // The listener is set again on every bind, and it opens the same page whichever item
            // the header shows.
            submit.setOnClickListener(this);
            if (item._id == 0) {
                text.setText(AppContext.getAppContext().getString(R.string.report_hospital_type_1));
            } else {
                text.setText(AppContext.getAppContext().getString(R.string.report_hospital_type_2));
            }
        }

        @Override
        public void onClick(View v) {
            // The page gets type 2, the type_2 string as title and a fixed URL. It starts from the
            // context of the header view kept since construction.
            Intent intent = new Intent(view.getContext(), WebClientActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("title", AppContext.getAppContext().getString(R.string.report_hospital_type_2));
            intent.putExtra("url", "http://wx.portal.example/weixin_admin/html/r_check.html");
            view.getContext().startActivity(intent);
        }
    }
}
