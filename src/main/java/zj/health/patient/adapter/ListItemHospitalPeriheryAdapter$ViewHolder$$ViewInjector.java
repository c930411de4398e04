/*
 * Binds the distance, name and address text fields of the nearby-hospital row holder to views
 * under the source, checking each in that order, and clears all three on reset.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemHospitalPeriheryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemHospitalPeriheryAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.hospital_perihery_distance);
    // Each lookup fails fast. The first missing id throws and leaves the later fields unset, so a
    // layout lacking only the name view throws after distance has already been assigned.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427737' for field 'distance' was not found. If this view is " + "optional add '@Optional' annotation.");
    }
    target.distance = (TextView)view;
    view = finder.findById(source, R.id.hospital_perihery_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427738' for field 'name' was not found. If this view is " + "optional add '@Optional' annotation.");
    }
    target.name = (TextView)view;
    view = finder.findById(source, R.id.hospital_perihery_address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427739' for field 'address' was not found. If this view is " + "optional add '@Optional' annotation.");
    }
    target.address = (TextView)view;
  }

  /**
   * Reset nulls every injected field, so the holder keeps no reference to the row's views.
   */
  public static void reset(ListItemHospitalPeriheryAdapter.ViewHolder target) {
    target.distance = null;
    target.name = null;
    target.address = null;
  }
}
