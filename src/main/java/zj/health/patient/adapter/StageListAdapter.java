/*
 * Shows doctor class entries in the `grid_item_docotr_class` layout, each with an image and a
 * title. The cell at position 1 is handled differently from all the others. It toggles the title,
 * description and image views the other way round and uses a height ratio of 0.4. `isEnabled` also
 * reports it as disabled. Every cell, that one included, loads its image with the same
 * placeholder, error drawable and 200×200 target size.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.utils.ViewUtils;
import com.pelvofen.widget.SquareNetworkedCacheableImageView;

import java.util.List;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;

import zj.health.patient.BK;
import zj.health.patient.model.DoctorClassModel;

/**
 * @ClassName: StageListAdapter.java
 */
public class StageListAdapter extends FactoryAdapter<DoctorClassModel> {

    public StageListAdapter(Context context) {
        super(context);
    }

    public StageListAdapter(Context context, List<DoctorClassModel> items) {
        super(context, items);
    }

    @Override
    protected ViewHolderFactory<DoctorClassModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder implements ViewHolderFactory<DoctorClassModel> {

        @InjectView(R.id.des_tv)
        TextView des_tv;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.layout_background)
        View background;
        @InjectView(R.id.img)
        SquareNetworkedCacheableImageView img;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(DoctorClassModel item, int position, FactoryAdapter<DoctorClassModel> adapter) {

            // A new options object is built on each `init`, so every load requests the 200 by 200
            // target and falls back to the default and error drawables.
            PicassoBitmapOptions opts = new PicassoBitmapOptions(img);
            opts.placeholder(R.drawable.ico_image_default)
                    .error(R.drawable.ico_image_error)
                    .setTargetHeight(200)
                    .setTargetWidth(200);

            // Only position 1 takes this branch. Because both branches set every view state and
            // the height ratio, a holder moved between position 1 and any other position never
            // keeps the previous layout.
            if (position == 1) {
                ViewUtils.setGone(name, true);
                ViewUtils.setGone(des_tv, false);
                ViewUtils.setInvisible(img, true);
                img.setHeightRatio(0.4);
            } else {
                ViewUtils.setGone(name, false);
                ViewUtils.setGone(des_tv, true);
                ViewUtils.setInvisible(img, false);
                img.setHeightRatio(-1);
            }

            img.loadImage(item.img,opts, null);

            name.setText(item.title);

        }

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.grid_item_docotr_class;
    }

    /**
     * Position 1 returns false, so the list treats that cell as not clickable. Every other
     * position returns true.
     */
    @Override
    public boolean isEnabled(int position) {

        return position == 1 ? false : true;
    }

}
