/*
 * Binds the views of UpdateUserInfoActivity's layout to its fields, wires the submit button's
 * clicks, and clears those fields again. Each lookup goes through finder against source, so the
 * views must already exist there. A missing id stops binding with IllegalStateException naming the
 * field. A view of the wrong type fails at its cast with ClassCastException.
 */
package com.lanrelor.basichosptial.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class UpdateUserInfoActivity$$ViewInjector {
  /**
   * Views are bound one at a time in a fixed order. If one id is missing, the fields bound before
   * it stay set and those after it stay null.
   */
  public static void inject(ButterKnife.Finder finder, final UpdateUserInfoActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.user_update_idcard);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_update_idcard + "' for field 'idcard' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.idcard = (EditText) view;
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.submit + "' for field 'submit' and method 'submit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submit = (Button) view;
    // The listener captures target, so each click on submit calls submit() on the same instance
    // that was bound.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.submit();
        }
      }
    );
    // The two sex ids are separate views: user_update_sex becomes man and user_update_sex_1
    // becomes feman.
    view = finder.findById(source, R.id.user_update_sex);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_update_sex + "' for field 'man' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.man = (RadioButton) view;
    view = finder.findById(source, R.id.user_update_address);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_update_address + "' for field 'address' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.address = (EditText) view;
    view = finder.findById(source, R.id.user_update_sex_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_update_sex_1 + "' for field 'feman' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.feman = (RadioButton) view;
    view = finder.findById(source, R.id.user_update_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_update_name + "' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (EditText) view;
    view = finder.findById(source, R.id.user_update_treate);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_update_treate + "' for field 'identifyNo' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.identifyNo = (EditText) view;
  }

  /**
   * Nulls every field that inject set. The click listener stays attached to the submit view
   * itself.
   */
  public static void reset(UpdateUserInfoActivity target) {
    target.idcard = null;
    target.submit = null;
    target.man = null;
    target.address = null;
    target.feman = null;
    target.name = null;
    target.identifyNo = null;
  }
}
