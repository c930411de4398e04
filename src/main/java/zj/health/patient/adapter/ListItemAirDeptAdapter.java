/*
 * Shows ListItemAirDeptModel rows under sticky headers. FactoryAdapter builds each row from
 * list_item_air_dept, and a ViewHolder loads the doctor's photo and fills in the name, department
 * and session text. getHeaderView inflates a separate header layout with its own HeaderViewHolder.
 * getHeaderId groups rows by each item's id, so neighbouring items with the same id share one
 * header. Id 0 gets the fixed list header string, and any other id shows the item's date and week.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.AppContext;
import zj.health.patient.BK;
import zj.health.patient.model.ListItemAirDeptModel;

public class ListItemAirDeptAdapter extends FactoryAdapter<ListItemAirDeptModel>
        implements StickyListHeadersAdapter {
    public ListItemAirDeptAdapter(Context context, List<ListItemAirDeptModel> datas) {
        super(context, datas);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // A header view passed in for reuse keeps its holder in the view tag, so reuse skips both
        // inflation and view lookup.
        if (convertView == null) {
            convertView =
                    inflater.inflate(R.layout.list_item_header_air_dept, parent, false);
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
        ListItemAirDeptModel item = getItem(position);
        // The item id doubles as the header id. For example, neighbouring items with ids 0, 0, 5
        // produce two headers: one over the two id-0 rows and one over the id-5 row.
        return item.id;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_air_dept;
    }

    @Override
    protected ViewHolderFactory<ListItemAirDeptModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    static class HeaderViewHolder {

        @InjectView(R.id.sticky_header)
        TextView text;

        public HeaderViewHolder(View view) {
            BK.inject(this, view);
        }

        public void init(ListItemAirDeptModel item) {
            // Id 0 selects the fixed string resource. Any other id shows date and week joined by a
            // single space, so date d and week w display as "d w".
            if (item.id == 0) {
                text.setText(AppContext.getAppContext()
                        .getString(R.string.air_dept_list_header));
            } else {
                text.setText(new StringBuilder(String.valueOf(item.date)).append(" ")
                        .append(item.week)
                        .toString());
            }
        }
    }

    static class ViewHolder implements ViewHolderFactory<ListItemAirDeptModel> {

        @InjectView(R.id.doctor_photo)
        NetworkedCacheableImageView image;

        @InjectView(R.id.doctor_name)
        TextView key;

        @InjectView(R.id.doctor_time)
        TextView time;

        @InjectView(R.id.doctor_position)
        TextView value;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(ListItemAirDeptModel item,
                int position,
                FactoryAdapter<ListItemAirDeptModel> adapter) {
            // bg_default_doctor is shown as a placeholder until the image from doc_img has loaded.
            image.loadImage(item.doc_img,
                    new PicassoBitmapOptions(image).placeholder(R.drawable.bg_default_doctor),
                    null);
            // key shows the doctor name and value shows the department name, even though value is
            // bound to the doctor_position view.
            key.setText(item.doc_name);
            value.setText(item.dept_name);
            time.setText(item.clinic_session);
        }
    }
}
