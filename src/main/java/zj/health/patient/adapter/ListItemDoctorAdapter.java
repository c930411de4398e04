/*
 * Shows ListItemDoctor rows from the list_item_doctor layout, each with a photo loaded over the
 * network and the doctor's name, position and specialty. createFactory turns a row view into a
 * ViewHolder, and the holder's one-argument init fills those views from the item.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.BK;
import zj.health.patient.model.ListItemDoctor;

public class ListItemDoctorAdapter extends FactoryAdapter<ListItemDoctor> {
    public ListItemDoctorAdapter(Context context, List<ListItemDoctor> datas) {
        super(context, datas);
    }

    @Override
    protected ViewHolderFactory<ListItemDoctor> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_doctor;
    }

    static class ViewHolder extends ViewHolderFactoryAdapter<ListItemDoctor> {

        @InjectView(R.id.doctor_photo)
        NetworkedCacheableImageView image;
        @InjectView(R.id.doctor_name)
        TextView name;
        @InjectView(R.id.doctor_position)
        TextView position;
        @InjectView(R.id.doctor_good_at)
        TextView goodAt;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override public void init(ListItemDoctor e) {
            // bg_default_doctor is shown as a placeholder until the image at e.photo has loaded.
            image.loadImage(e.photo, new PicassoBitmapOptions(image).placeholder(R.drawable.bg_default_doctor), null);
            name.setText(e.name);
            position.setText(e.position);
            // The goodAt view displays the item's especial_skill field.
            goodAt.setText(e.especial_skill);
        }
    }
}
