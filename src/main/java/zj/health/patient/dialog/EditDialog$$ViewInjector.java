/*
 * Binds the views of the edit dialog layout to the matching fields of EditDialog and wires its
 * cancel and submit buttons to the dialog's calcle and submit methods. inject looks up each view
 * by id in the given source and stops with an IllegalStateException at the first id it cannot
 * find. reset nulls the same five fields again.
 */
package zj.health.patient.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class EditDialog$$ViewInjector {
  /**
   * Lookups run in the order cancel, submit, message, title, input, so a missing view leaves the
   * fields after it unset; each cast throws ClassCastException if the id belongs to a different
   * widget type.
   */
  public static void inject(final ButterKnife.Finder finder, final zj.health.patient.dialog.EditDialog target, Object source) {
    View view = null;
    view = finder.findById(source, R.id.dialog_edit_cancle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.dialog_edit_cancle + "' for field 'calcel' and method 'calcle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.calcel = (android.widget.Button) view;
    // A click on the cancel button calls calcle, which only dismisses the dialog.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.calcle();
        }
      });
    view = finder.findById(source, R.id.dialog_edit_submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.dialog_edit_submit + "' for field 'submin' and method 'submit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submin = (android.widget.Button) view;
    // A click on the submit button runs the dialog's validation and dismissal logic in submit.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
    // The message, title and input views are only stored in fields and get no listeners.
    view = finder.findById(source, R.id.dialog_edit_message);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.dialog_edit_message + "' for field 'message' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.message = (android.widget.TextView) view;
    view = finder.findById(source, R.id.dialog_edit_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.dialog_edit_title + "' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (android.widget.TextView) view;
    view = finder.findById(source, R.id.dialog_edit_input);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.dialog_edit_input + "' for field 'input' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.input = (android.widget.EditText) view;
  }

  /**
   * After this runs, any EditDialog setter that touches a view throws NullPointerException until
   * inject is called again.
   */
  public static void reset(zj.health.patient.dialog.EditDialog target) {
    target.calcel = null;
    target.submin = null;
    target.message = null;
    target.title = null;
    target.input = null;
  }
}
