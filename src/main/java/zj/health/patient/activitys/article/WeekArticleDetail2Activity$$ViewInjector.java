/*
 * Binds the five view fields of WeekArticleDetail2Activity and makes the source text call downLoad
 * when clicked. inject fetches each view by numeric id through the finder, throws
 * IllegalStateException with the field name when one is missing, and casts it to the field's type.
 * reset nulls all five fields.
 */
package zj.health.patient.activitys.article;

import android.view.View;

import butterknife.ButterKnife;

public class WeekArticleDetail2Activity$$ViewInjector {
  /**
   * target is final so the click listener can capture it. Views are bound in the order from, date,
   * phone, title, body, and the first missing one stops the rest from being set.
   */
  public static void inject(ButterKnife.Finder finder, final zj.health.patient.activitys.article.WeekArticleDetail2Activity target, Object source) {
    View view;
    view = finder.findById(source, 2131427444);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427444' for field 'from' and method 'downLoad' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.from = (android.widget.TextView) view;
    // Attached right after from is stored, so the listener is already in place even if a later
    // lookup throws.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.downLoad();
      }
    });
    view = finder.findById(source, 2131427443);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427443' for field 'date' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.date = (android.widget.TextView) view;
    view = finder.findById(source, 2131427447);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427447' for field 'phone' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast fails with ClassCastException if the view at this id is not a
    // NetworkedCacheableImageView.
    target.phone = (uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView) view;
    view = finder.findById(source, 2131427441);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427441' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (android.widget.TextView) view;
    view = finder.findById(source, 2131427448);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427448' for field 'body' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.body = (android.widget.TextView) view;
  }

  /**
   * Only the fields are cleared; the click listener set in inject stays on the source view.
   */
  public static void reset(zj.health.patient.activitys.article.WeekArticleDetail2Activity target) {
    target.from = null;
    target.date = null;
    target.phone = null;
    target.title = null;
    target.body = null;
  }
}
