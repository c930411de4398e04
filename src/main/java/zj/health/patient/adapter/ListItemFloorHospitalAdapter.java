/*
 * Shows floor-hospital models in a list with sticky headers. For each row, the inflated single-key
 * layout goes to a ViewHolder that writes the model's name. getHeaderView and getHeaderId supply
 * the headers, and the list library groups neighbouring rows whose header ids match. The header
 * text depends only on whether the model's id is zero.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.floor.HospitalFloorMainActivity.FloorHospitalModel;
import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import zj.health.patient.AppContext;
import zj.health.patient.BK;

public class ListItemFloorHospitalAdapter extends FactoryAdapter<FloorHospitalModel> implements StickyListHeadersAdapter {

    public ListItemFloorHospitalAdapter(Context context, List<FloorHospitalModel> datas) {
        super(context, datas);

    }

    @Override
    public View getHeaderView(int i, View view, ViewGroup viewGroup) {
        // A recycled header view already carries its holder in its tag, so only a fresh view is
        // inflated and injected; setTag keeps that pairing for later calls.
        HeaderViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_sticky_header, viewGroup, false);
            holder = new HeaderViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }
        holder.init(getItem(i));
        return view;
    }

    @Override
    public long getHeaderId(int i) {
        // The header id is the model's own id, so items with ids 0, 0, 3 in a row form two groups,
        // one for id 0 and one for id 3.
        return getItem(i).id;
    }


    static class HeaderViewHolder {

        @InjectView(R.id.sticky_header)
        TextView text;

        public HeaderViewHolder(View view) {
            BK.inject(this, view);
        }

        public void init(FloorHospitalModel model) {
            // Only id 0 gets the first type string. Any other id, such as 3 or -1, shows the
            // second string, so every non-zero group has the same header text.
            if (model.id == 0) {
                text.setText(AppContext
                        .getAppContext()
                        .getString(
                                R.string.report_hospital_type_1));
            } else {
                text.setText(AppContext
                        .getAppContext()
                        .getString(
                                R.string.report_hospital_type_2));
            }
        }
    }


    @Override
    protected ViewHolderFactory<FloorHospitalModel> createFactory(View v) {
        return new ViewHolder(v);
    }


    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_singel_key;
    }

    static class ViewHolder implements ViewHolderFactory<FloorHospitalModel> {
        @InjectView(R.id.list_item_single_key_text)
        TextView key;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(FloorHospitalModel e, int position,
                         FactoryAdapter<FloorHospitalModel> adapter) {
            key.setText(e.name);

        }

    }

}
