/*
 * Binds the sticky header text and submit button of a report-hospital header to HeaderViewHolder,
 * and clears both in reset. Each view comes from the finder by id and is cast to TextView or
 * Button. If either is missing, inject throws IllegalStateException naming the field, and text is
 * assigned before the button lookup runs.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemReportHospitalAdapter$HeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemReportHospitalAdapter.HeaderViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.sticky_header);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427735' for field 'text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.text = (TextView) view;
    view = finder.findById(source, R.id.submit);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427355' for field 'submit' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.submit = (Button) view;
  }

  public static void reset(ListItemReportHospitalAdapter.HeaderViewHolder target) {
    target.text = null;
    target.submit = null;
  }
}
