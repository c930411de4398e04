/*
 * Binds the activity's image field to the hospital_view_image view, failing with an exception if
 * that view is missing, and sets the field back to null on reset.
 */
package com.lanrelor.basichosptial.floor;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class HospitalViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HospitalViewActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.hospital_view_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427559' for field 'image' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.image = (ImageView) view;
  }

  public static void reset(HospitalViewActivity target) {
    target.image = null;
  }
}
