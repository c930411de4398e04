/*
 * Looks up the timestamp, picture and avatar views of a doctor image row inside source through the
 * given Finder and stores them in an AnswerImageViewHolder; reset clears those three fields again.
 */
package zj.health.patient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemNewsInstantMessagingTalkAdapter$AnswerImageViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemNewsInstantMessagingTalkAdapter.AnswerImageViewHolder target, Object source) {
    View view;
    // Each lookup is checked before its field is set, so a missing view stops inject with an
    // IllegalStateException and leaves only the earlier fields filled.
    view = finder.findById(source, R.id.online_answer_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427379' for field 'image' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.image = (uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView) view;
    view = finder.findById(source, R.id.online_answer_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427378' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.time = (android.widget.TextView) view;
    view = finder.findById(source, R.id.online_answer_ico);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427376' for field 'ico' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ico = (uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView) view;
  }

  /**
   * Nulls every field inject sets, so the holder no longer refers to the row's views.
   */
  public static void reset(ListItemNewsInstantMessagingTalkAdapter.AnswerImageViewHolder target) {
    target.image = null;
    target.time = null;
    target.ico = null;
  }
}
