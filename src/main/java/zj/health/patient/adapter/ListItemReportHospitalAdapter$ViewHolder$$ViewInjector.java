/*
 * Binds the key text view of a report-hospital row, using the same list_item_single_key_text id as
 * the possible-symptom row. inject throws IllegalStateException naming key if the view is absent,
 * and reset clears the field.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemReportHospitalAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemReportHospitalAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_item_single_key_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427768' for field 'key' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.key = (TextView) view;
  }

  public static void reset(ListItemReportHospitalAdapter.ViewHolder target) {
    target.key = null;
  }
}
