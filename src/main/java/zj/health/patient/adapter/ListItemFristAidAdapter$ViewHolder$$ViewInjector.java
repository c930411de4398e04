package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

/**
 * Binds the first-aid ViewHolder's key field to the list_item_single_key_text view under the
 * source, and nulls it on reset so the holder drops the row view.
 */
public class ListItemFristAidAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemFristAidAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_item_single_key_text);
    // A layout lacking this id throws here rather than leaving key null for init.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427768' for field 'key' was not found. If this view is " + "optional add '@Optional' annotation.");
    }
    target.key = (TextView)view;
  }

  public static void reset(ListItemFristAidAdapter.ViewHolder target) {
    target.key = null;
  }
}
