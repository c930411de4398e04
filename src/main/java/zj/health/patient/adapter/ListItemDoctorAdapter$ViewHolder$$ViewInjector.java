/*
 * Binds the doctor row holder's four views from a source view and clears them again. inject looks
 * up name, specialty, position and photo in that order and throws IllegalStateException at the
 * first view missing, leaving earlier fields set. The photo view is cast to
 * NetworkedCacheableImageView and the others to TextView. reset nulls all four.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

public class ListItemDoctorAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemDoctorAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.doctor_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427407' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (TextView) view;
    view = finder.findById(source, R.id.doctor_good_at);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427734' for field 'goodAt' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.goodAt = (TextView) view;
    view = finder.findById(source, R.id.doctor_position);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427717' for field 'position' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The field named position holds the doctor_position text view, not a list index.
    target.position = (TextView) view;
    view = finder.findById(source, R.id.doctor_photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427716' for field 'image' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The view at doctor_photo must be a NetworkedCacheableImageView, or this cast throws
    // ClassCastException.
    target.image = (NetworkedCacheableImageView) view;
  }

  public static void reset(ListItemDoctorAdapter.ViewHolder target) {
    target.name = null;
    target.goodAt = null;
    target.position = null;
    target.image = null;
  }
}
