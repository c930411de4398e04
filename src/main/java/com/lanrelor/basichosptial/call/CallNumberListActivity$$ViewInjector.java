/*
 * Binds CallNumberListActivity's two layout views into its fields and clears them again. inject
 * looks up each id through the ButterKnife finder, fails fast when a view is absent, and casts it
 * to the field's type. reset nulls both fields, so the activity no longer holds the views.
 */
package com.lanrelor.basichosptial.call;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.PagerSlidingTabStrip;

public class CallNumberListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.lanrelor.basichosptial.call.CallNumberListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.tabs);
    if (view == null) {
      // Both lookups are required, so a missing tabs view stops injection before pager is set.
      throw new IllegalStateException("Required view with id '2131427581' for field 'tabs' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tabs = (PagerSlidingTabStrip) view;
    view = finder.findById(source, R.id.pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427347' for field 'pager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pager = (ViewPager) view;
  }

  public static void reset(com.lanrelor.basichosptial.call.CallNumberListActivity target) {
    target.tabs = null;
    target.pager = null;
  }
}
