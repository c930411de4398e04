/*
 * Looks up the six views of UserForgetPassActivity through the Finder and stores each in its
 * field. It hooks the verification-code button to getNum and the submit button to submit. Every
 * view is required, so the first missing id throws IllegalStateException and leaves the later
 * fields unset. reset nulls all six fields.
 */
package com.lanrelor.basichosptial.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class UserForgetPassActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserForgetPassActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.user_ver);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427694' for field 'user_ver' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.user_ver = (EditText) view;
    view = finder.findById(source, R.id.user_config_num);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427695' for field 'number' and method 'getNum' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The activity's countdown later rewrites this button's text and enabled state, so the field
    // must hold the Button itself.
    target.number = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.getNum();
      }
    });
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427355' for field 'submit' and method 'submit' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Submit uses the shared submit id, the same one the user center binds to logout.
    target.submit = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.submit();
      }
    });
    view = finder.findById(source, R.id.user_config_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427679' for field 'Configpass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.Configpass = (EditText) view;
    view = finder.findById(source, R.id.user_phone);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427693' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The phone input is stored in the field called name.
    target.name = (EditText) view;
    view = finder.findById(source, R.id.user_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427685' for field 'pass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pass = (EditText) view;
  }

  /**
   * Clears every field set by inject; the click listeners stay attached to the views.
   */
  public static void reset(UserForgetPassActivity target) {
    target.user_ver = null;
    target.number = null;
    target.submit = null;
    target.Configpass = null;
    target.name = null;
    target.pass = null;
  }
}
