/*
 * Binds HeaderView's six view fields by numeric id from a source. A missing view throws
 * IllegalStateException naming the field, and reset clears all six references.
 */
package zj.health.patient;

import android.view.View;

import butterknife.ButterKnife;

public class HeaderView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final HeaderView target, Object source) {
    View view;
    view = finder.findById(source, 2131427343);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427343" + "' for field 'rightLarge' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightLarge = (android.widget.ImageButton) view;
    view = finder.findById(source, 2131427339);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427339" + "' for field 'leftSmall' and method 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.leftSmall = (android.widget.ImageButton) view;
    // Only the left small button gets a click handler, which calls HeaderView.back; the other
    // views are bound as plain references for HeaderView to style or hide.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.back();
        }
      }
    );
    view = finder.findById(source, 2131427341);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427341" + "' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (android.widget.TextView) view;
    view = finder.findById(source, 2131427501);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427501" + "' for field 'progressBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.progressBar = (android.widget.ProgressBar) view;
    view = finder.findById(source, 2131427340);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427340" + "' for field 'leftLarge' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.leftLarge = (android.widget.ImageButton) view;
    view = finder.findById(source, 2131427342);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427342" + "' for field 'rightSmall' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rightSmall = (android.widget.ImageButton) view;
  }

  /**
   * Nulls the references only; the back listener stays on its view.
   */
  public static void reset(HeaderView target) {
    target.rightLarge = null;
    target.leftSmall = null;
    target.title = null;
    target.progressBar = null;
    target.leftLarge = null;
    target.rightSmall = null;
  }
}
