/*
 * Binds the one TextView of BodyListAdapter.ViewHolder. inject looks up list_item_single_key_text
 * in the source through ButterKnife's Finder and stores it in key, and reset sets key back to
 * null.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class BodyListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BodyListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_item_single_key_text);
    // A layout without this view is a hard failure, because the field is not marked optional.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427768' for field 'key' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.key = (TextView) view;
  }

  public static void reset(BodyListAdapter.ViewHolder target) {
    target.key = null;
  }
}
