/*
 * Binds the row TextView of DiseaseListAdapter.ViewHolder. inject finds list_item_single_key_text
 * in the source through ButterKnife's Finder and stores it in key, and reset sets key back to
 * null.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class DiseaseListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiseaseListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_item_single_key_text);
    // The field is required, so a missing view throws rather than leaving key null.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427768' for field 'key' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.key = (TextView) view;
  }

  public static void reset(DiseaseListAdapter.ViewHolder target) {
    target.key = null;
  }
}
