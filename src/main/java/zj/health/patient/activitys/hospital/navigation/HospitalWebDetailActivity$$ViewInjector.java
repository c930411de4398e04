/*
 * Binds HospitalWebDetailActivity to its layout. The view under hospital_detail_description is
 * stored in the image field, and the three navigation buttons get click listeners that call
 * navigation, floor and perhery on the activity. Each lookup must succeed or an
 * IllegalStateException is thrown and the later bindings are skipped. reset clears only image,
 * because the listeners live on the views rather than in activity fields.
 */
package zj.health.patient.activitys.hospital.navigation;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.SquareImageView;

public class HospitalWebDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HospitalWebDetailActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.hospital_detail_description);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427549' for field 'image' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast fails with ClassCastException if the layout puts a different view type under this
    // id.
    target.image = (SquareImageView) view;


    view = finder.findById(source, R.id.hospital_detail_navigation);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427546' for method 'navigation' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The anonymous listener captures the final target, so clicks reach this activity instance for
    // as long as the view keeps the listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.navigation();
        }
      });
    
    view = finder.findById(source, R.id.hospital_detail_floor_navigation);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427547' for method 'floor' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.floor();
        }
      });
    
    view = finder.findById(source, R.id.hospital_detail_navigation_perihery);
    if (null == view) {
      throw new IllegalStateException("Required view with id '2131427548' for method 'perhery' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.perhery();
        }
      });
    
  }

  public static void reset(HospitalWebDetailActivity target) {
    target.image = null;
  }
}
