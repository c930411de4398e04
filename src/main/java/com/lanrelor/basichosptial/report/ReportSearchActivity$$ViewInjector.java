/*
 * Binds ReportSearchActivity's pager and tab strip, and reset clears both. A missing id throws
 * IllegalStateException naming the field, and if the pager is missing the tab strip is never
 * looked up.
 */
package com.lanrelor.basichosptial.report;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.PagerSlidingTabStrip;

public class ReportSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanrelor.basichosptial.report.ReportSearchActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.pager + "' for field 'pager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pager = (ViewPager) view;
    view = finder.findById(source, R.id.tabs);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.tabs + "' for field 'tabs' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tabs = (PagerSlidingTabStrip) view;
  }

  /**
   * Only the two fields are set to null; the views and their state are left as they are.
   */
  public static void reset(com.lanrelor.basichosptial.report.ReportSearchActivity target) {
    target.pager = null;
    target.tabs = null;
  }
}
