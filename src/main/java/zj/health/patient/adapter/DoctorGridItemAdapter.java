/*
 * Shows doctor classes as grid cells through the FactoryAdapter row cycle. The base inflates
 * grid_item_docotr_class once per cell and stores this ViewHolder in its tag. init then refills
 * the picture and title for whichever item the recycled cell now shows.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.SquareNetworkedCacheableImageView;

import java.util.List;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;

import zj.health.patient.BK;
import zj.health.patient.model.DoctorClassModel;

/**
 * The cells of one grid row of doctor classes: a square picture with the class title under it.
 * Clicks are handled by the caller through the grid's item listener.
 */
public class DoctorGridItemAdapter extends FactoryAdapter<DoctorClassModel> {

    /**
     * gridView is the grid that shows these cells; its columns size the cells, so nothing is read
     * from it here.
     */
    public DoctorGridItemAdapter(Context context, List<DoctorClassModel> items, GridView gridView) {
        super(context, items);
    }

    @Override
    protected ViewHolderFactory<DoctorClassModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.grid_item_docotr_class;
    }

    static class ViewHolder implements ViewHolderFactory<DoctorClassModel> {

        TextView name;

        SquareNetworkedCacheableImageView img;

        /**
         * The two views are looked up once, when the cell is inflated, so rebinding a recycled
         * cell needs no further lookups.
         */
        public ViewHolder(View view) {
            name = BK.findById(view, R.id.name);
            img = BK.findById(view, R.id.img);
        }

        @Override
        public void init(DoctorClassModel item, int position, FactoryAdapter<DoctorClassModel> adapter) {
            // New options are made on every bind and tied to this cell's image view. The
            // placeholder shows while the picture loads, and the error drawable shows if loading
            // fails.
            PicassoBitmapOptions opts = new PicassoBitmapOptions(img);
            opts.placeholder(R.drawable.ico_image_default).error(R.drawable.ico_image_error);
            // Called on every bind, so a recycled cell is asked for the new item's picture instead
            // of keeping the old item's picture.
            img.loadImage(item.img, opts, null);
            name.setText(item.title);
        }
    }
}
