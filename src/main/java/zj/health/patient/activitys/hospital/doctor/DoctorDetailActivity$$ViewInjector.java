/*
 * Binds the seven view fields of a DoctorDetailActivity to views found by id in a source, and
 * clears them again. inject looks up each id through the ButterKnife finder and casts each view to
 * TextView or NetworkedCacheableImageView. It stops with an IllegalStateException naming the id
 * and field at the first id that is not found. reset sets the same seven fields back to null, so
 * any use of them after reset throws NullPointerException until inject runs again.
 */
package zj.health.patient.activitys.hospital.doctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

public class DoctorDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final zj.health.patient.activitys.hospital.doctor.DoctorDetailActivity target, Object source) {
    // One local is reused for every lookup, and each value is checked and stored before the next
    // findById overwrites it.
    View view;
    view = finder.findById(source, R.id.doctor_detail_out_patient_place);
    // Fields bound before a failure keep their values, so a failed inject can leave the target
    // partly filled.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.doctor_detail_out_patient_place + "' for field 'place' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.place = (TextView) view;
    view = finder.findById(source, R.id.doctor_detail_good_at);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.doctor_detail_good_at + "' for field 'good' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.good = (TextView) view;
    view = finder.findById(source, R.id.doctor_detail_out_patient_fee);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.doctor_detail_out_patient_fee + "' for field 'fee' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.fee = (TextView) view;
    view = finder.findById(source, R.id.doctor_detail_out_patient_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.doctor_detail_out_patient_time + "' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.time = (TextView) view;
    view = finder.findById(source, R.id.doctor_detail_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.doctor_detail_name + "' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (TextView) view;
    view = finder.findById(source, R.id.doctor_detail_photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.doctor_detail_photo + "' for field 'imageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // This cast throws ClassCastException if the view with this id is of another type.
    target.imageView = (NetworkedCacheableImageView) view;
    view = finder.findById(source, R.id.doctor_detail_position);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.doctor_detail_position + "' for field 'position' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.position = (TextView) view;
  }

  public static void reset(zj.health.patient.activitys.hospital.doctor.DoctorDetailActivity target) {
    // Clearing these fields drops the target's references to the views.
    target.place = null;
    target.good = null;
    target.fee = null;
    target.time = null;
    target.name = null;
    target.imageView = null;
    target.position = null;
  }
}
