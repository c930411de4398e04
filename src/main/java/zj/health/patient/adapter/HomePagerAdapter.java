/*
 * Feeds a ViewPager with banner pages from a SparseArray that HomePageConfig.init fills. Each page
 * inflates an image view that shows the item's url image, or a default drawable when there is no
 * url. For type 1 items, a click opens WebClientShareActivity through
 * ActivityUtils.startLoginForActivity with the item's article as url. Pages are added to and
 * removed from the container directly, and the page view itself is the key object, so
 * isViewFromObject compares by identity.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrelor.zj.myg.patient.R;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.HomePageConfig;
import zj.health.patient.activitys.WebClientShareActivity;
import zj.health.patient.uitls.ActivityUtils;

public class HomePagerAdapter extends PagerAdapter {
    private final Context mContext;
    private SparseArray<HomePagerItem> items;
    private final LayoutInflater inflater;

    public HomePagerAdapter(Context context) {
        mContext = context;
        // The array must exist before init, because HomePageConfig.init receives it to fill.
        items = new SparseArray<>();
        init();
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Passes the same items array to HomePageConfig.init. If it is called again,
     * notifyDataSetChanged is needed before the pager sees a new count.
     */
    public void init() {
        HomePageConfig.init(mContext, items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public HomePagerItem getItem(int position) {
        // SparseArray.get looks up by key, not by index, so positions 0..getCount()-1 only match
        // when the keys run 0..size-1. A missing key returns null.
        return items.get(position);
    }

    public SparseArray<HomePagerItem> getItems() {
        return items;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View pageView = inflater.inflate(R.layout.layout_header_image, container, false);
        NetworkedCacheableImageView imageView = (NetworkedCacheableImageView) pageView.findViewById(R.id.header_image);
        final HomePagerItem item = items.get(position);
        // A null or empty url shows the default drawable without starting a network load.
        if (TextUtils.isEmpty(item.url)) {
            imageView.setImageResource(R.drawable.ico_head_default);
        } else {
            imageView.loadImage(item.url, new PicassoBitmapOptions(imageView).placeholder(R.drawable.ico_head_default), null);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.type == 1) {
                    final Context context = container.getContext();
                    ActivityUtils.startLoginForActivity(context, WebClientShareActivity.class,
                            Intent.FLAG_ACTIVITY_NEW_TASK, new ActivityUtils.OnIntentPutListener() {
                                @Override
                                public void put(Intent intent) {
                                    intent.putExtra("type", 0);
                                    intent.putExtra("title", context.getString(R.string.notice_title));
                                    intent.putExtra("url", item.article);
                                }
                            });
                }
            }
        });
        // The page must be attached here and returned as the key; destroyItem later removes this
        // same object.
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getItem(position).text;
    }

    public static class HomePagerItem {
        public int id;
        public int type;
        /**
         * Empty-string defaults mean a no-arg item shows the default image and an empty page
         * title.
         */
        public String url = "";
        public String text = "";
        public String article = "";

        public HomePagerItem() {
        }

        public HomePagerItem(int id, int type, String url, String text, String art) {
            this.id = id;
            this.type = type;
            this.url = url;
            this.text = text;
            this.article = art;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
