/*
 * Binds HeaderViewHolder's text field to the sticky_header view under the given source, and nulls
 * it again on reset; inject must run before HeaderViewHolder.init can use text.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemFloorHospitalAdapter$HeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemFloorHospitalAdapter.HeaderViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.sticky_header);
    // A missing view throws at once instead of leaving text null for init to fail on later.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427735' for field 'text' was not found. If this view is " + "optional add '@Optional' annotation.");
    }
    target.text = (TextView)view;
  }

  public static void reset(ListItemFloorHospitalAdapter.HeaderViewHolder target) {
    target.text = null;
  }
}
