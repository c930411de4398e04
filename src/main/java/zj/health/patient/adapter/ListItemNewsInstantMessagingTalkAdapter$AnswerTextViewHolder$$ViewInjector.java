/*
 * Fills the text, time and avatar fields of an AnswerTextViewHolder from views found in source,
 * and reset sets them back to null.
 */
package zj.health.patient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemNewsInstantMessagingTalkAdapter$AnswerTextViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemNewsInstantMessagingTalkAdapter.AnswerTextViewHolder target, Object source) {
    View view;
    // A lookup that returns null throws IllegalStateException naming the missing field; the casts
    // assume the layout puts a TextView or NetworkedCacheableImageView under each id, otherwise a
    // ClassCastException follows.
    view = finder.findById(source, R.id.online_answer_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427377' for field 'text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.text = (android.widget.TextView) view;
    view = finder.findById(source, R.id.online_answer_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427378' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.time = (android.widget.TextView) view;
    // The avatar id is the same one the doctor image and voice rows use, so all three doctor
    // layouts must contain it.
    view = finder.findById(source, R.id.online_answer_ico);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427376' for field 'ico' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ico = (uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView) view;
  }

  /**
   * Clears exactly the three fields inject assigns.
   */
  public static void reset(ListItemNewsInstantMessagingTalkAdapter.AnswerTextViewHolder target) {
    target.text = null;
    target.time = null;
    target.ico = null;
  }
}
