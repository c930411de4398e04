/*
 * Caches home banner entries from a JSON array in the "pictrue_config" SharedPreferences and
 * rebuilds them as HomePagerItem objects keyed by index. Each entry is saved under keys with its
 * index appended, and the static COUNT, shared by store and init, holds how many entries exist.
 */
package zj.health.patient;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.adapter.HomePagerAdapter.HomePagerItem;

public class HomePageConfig {

    public static final String TOP_TYPE = "top_type";
    public static final String TOP_IMG_URL = "top_img_url";
    public static final String TOP_TITLE = "top_title";
    public static final String TOP_ARTICLE_URL = "top_article_url";
    public static final String TOP_COUNT = "top_count";
    public static final String TOP_ID = "top_id";
    public static int COUNT = 1;
    private static final String PICTRUE_CONFIG = "pictrue_config";
    public static boolean hasLoadPic = false;

    public static void store(Context context, JSONArray list) {
        if (null == list || null == context)
            return;
        // COUNT changes before the write commits, so later init calls in this process use the new
        // length as their default.
        COUNT = list.length();
        SharedPreferences sharedPs = context
                .getSharedPreferences(PICTRUE_CONFIG, 0);
        SharedPreferences.Editor edit = sharedPs.edit();
        edit.putInt(TOP_COUNT, COUNT);
        for (int i = 0; i < COUNT; i++) {
            JSONObject obj = list.optJSONObject(i);
            if (null != obj) {
                // Keys get the index as a suffix, so entry 2 is saved as "top_id2", "top_type2"
                // and so on. optInt and optString turn missing fields into 0 and "". A null entry
                // writes nothing, so values from an earlier store at that index remain.
                edit.putInt(TOP_ID + Integer.toString(i), obj.optInt("id"));
                edit.putInt(TOP_TYPE + Integer.toString(i), obj.optInt("type"));
                edit.putString(TOP_IMG_URL + Integer.toString(i), obj.optString("imgurl"));
                edit.putString(TOP_TITLE + Integer.toString(i), obj.optString("title"));
                edit.putString(TOP_ARTICLE_URL + Integer.toString(i), obj.optString("article_url"));
            }
        }
        edit.commit();
    }

    public static void init(Context context, SparseArray<HomePagerItem> items) {
        if (null == context || null == items)
            return;
        SharedPreferences sharedPs = context
                .getSharedPreferences(PICTRUE_CONFIG, 0);
        // Falls back to the current COUNT, which is 1 before any store, when no count has been
        // saved.
        COUNT = sharedPs.getInt(TOP_COUNT, COUNT);
        for (int i = 0; i < COUNT; i++) {
            init(context, items, i, sharedPs);
        }
    }

    /**
     * An index with no stored id reads -1 and leaves the item with default fields. The item is
     * still put into items, so every index from 0 to COUNT-1 gets an entry.
     */
    private static void init(Context context, SparseArray<HomePagerItem> items, int count,
            SharedPreferences sharedPs) {
        HomePagerItem item = new HomePagerItem();
        int id = sharedPs.getInt(TOP_ID + Integer.toString(count), -1);
        if (id != -1) {
            item.id = id;
            item.type = sharedPs.getInt(TOP_TYPE + Integer.toString(count), -1);
            item.url = sharedPs.getString(TOP_IMG_URL + Integer.toString(count), null);
            item.text = sharedPs.getString(TOP_TITLE + Integer.toString(count), null);
            item.article = sharedPs.getString(TOP_ARTICLE_URL + Integer.toString(count), null);
        }
        items.put(count, item);
    }
}
