/*
 * Binds the single key TextView of a StringFactroyAdapter view holder by looking up its resource
 * id in the source view, and reset drops that reference again.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class StringFactroyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final zj.health.patient.adapter.StringFactroyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_item_single_key_text);
    // A missing view fails at bind time instead of leaving key null until init sets its text.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427768' for field 'key' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.key = (TextView) view;
  }

  public static void reset(zj.health.patient.adapter.StringFactroyAdapter.ViewHolder target) {
    target.key = null;
  }
}
