/*
 * Shows ListItemIcoCategoryModel entries as an icon and a label in the layout passed to the
 * constructor. getChildViewIds fixes the child order, so in update index 0 is the icon image and
 * index 1 the text.
 */
package zj.health.patient.adapter;

import android.app.Activity;

import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.activitys.utils.SingleTypeAdapter;
import zj.health.patient.model.ListItemIcoCategoryModel;

public class ListIemCategoryAdapter extends SingleTypeAdapter<ListItemIcoCategoryModel> {
    public ListIemCategoryAdapter(Activity activity, int layoutResourceId) {
        super(activity, layoutResourceId);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.list_item_image_category_ico,
                R.id.list_item_image_category_text};
    }

    @Override
    protected void update(int position, ListItemIcoCategoryModel item) {
        imageView(0).setImageDrawable(item.ico);
        setText(1, item.text);
    }
}
