/*
 * Shows DoctorClassModel entries as grid cells, each with a scrolling title and a square network
 * image. The adapter supplies the grid_item_docotr_class layout and a ViewHolder factory. Each
 * holder binds its two views when it is built and fills them from one item in init.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.MarqueeTextView;
import com.pelvofen.widget.SquareNetworkedCacheableImageView;

import java.util.List;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;

import zj.health.patient.BK;
import zj.health.patient.model.DoctorClassModel;

public class DoctorDodayListAdapter extends FactoryAdapter<DoctorClassModel> {

	public DoctorDodayListAdapter(Context context) {
		super(context);
	}

	public DoctorDodayListAdapter(Context context, List<DoctorClassModel> items) {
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

		@InjectView(R.id.name)
		MarqueeTextView name;

		@InjectView(R.id.img)
		SquareNetworkedCacheableImageView img;

		public ViewHolder(View view) {
			BK.inject(this, view);
		}

		@Override
		public void init(DoctorClassModel item, int position, FactoryAdapter<DoctorClassModel> adapter) {
			// The options request a 66 by 66 target size, show the default drawable while loading
			// and the error drawable if the load fails.
			PicassoBitmapOptions opts = new PicassoBitmapOptions(img);
			opts.placeholder(R.drawable.ico_image_default).error(R.drawable.ico_image_error).setTargetHeight(66).setTargetWidth(66);
			// Only position 1 gets a height ratio of 0.5; every other position, including 0, gets
			// 0.0.
			if(position ==1){
				img.setHeightRatio(0.5);
			}else{
				img.setHeightRatio(0.0);
			}
			img.loadImage(item.img, opts, null);
			name.setText(item.title);
		}
	}
}
