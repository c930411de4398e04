/*
 * Fills the four view fields of the department row holder from a source view and clears them
 * again. inject looks up the position, name, time and photo views in that order and casts each one
 * to its field type. The first view not found throws IllegalStateException, so fields looked up
 * before it stay set and later ones stay untouched. reset sets all four back to null.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

public class ListItemAirDeptAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemAirDeptAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.doctor_position);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427717' for field 'value' was not found. If this view is optional add '@Optional' annotation.");
    }
    // value holds the doctor_position view and key holds doctor_name. The holder's init relies on
    // this pairing when it writes the department and doctor name.
    target.value = (TextView) view;
    view = finder.findById(source, R.id.doctor_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427407' for field 'key' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.key = (TextView) view;
    view = finder.findById(source, R.id.doctor_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427718' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.time = (TextView) view;
    view = finder.findById(source, R.id.doctor_photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427716' for field 'image' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The photo view must be a NetworkedCacheableImageView, or this cast throws
    // ClassCastException.
    target.image = (NetworkedCacheableImageView) view;
  }

  public static void reset(ListItemAirDeptAdapter.ViewHolder target) {
    target.value = null;
    target.key = null;
    target.time = null;
    target.image = null;
  }
}
