/*
 * Connects UserSettingActivity's four CheckBox fields to its layout and wires the user-centre row
 * to the activity's center method. inject finds each id through the Finder and throws
 * IllegalStateException, naming the field or method, when a view is absent. It casts and assigns
 * the four switches. For the centre row it sets a click listener that calls center on the
 * activity. reset nulls the four switch fields; the centre row is held by no field, so it has
 * nothing to clear there.
 */
package com.lanrelor.basichosptial.user;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

/**
 * Binds the four switches of UserSettingActivity and the user-centre row; a missing id throws.
 */
public class UserSettingActivity$$ViewInjector {
  /**
   * target is final because the anonymous click listener below captures it and keeps it for every
   * later click.
   */
  public static void inject(ButterKnife.Finder finder, final UserSettingActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.user_setting_push);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_setting_push + "' for field 'push' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.push = (CheckBox) view;
    view = finder.findById(source, R.id.user_setting_sound);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_setting_sound + "' for field 'sound' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.sound = (CheckBox) view;
    view = finder.findById(source, R.id.user_setting_vibrate);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_setting_vibrate + "' for field 'vibrate' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.vibrate = (CheckBox) view;
    view = finder.findById(source, R.id.user_setting_disturb);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_setting_disturb + "' for field 'disturb' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.disturb = (CheckBox) view;
    // This row is looked up only to attach the listener, so its message names the method 'center'
    // rather than a field.
    view = finder.findById(source, R.id.user_setting_center);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.user_setting_center + "' for method 'center' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        // Each click calls center on the activity that was bound when inject ran.
        target.center();
      }
    });
  }

  public static void reset(UserSettingActivity target) {
    target.push = null;
    target.sound = null;
    target.vibrate = null;
    target.disturb = null;
  }
}
