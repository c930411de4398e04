/*
 * Binds the question page's views onto a QuestionFragment: inject looks up five views by id in
 * source through the finder, assigns them to the fragment's fields and hooks the two buttons'
 * clicks to the fragment's last() and next() methods, while reset clears the same fields. Every
 * lookup is required, so a layout lacking any of them fails at inject with an
 * IllegalStateException naming the field, before any later view is bound.
 */
package zj.health.patient.activitys.symptom;

import android.view.View;

import butterknife.ButterKnife;

public class QuestionFragment$$ViewInjector {
  /**
   * The single local view is reused for each lookup; the null check must run before the cast and
   * assignment, since a missing view would otherwise surface later as a NullPointerException in
   * the fragment.
   */
  public static void inject(ButterKnife.Finder finder, final zj.health.patient.activitys.symptom.QuestionFragment target, Object source) {
    View view;
    view = finder.findById(source, 2131427477);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427477' for field 'current' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.current = (android.widget.TextView) view;
    view = finder.findById(source, 2131427358);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427358' for field 'last' and method 'last' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.last = (android.widget.Button) view;
    // The listener captures target, hence final, ignores the clicked view and simply forwards to
    // the fragment method.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.last();
        }
      });
    view = finder.findById(source, 2131427476);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427476' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (android.widget.TextView) view;
    view = finder.findById(source, 2131427348);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427348' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (android.widget.ListView) view;
    view = finder.findById(source, 2131427357);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427357' for field 'next' and method 'next' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.next = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.next();
        }
      });
  }

  /**
   * Nulling the fields drops the fragment's references to the views of a destroyed hierarchy; the
   * click listeners stay attached to the views themselves.
   */
  public static void reset(zj.health.patient.activitys.symptom.QuestionFragment target) {
    target.current = null;
    target.last = null;
    target.title = null;
    target.listView = null;
    target.next = null;
  }
}
