/*
 * Looks up each view of AirDeptQuestionSubmitActivity by id in source, casts it to the field's
 * type and stores it. It also attaches click listeners that call the activity's photo, submit and
 * del_picture methods. Any null lookup throws IllegalStateException at once, so the views after a
 * missing one stay unbound. reset later clears the same fields; close_img is wired only for its
 * listener and has no field.
 */
package zj.health.patient.activitys.air.dept;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.LinearListView;

public class AirDeptQuestionSubmitActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners below capture it; their view argument p0 is
   * ignored, so each listener calls its method whatever view raised the click.
   */
  public static void inject(ButterKnife.Finder finder, final AirDeptQuestionSubmitActivity target, Object source) {
    View view;
    // Every lookup follows the same check, cast and assign pattern; a view of another class than
    // the field fails the cast with ClassCastException, not the IllegalStateException below.
    view = finder.findById(source, R.id.question_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427431' for field 'content' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.content = (android.widget.EditText) view;
    view = finder.findById(source, R.id.question_des);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427429' for field 'describe' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.describe = (android.widget.EditText) view;
    view = finder.findById(source, R.id.question_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427432' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (android.widget.EditText) view;
    view = finder.findById(source, R.id.question_phone);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427433' for field 'phone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phone = (android.widget.EditText) view;
    view = finder.findById(source, R.id.photo_img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427765' for field 'photo_img' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.photo_img = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.question_his);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427430' for field 'history' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.history = (android.widget.EditText) view;
    view = finder.findById(source, R.id.question_photo_add);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427436' for field 'img_add_view' and method 'photo' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Stored without a cast because the field is a plain View; the same view then gets the
    // listener that opens the photo dialog.
    target.img_add_view = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.photo();
        }
      });
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427355' for field 'submit' and method 'submit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submit = (android.widget.Button) view;
    // The listener only calls target.submit(); the phone and age checks happen inside that method,
    // not here.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.submit();
        }
      });
    view = finder.findById(source, R.id.send_picture_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427438' for field 'send_picture_layout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.send_picture_layout = view;
    view = finder.findById(source, R.id.question_age);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427434' for field 'age' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.age = (android.widget.EditText) view;
    view = finder.findById(source, R.id.img_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427437' for field 'imgs_listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.imgs_listview = (com.pelvofen.widget.LinearListView) view;
    // rabtn_man is the only radio button bound; the activity reads its checked state to choose the
    // sex code it sends.
    view = finder.findById(source, R.id.question_sex_man);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427435' for field 'rabtn_man' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rabtn_man = (android.widget.RadioButton) view;
    // close_img is looked up only to attach this listener; no field receives it.
    view = finder.findById(source, R.id.close_img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427767' for method 'del_picture' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.del_picture();
        }
      });
  }

  /**
   * Nulls all twelve fields that inject sets; the listeners attached during inject are not removed
   * here.
   */
  public static void reset(AirDeptQuestionSubmitActivity target) {
    target.content = null;
    target.describe = null;
    target.name = null;
    target.phone = null;
    target.photo_img = null;
    target.history = null;
    target.img_add_view = null;
    target.submit = null;
    target.send_picture_layout = null;
    target.age = null;
    target.imgs_listview = null;
    target.rabtn_man = null;
  }
}
