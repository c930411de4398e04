/*
 * Pages through image URLs, creating one PhotoCacheImageView per page that loads its URL with
 * placeholder and error drawables and a target size based on the screen width. A null URL array is
 * treated as empty. Pages are added to and removed from the container directly, and each page's
 * view serves as its own key object.
 */
package zj.health.patient.adapter.utils;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.PhotoCacheImageView;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;

import zj.health.patient.uitls.Utils;

public class PhotosViewPagerAdapter extends PagerAdapter {

    private String[] mUrls;
    private final int height;
    private final int width;

    public PhotosViewPagerAdapter(Context context, String[] urls) {
        if (urls == null) {
            mUrls = new String[0];
        } else {
            mUrls = urls;
        }
        // Both target dimensions use the screen width, so images are requested as squares of that
        // side.
        height = Utils.getScreenWidth(context);
        width = Utils.getScreenWidth(context);
    }

    @Override
    public int getCount() {
        return mUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoCacheImageView photoCacheImageView = new PhotoCacheImageView(container.getContext());
        // -1 and -1 are ViewGroup.LayoutParams.MATCH_PARENT for width and height, so each page
        // fills the pager.
        container.addView(photoCacheImageView, -1, -1);
        String url = mUrls[position];
        PicassoBitmapOptions opts = new PicassoBitmapOptions(photoCacheImageView);
        opts.placeholder(R.drawable.ico_image_default)
                .error(R.drawable.ico_image_error);
        opts.setTargetHeight(height).setTargetWidth(width);
        // Every page uses the same options key string, whatever its URL.
        opts.setKey("PhotosViewPagerAdapter");
        photoCacheImageView.loadImage(url, opts, null);
        return photoCacheImageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
