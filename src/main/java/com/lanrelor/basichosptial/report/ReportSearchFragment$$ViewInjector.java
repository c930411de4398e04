/*
 * Binds ReportSearchFragment's views and click handlers from its inflated view. Five views are
 * stored in fields. submit and jy_help also get listeners that call submit() and jyHelp(), while
 * jc_help gets none. The four report_help views are not stored; they only get listeners calling
 * jcHelp1 to jcHelp4. Any missing id throws IllegalStateException naming the field or method, and
 * lookups stop there.
 */
package com.lanrelor.basichosptial.report;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ReportSearchFragment$$ViewInjector {
  /**
   * target is final so the anonymous listeners can call back into the same fragment after inject
   * returns.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanrelor.basichosptial.report.ReportSearchFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.report_input_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.report_input_name + "' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (EditText) view;
    view = finder.findById(source, R.id.report_input_card);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.report_input_card + "' for field 'card' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.card = (EditText) view;
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.submit + "' for field 'submit' and method 'submit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submit = (Button) view;
    // The listener goes on the same view just stored in submit, so a tap runs the fragment's
    // submit() even after reset clears the field.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.submit();
        }
      });
    view = finder.findById(source, R.id.layout_report_jy_help);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.layout_report_jy_help + "' for field 'jy_help' and method 'jyHelp' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.jy_help = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.jyHelp();
        }
      });
    // jc_help is stored without a listener. The clickable help items are the four report_help
    // views below, which are not kept in fields.
    view = finder.findById(source, R.id.layout_report_jc_help);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.layout_report_jc_help + "' for field 'jc_help' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.jc_help = view;
    // These are bound in the order 4, 1, 3, 2. The handlers are independent, so the order only
    // decides which missing id is reported first.
    view = finder.findById(source, R.id.report_help_4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.report_help_4 + "' for method 'jcHelp4' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.jcHelp4();
        }
      });
    view = finder.findById(source, R.id.report_help_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.report_help_1 + "' for method 'jcHelp1' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.jcHelp1();
        }
      });
    view = finder.findById(source, R.id.report_help_3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.report_help_3 + "' for method 'jcHelp3' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.jcHelp3();
        }
      });
    view = finder.findById(source, R.id.report_help_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.report_help_2 + "' for method 'jcHelp2' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.jcHelp2();
        }
      });
  }

  /**
   * Clears the five fields only; the click listeners stay on their views and still hold the
   * fragment.
   */
  public static void reset(com.lanrelor.basichosptial.report.ReportSearchFragment target) {
    target.name = null;
    target.card = null;
    target.submit = null;
    target.jy_help = null;
    target.jc_help = null;
  }
}
