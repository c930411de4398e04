/*
 * Lists ListItemActicleModel articles in the list_item_article layout with a thumbnail, a title
 * and a content line. Each row view is wrapped in a ViewHolder that binds its three views when
 * built. init then copies the item's title and htmlContent and loads smallPhoto from the network,
 * showing bg_acticle_default until the image arrives.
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

public class ListItemActicleAdapter extends FactoryAdapter<ListItemActicleModel> {

    public ListItemActicleAdapter(Context context, List<ListItemActicleModel> items) {
        super(context, items);
    }

    @Override
    protected ViewHolderFactory<ListItemActicleModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_article;
    }

    static class ViewHolder extends ViewHolderFactoryAdapter<ListItemActicleModel> {
        @InjectView(R.id.list_item_article_image)
        NetworkedCacheableImageView image;
        @InjectView(R.id.list_item_article_title)
        TextView title;
        @InjectView(R.id.list_item_article_content)
        TextView content;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(ListItemActicleModel item) {
            // htmlContent is passed to setText as plain text; no HTML is parsed here.
            content.setText(item.htmlContent);
            title.setText(item.title);
            image.loadImage(item.smallPhoto, new PicassoBitmapOptions(image).placeholder(R.drawable.bg_acticle_default), null);
        }
    }
}
