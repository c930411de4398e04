/*
 * Binds the text and delete button of a symptom row to ListItemSymptomAdapter.ViewHolder. inject
 * looks up list_item_delete_text and then list_item_delete through the finder and casts them to
 * TextView and Button. It throws IllegalStateException naming the first field whose view is
 * missing. reset sets both fields back to null.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemSymptomAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemSymptomAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_item_delete_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427730' for field 'text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.text = (TextView) view;
    view = finder.findById(source, R.id.list_item_delete);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427731' for field 'delete' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.delete = (Button) view;
  }

  public static void reset(ListItemSymptomAdapter.ViewHolder target) {
    target.text = null;
    target.delete = null;
  }
}
