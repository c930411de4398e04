/*
 * Binds UserBindVipActivity's code field, verification image, name and password fields, and submit
 * button. It wires three clicks: the image to getNum, submit to submit, and vip_add to add_vip.
 * Every lookup is required; a missing id throws IllegalStateException naming the field or method.
 * reset clears the five fields.
 */
package com.lanrelor.basichosptial.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

public class UserBindVipActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserBindVipActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.vip_ver);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.vip_ver + "' for field 'user_ver' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.user_ver = (EditText) view;
    view = finder.findById(source, R.id.bing_valid_img);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.bing_valid_img + "' for field 'valid_img' and method 'getNum' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.valid_img = (NetworkedCacheableImageView) view;
    // Tapping the image calls getNum, which reloads it with a new timestamped URL.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.getNum();
        }
      }
    );
    view = finder.findById(source, R.id.vip_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.vip_name + "' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (EditText) view;
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.submit + "' for field 'submit' and method 'submit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.submit();
        }
      }
    );
    view = finder.findById(source, R.id.vip_pass);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.vip_pass + "' for field 'pass' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pass = (EditText) view;
    // vip_add is looked up only to attach its listener. No field holds it, so reset has nothing to
    // clear for it.
    view = finder.findById(source, R.id.vip_add);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.vip_add + "' for method 'add_vip' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.add_vip();
        }
      }
    );
  }

  /**
   * Nulls the five bound fields; the three click listeners remain on their views.
   */
  public static void reset(UserBindVipActivity target) {
    target.user_ver = null;
    target.valid_img = null;
    target.name = null;
    target.submit = null;
    target.pass = null;
  }
}
