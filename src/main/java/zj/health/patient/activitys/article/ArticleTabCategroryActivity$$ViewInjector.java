/*
 * Binds the two view fields of ArticleTabCategroryActivity. inject looks each view up by its
 * numeric id through the given finder, throws IllegalStateException naming the field when a view
 * is absent, and casts the view into the field. reset sets both fields back to null.
 */
package zj.health.patient.activitys.article;

import android.view.View;

import butterknife.ButterKnife;

public class ArticleTabCategroryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final zj.health.patient.activitys.article.ArticleTabCategroryActivity target, Object source) {
    View view;
    // tabs is looked up before pager, so a missing tabs view throws before pager is touched and
    // leaves both fields unset.
    view = finder.findById(source, 2131427581);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427581' for field 'tabs' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tabs = (com.pelvofen.widget.PagerSlidingTabStrip) view;
    view = finder.findById(source, 2131427347);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427347' for field 'pager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pager = (android.support.v4.view.ViewPager) view;
  }

  public static void reset(zj.health.patient.activitys.article.ArticleTabCategroryActivity target) {
    target.tabs = null;
    target.pager = null;
  }
}
