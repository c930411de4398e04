/*
 * Turns parallel resource arrays into list models. loadCategoryRes pairs ids, texts and optional
 * icons into ListItemIcoCategoryModel rows, and loadDetail interleaves title and content strings
 * into DetailModel rows. Entries are matched by index, and the shorter of the two arrays in each
 * pair sets how many rows are made.
 */
package zj.health.patient.uitls;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import java.util.ArrayList;

import zj.health.patient.model.DetailModel;
import zj.health.patient.model.ListItemIcoCategoryModel;

/**
 * Builds list models from resource arrays.
 */
public final class ArrayResLoadUitls {

    private ArrayResLoadUitls() {
        // 工具类
    }

    /**
     * Row i takes its id from typeArray (int-array), its text from textArray (string-array) and
     * its icon from imageArray (array of drawables); imageArray 0 gives rows without icons.
     */
    public static ArrayList<ListItemIcoCategoryModel> loadCategoryRes(Context context, int typeArray,
            int textArray, int imageArray) {
        Resources res = context.getResources();
        int[] ids = res.getIntArray(typeArray);
        String[] texts = res.getStringArray(textArray);
        // 0 is never a valid resource id, so it serves as the no-icon value; images is then null
        // and every row gets a null icon.
        TypedArray images = imageArray == 0 ? null : res.obtainTypedArray(imageArray);
        ArrayList<ListItemIcoCategoryModel> list = new ArrayList<ListItemIcoCategoryModel>();
        // Entries beyond the shorter array are ignored, so 5 ids and 4 texts give 4 rows. The
        // image array is not part of this bound and must hold at least count entries.
        int count = Math.min(ids.length, texts.length);
        for (int i = 0; i < count; i++) {
            list.add(new ListItemIcoCategoryModel(ids[i], texts[i],
                    images == null ? null : images.getDrawable(i)));
        }
        // Recycled only after every drawable has been read, because a TypedArray must not be used
        // after recycle.
        if (images != null)
            images.recycle();
        return list;
    }

    /**
     * For each i a title model (type 0) from titleArray followed by a content model (type 1) from
     * contentArray.
     */
    public static ArrayList<DetailModel> loadDetail(Context context, int titleArray, int contentArray) {
        Resources res = context.getResources();
        String[] titles = res.getStringArray(titleArray);
        String[] contents = res.getStringArray(contentArray);
        ArrayList<DetailModel> list = new ArrayList<DetailModel>();
        // For example 3 titles and 3 contents give 6 models, in the order title, content, title,
        // content, title, content.
        int count = Math.min(titles.length, contents.length);
        for (int i = 0; i < count; i++) {
            DetailModel title = new DetailModel();
            title.type = 0;
            title.setText(titles[i]);
            list.add(title);
            DetailModel content = new DetailModel();
            content.type = 1;
            content.setText(contents[i]);
            list.add(content);
        }
        return list;
    }
}
