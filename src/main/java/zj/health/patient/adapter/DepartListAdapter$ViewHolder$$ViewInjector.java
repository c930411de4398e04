/*
 * Binds the one TextView of DepartListAdapter.ViewHolder. inject looks up
 * list_item_single_key_text in the source through ButterKnife's Finder and stores it in key, and
 * reset clears key to null.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class DepartListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DepartListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_item_single_key_text);
    // A missing view throws IllegalStateException, because the field is required.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427768' for field 'key' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.key = (TextView) view;
  }

  public static void reset(DepartListAdapter.ViewHolder target) {
    target.key = null;
  }
}
