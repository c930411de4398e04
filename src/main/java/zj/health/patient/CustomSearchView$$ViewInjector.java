/*
 * Binds CustomSearchView's three view fields by numeric id from a source and routes clicks on two
 * of them to its clean and search methods. inject fails fast with IllegalStateException when a
 * view is missing, and reset nulls the fields again.
 */
package zj.health.patient;

import android.view.View;

import butterknife.ButterKnife;

public class CustomSearchView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final CustomSearchView target, Object source) {
    View view;
    // Each lookup is checked before the cast, so a missing view produces a message naming the
    // field instead of a NullPointerException later.
    view = finder.findById(source, 2131427615);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427615" + "' for field 'quit' and method 'clean' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.quit = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.clean(
            (android.widget.ImageButton) p0
          );
        }
      }
    );
    view = finder.findById(source, 2131427618);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427618" + "' for field 'search' and method 'search' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.search = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.search(
            (android.widget.Button) p0
          );
        }
      }
    );
    view = finder.findById(source, 2131427617);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427617" + "' for field 'input' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.input = (android.widget.EditText) view;
  }

  /**
   * Only drops the references; click listeners already set on the views stay attached.
   */
  public static void reset(CustomSearchView target) {
    target.quit = null;
    target.search = null;
    target.input = null;
  }
}
