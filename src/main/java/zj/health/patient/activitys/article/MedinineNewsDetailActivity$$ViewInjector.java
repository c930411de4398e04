/*
 * Binds the eight view fields of MedinineNewsDetailActivity and wires a click on the source text
 * to its downLoad method. inject looks each view up by numeric id through the finder and throws
 * IllegalStateException naming the field when a view is missing. Otherwise it casts the view to
 * the field's type and stores it. reset sets every one of the eight fields back to null. Views are
 * searched through the finder, so the same code serves whatever source object is passed in.
 */
package zj.health.patient.activitys.article;

import android.view.View;

import butterknife.ButterKnife;

public class MedinineNewsDetailActivity$$ViewInjector {
  /**
   * target is final because the anonymous click listener below captures it.
   */
  public static void inject(ButterKnife.Finder finder, final zj.health.patient.activitys.article.MedinineNewsDetailActivity target, Object source) {
    View view;
    view = finder.findById(source, 2131427450);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427450' for field 'listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listView = (com.pelvofen.widget.LinearListView) view;
    view = finder.findById(source, 2131427446);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427446' for field 'layout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layout = (android.widget.FrameLayout) view;
    view = finder.findById(source, 2131427443);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427443' for field 'date' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.date = (android.widget.TextView) view;
    view = finder.findById(source, 2131427448);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427448' for field 'body' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.body = (android.widget.TextView) view;
    view = finder.findById(source, 2131427447);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427447' for field 'phone' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view of another type at this id fails here with ClassCastException rather than later, when
    // the field is used.
    target.phone = (uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView) view;
    view = finder.findById(source, 2131427449);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427449' for field 'view' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Stored without a cast, so any view type is accepted for this field.
    target.view = view;
    view = finder.findById(source, 2131427444);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427444' for field 'from' and method 'downLoad' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.from = (android.widget.TextView) view;
    // Taps on the source text run the activity's downLoad. The listener is set right after from is
    // stored, so it stays attached even if a later lookup throws.
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.downLoad();
      }
    });
    view = finder.findById(source, 2131427441);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427441' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (android.widget.TextView) view;
  }

  /**
   * Only the fields are cleared; the click listener set in inject stays on its view.
   */
  public static void reset(zj.health.patient.activitys.article.MedinineNewsDetailActivity target) {
    target.listView = null;
    target.layout = null;
    target.date = null;
    target.body = null;
    target.phone = null;
    target.view = null;
    target.from = null;
    target.title = null;
  }
}
