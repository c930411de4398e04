/*
 * Binds the key TextView of HospitalAreaListAdapter.ViewHolder from a source object, throwing
 * IllegalStateException when list_item_single_key_text is not found because the field is required.
 * reset nulls it again.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class HospitalAreaListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HospitalAreaListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_item_single_key_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427768" + "' for field 'key' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.key = (TextView) view;
  }

  public static void reset(HospitalAreaListAdapter.ViewHolder target) {
    target.key = null;
  }
}
