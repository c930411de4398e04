/*
 * Binds the two view fields of DoctorDodayListAdapter.ViewHolder to views found in a source
 * object, and clears them again. inject looks up each id through the ButterKnife finder and stops
 * with an IllegalStateException as soon as a required view is absent. reset nulls both fields so
 * the holder no longer references the row's views.
 */
package zj.health.patient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.MarqueeTextView;
import com.pelvofen.widget.SquareNetworkedCacheableImageView;

public class DoctorDodayListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DoctorDodayListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.name);
    // A missing name view aborts here, before img is looked up, so neither field is set.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427403" + "' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (MarqueeTextView) view;
    view = finder.findById(source, R.id.img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427402" + "' for field 'img' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.img = (SquareNetworkedCacheableImageView) view;
  }

  public static void reset(DoctorDodayListAdapter.ViewHolder target) {
    target.name = null;
    target.img = null;
  }
}
