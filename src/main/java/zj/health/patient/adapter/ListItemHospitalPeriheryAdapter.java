/*
 * Lists nearby-hospital models with a distance, name and address in each row. The constructor
 * reads the distance format string from resources once, and createFactory hands that string to
 * each ViewHolder. The holder's init formats the model's distance into the string and copies the
 * name and address unchanged.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.model.ListItemHospitalPeriheryModel;

public class ListItemHospitalPeriheryAdapter extends FactoryAdapter<ListItemHospitalPeriheryModel> {
    private final String distanceText;

    public ListItemHospitalPeriheryAdapter(Context context, List<ListItemHospitalPeriheryModel> datas) {
        super(context, datas);
        // Read once here and shared by every holder that createFactory builds, so the format does
        // not have to be looked up again for each row.
        distanceText = context.getString(R.string.distance);
    }

    @Override
    protected ViewHolderFactory<ListItemHospitalPeriheryModel> createFactory(View v) {
        return new ViewHolder(v, distanceText);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_hospital_perihery;
    }

    static class ViewHolder extends ViewHolderFactoryAdapter<ListItemHospitalPeriheryModel> {
        @InjectView(R.id.hospital_perihery_distance)
        TextView distance;

        @InjectView(R.id.hospital_perihery_name)
        TextView name;

        @InjectView(R.id.hospital_perihery_address)
        TextView address;
        /**
         * The format pattern received from the adapter, kept per holder for init.
         */
        private String text;

        public ViewHolder(View view, String text) {
            BK.inject(this, view);
            this.text = text;
        }

        @Override
        public void init(ListItemHospitalPeriheryModel e) {
            name.setText(e.name);
            // Substitutes the distance into the pattern; for example, a pattern of "%s km" with a
            // distance of 1.2 gives "1.2 km". A placeholder that does not fit the distance value's
            // type throws an IllegalFormatException.
            distance.setText(String.format(this.text, e.distance));
            address.setText(e.address);
        }
    }

}
