/*
 * Binds WebClientRegisterActivity's header buttons: it finds both views in source, stores the
 * right-hand one in homeBtn, and routes clicks to home() and back(). reset only drops the stored
 * reference.
 */
package zj.health.patient.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class WebClientRegisterActivity$$ViewInjector {
  /**
   * Both views are required. A missing view throws IllegalStateException, and any view after it is
   * left unbound.
   */
  public static void inject(final ButterKnife.Finder finder, final WebClientRegisterActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.header_right_small);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427342' for field 'homeBtn' and method 'home' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.homeBtn = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.home();
        }
      });
    view = finder.findById(source, R.id.header_left_small);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427339' for method 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Only homeBtn is cleared, because the left button is wired to back() but never kept in a field.
   */
  public static void reset(WebClientRegisterActivity target) {
    target.homeBtn = null;
  }
}
