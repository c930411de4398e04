/*
 * Shows articles in a list whose first row is a large title card and whose other rows are regular
 * items. getItemViewType maps position 0 to type 1 and every other position to type 0.
 * getChildLayoutId and createViewHolder turn that type into a layout and a holder: ViewTitle shows
 * the big photo and title, and ViewHolder shows title, content and small photo. Both holders load
 * their image into a network-cached image view with a placeholder.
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
import zj.health.patient.model.ListItemActicleModel;

public class ListItemMutilActicleAdapter extends MultiTypeFactoryAdapter<ListItemActicleModel> {
    public ListItemMutilActicleAdapter(Context context, List<ListItemActicleModel> datas) {
        super(context, datas);
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching the values 0 and 1 that getItemViewType returns; Android list
        // adapters need every type to lie in 0 to count minus 1.
        return 2;
    }

    @Override
    protected int getChildLayoutId(int type) {
        // Type 1 gets the large card layout; type 0 and any other value fall back to the regular
        // row layout.
        switch (type) {
            case 1:
                return R.layout.list_item_article_1;
            case 0:
            default:
                return R.layout.list_item_article;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is type 1, so three articles give the types 1, 0, 0.
        return position == 0 ? 1 : 0;
    }

    @Override
    protected MultiTypeViewHolderFactory<ListItemActicleModel> createViewHolder(View v, int viewType) {
        // Type 0 gets the regular holder and every other value gets ViewTitle. This switch agrees
        // with getChildLayoutId for 0 and 1, the only types getItemViewType produces.
        switch (viewType) {
            case 0:
                return new ViewHolder(v);
            default:
                return new ViewTitle(v);
        }
    }

    static class ViewHolder implements MultiTypeViewHolderFactory<ListItemActicleModel> {
        @InjectView(R.id.list_item_article_content)
        TextView content;

        @InjectView(R.id.list_item_article_image)
        NetworkedCacheableImageView image;

        @InjectView(R.id.list_item_article_title)
        TextView title;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(ListItemActicleModel e, int position,
                         MultiTypeFactoryAdapter<?> adapter) {
            content.setText(e.htmlContent);
            title.setText(e.title);
            // The placeholder shows in the image view until the smallPhoto image has loaded.
            image.loadImage(e.smallPhoto, new PicassoBitmapOptions(image).placeholder(
                            R.drawable.bg_acticle_default),
                    null);
        }

    }

    static class ViewTitle implements MultiTypeViewHolderFactory<ListItemActicleModel> {
        @InjectView(R.id.list_item_article_image_1)
        NetworkedCacheableImageView image;

        @InjectView(R.id.list_item_article_title_1)
        TextView title;

        public ViewTitle(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(ListItemActicleModel e, int position,
                         MultiTypeFactoryAdapter<?> adapter) {
            title.setText(e.title);
            // The title card loads big_photo with a larger placeholder, unlike the regular row's
            // smallPhoto, and shows no content text.
            image.loadImage(e.big_photo, new PicassoBitmapOptions(
                    image).placeholder(R.drawable.bg_article_default_big), null);

        }

    }

}
