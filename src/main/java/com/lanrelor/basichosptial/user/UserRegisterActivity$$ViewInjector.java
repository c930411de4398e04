/*
 * Binds the registration screen's views to the fields of a UserRegisterActivity, wires two click
 * handlers, and can later clear those fields again. inject looks up each view by resource id
 * through the supplied finder and throws IllegalStateException as soon as one is missing.
 * Otherwise it casts the view to the field's widget type and assigns it. The number and submit
 * buttons also get listeners that call getNum and submit on the target. reset nulls the same nine
 * fields, so the target stops holding the views.
 */
package com.lanrelor.basichosptial.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class UserRegisterActivity$$ViewInjector {
  /**
   * Every lookup is required, and a null result throws before its field is written. If one lookup
   * fails partway through, the fields assigned before it stay set and the later ones stay
   * untouched. The single local view is reused for each lookup, so each listener must be attached
   * right after its own cast, while view still refers to that button.
   */
  public static void inject(ButterKnife.Finder finder, final com.lanrelor.basichosptial.user.UserRegisterActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.layout_user_recommend_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427697' for field 'lay_recommend_code' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lay_recommend_code = (LinearLayout) view;
    view = finder.findById(source, R.id.user_config_num);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427695' for field 'number' and method 'getNum' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.number = (Button) view;
    // Every click is forwarded to target.getNum, and the clicked view p0 is ignored; target being
    // final is what lets this anonymous class capture it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.getNum();
        }
      });
    view = finder.findById(source, R.id.layout_user_config_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427696' for field 'lay_config_pass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.lay_config_pass = (LinearLayout) view;
    view = finder.findById(source, R.id.user_recommend_code);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427698' for field 'recommend' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recommend = (EditText) view;
    view = finder.findById(source, R.id.user_phone);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427693' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (EditText) view;
    view = finder.findById(source, R.id.user_ver);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427694' for field 'user_ver' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.user_ver = (EditText) view;
    view = finder.findById(source, R.id.user_config_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427679' for field 'Configpass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.Configpass = (EditText) view;
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427355' for field 'submit' and method 'submit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submit = (Button) view;
    // Same pattern for the submit button: each click calls target.submit with no other check.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.submit();
        }
      });
    view = finder.findById(source, R.id.user_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427685' for field 'pass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pass = (EditText) view;
  }

  /**
   * Nulls exactly the nine fields that inject assigned; the click listeners set on the number and
   * submit views are not removed here.
   */
  public static void reset(com.lanrelor.basichosptial.user.UserRegisterActivity target) {
    target.lay_recommend_code = null;
    target.number = null;
    target.lay_config_pass = null;
    target.recommend = null;
    target.name = null;
    target.user_ver = null;
    target.Configpass = null;
    target.submit = null;
    target.pass = null;
  }
}
