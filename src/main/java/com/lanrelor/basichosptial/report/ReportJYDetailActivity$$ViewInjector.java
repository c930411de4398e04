/*
 * Binds the ten view fields and three click handlers of ReportJYDetailActivity, looking up each id
 * in the given source in a fixed order. Each lookup is required, and a missing view throws
 * IllegalStateException naming the field or method. tv_1, tv_2, lay_1 and lay_2 are stored as
 * plain View with no cast, and the other fields are cast to their declared types. reset nulls all
 * ten fields and leaves the listeners as they are.
 */
package com.lanrelor.basichosptial.report;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ReportJYDetailActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final com.lanrelor.basichosptial.report.ReportJYDetailActivity target, Object source)
  {
    View view;
    view = finder.findById(source, R.id.report_report_jy_info);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427605' for field 'infoItem' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout holds a different view type under this id.
    target.infoItem = (com.pelvofen.widget.LinearListView) view;
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427355' for field 'submit' and method 'submit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submit = (android.widget.Button) view;
    // The field is stored and the listener attached in one step, so submit is both kept and
    // clickable; a click calls submit on the bound activity.
    view.setOnClickListener(
      new android.view.View.OnClickListener()
      {
        @Override
        public void onClick(android.view.View p0)
        {
          target.submit();
        }
      });
    view = finder.findById(source, R.id.tv_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427606' for field 'tv_1' was not found. If this view is optional add '@Optional' annotation.");
    }
    // No cast is needed because the field is declared as View, so any view type under this id is
    // accepted.
    target.tv_1 = view;
    view = finder.findById(source, R.id.report_report_jy_list_item);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427611' for field 'listItem' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listItem = (com.pelvofen.widget.LinearListView) view;
    view = finder.findById(source, R.id.lay_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427610' for field 'lay_2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lay_2 = view;
    // header_title is the first field initUI reads, so it must be bound before initUI runs.
    view = finder.findById(source, R.id.header_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427341' for field 'header_title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.header_title = (android.widget.TextView) view;
    // The right header button fills right_btn and calls saveReport when clicked.
    view = finder.findById(source, R.id.header_right_small);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427342' for field 'right_btn' and method 'saveReport' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.right_btn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener()
      {
        @Override
        public void onClick(android.view.View p0)
        {
          target.saveReport();
        }
      });
    view = finder.findById(source, R.id.lay_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427608' for field 'lay_1' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lay_1 = view;
    view = finder.findById(source, R.id.project_result_value);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427609' for field 'project_result' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.project_result = (android.widget.TextView) view;
    view = finder.findById(source, R.id.tv_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427607' for field 'tv_2' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.tv_2 = view;
    // Only a listener is attached here; back has no field, so reset leaves it untouched.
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
   * After this the ten fields are null, and onLoadFinish or initUI running later would throw
   * NullPointerException on them. The click listeners set in inject stay attached and still point
   * at target.
   */
  public static void reset(com.lanrelor.basichosptial.report.ReportJYDetailActivity target)
  {
    target.infoItem = null;
    target.submit = null;
    target.tv_1 = null;
    target.listItem = null;
    target.lay_2 = null;
    target.header_title = null;
    target.right_btn = null;
    target.lay_1 = null;
    target.project_result = null;
    target.tv_2 = null;
  }
}
