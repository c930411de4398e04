/*
 * Binds the detail screen's nine views to the activity's fields through ButterKnife's finder and
 * throws IllegalStateException for any id that is not found. It also sends clicks on the rob
 * button to the activity's rob method. reset clears the same nine fields so the activity stops
 * holding view references.
 */
package zj.health.patient.activitys.air.dept;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

public class AirDeptDetailActivity$$ViewInjector
{
  /**
   * Every lookup follows the same pattern: find by resource id, reject null, then cast to the
   * field's declared type, where a view of another class throws ClassCastException. Lookups run in
   * this order, so the first missing view stops binding and leaves every later field unset.
   */
  public static void inject(ButterKnife.Finder finder, final AirDeptDetailActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.doctor_time_lay);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427421' for field 'timeLay' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.timeLay = ((LinearLayout) view);
    view = finder.findById(source, R.id.doctor_detail_photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427415' for field 'img' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.img = ((NetworkedCacheableImageView) view);
    view = finder.findById(source, R.id.doctor_detail_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427423' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.time = ((TextView) view);
    view = finder.findById(source, R.id.doctor_detail_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427416' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = ((TextView) view);
    view = finder.findById(source, R.id.doctor_detail_position);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427417' for field 'position' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.position = ((TextView) view);
    view = finder.findById(source, R.id.doctor_detail_lv);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427419' for field 'doctorLv' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.doctorLv = ((TextView) view);
    view = finder.findById(source, R.id.air_dept_detail_good);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427420' for field 'doctorGood' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.doctorGood = ((TextView) view);
    view = finder.findById(source, R.id.doctor_detail_hospital);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427418' for field 'hospital' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hospital = ((TextView) view);
    view = finder.findById(source, R.id.doctor_detail_rob);
    if (view == null) {
      // A single check covers both the robBtn field and the rob click binding, so a missing button
      // fails both.
      throw new IllegalStateException("Required view with id '2131427424' for field 'robBtn' and method 'rob' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.robBtn = ((Button) view);
    // The anonymous listener captures target, which is why the parameter is final. Each click
    // calls rob, which sends a new AirDeptRobTask request.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.rob();
        }
      });
  }

  /**
   * Nulls exactly the fields that inject assigned. The click listener is not removed and stays on
   * the button view itself.
   */
  public static void reset(AirDeptDetailActivity target) {
    target.timeLay = null;
    target.img = null;
    target.time = null;
    target.name = null;
    target.position = null;
    target.doctorLv = null;
    target.doctorGood = null;
    target.hospital = null;
    target.robBtn = null;
  }
}
