/*
 * Binds the header TextView of DiseaseLetterAdapter.HeaderViewHolder. inject finds sticky_header
 * in the source through ButterKnife's Finder and stores it in text, and reset sets text back to
 * null.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class DiseaseLetterAdapter$HeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiseaseLetterAdapter.HeaderViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.sticky_header);
    // The header layout must contain this view, because the field is not optional and lookup
    // failure throws.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427735' for field 'text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.text = (TextView) view;
  }

  public static void reset(DiseaseLetterAdapter.HeaderViewHolder target) {
    target.text = null;
  }
}
