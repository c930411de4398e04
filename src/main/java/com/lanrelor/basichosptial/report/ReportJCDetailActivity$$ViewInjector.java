/*
 * Binds the views and click handlers that ReportJCDetailActivity declares with @InjectView and
 * @OnClick, looking up each id in the given source. Every lookup is required: a missing view
 * throws IllegalStateException naming the field or method. reset clears the four bound fields and
 * does not touch the listeners.
 */
package com.lanrelor.basichosptial.report;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ReportJCDetailActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final com.lanrelor.basichosptial.report.ReportJCDetailActivity target, Object source)
  {
    View view;
    view = finder.findById(source, R.id.header_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427341' for field 'header_title' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the view under this id is not a TextView.
    target.header_title = (android.widget.TextView) view;
    view = finder.findById(source, R.id.header_right_small);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427342' for field 'right_btn' and method 'saveReport' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.right_btn = (android.widget.Button) view;
    // The listener captures target, so a click calls saveReport on the same activity instance that
    // was bound.
    view.setOnClickListener(
      new android.view.View.OnClickListener()
      {
        @Override
        public void onClick(android.view.View p0)
        {
          target.saveReport();
        }
      });
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427355' for field 'submit' and method 'submit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submit = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener()
      {
        @Override
        public void onClick(android.view.View p0)
        {
          target.submit();
        }
      });
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427348' for field 'listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listview = (android.widget.ListView) view;
    // The back button has no field; only its click listener is set, so reset has nothing to clear
    // for it.
    view = finder.findById(source, R.id.header_left_small);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427339' for method 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener()
      {
        @Override
        public void onClick(android.view.View p0)
        {
          target.back();
        }
      });
  }

  /**
   * After reset the four view fields are null, so code that reads them later, such as initUI or
   * onLoadFinish, would throw NullPointerException.
   */
  public static void reset(com.lanrelor.basichosptial.report.ReportJCDetailActivity target)
  {
    target.header_title = null;
    target.right_btn = null;
    target.submit = null;
    target.listview = null;
  }
}
