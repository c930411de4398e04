/*
 * Binds and releases the single header text view of the sticky-header holder: inject looks up the
 * sticky_header view in the source through the ButterKnife finder and stores it in text, and reset
 * clears it.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemAirDeptAdapter$HeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemAirDeptAdapter.HeaderViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.sticky_header);
    // A missing header view stops binding with an IllegalStateException, so text is never left
    // null after a successful inject.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427735' for field 'text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.text = (TextView) view;
  }

  public static void reset(ListItemAirDeptAdapter.HeaderViewHolder target) {
    target.text = null;
  }
}
