/*
 * Binds the six views of a doctor voice row (avatar, timestamp, voice view, frame, voice duration
 * text and progress bar) to an AnswerVoiceViewHolder, checking each in turn, and reset clears
 * them. Lookups run in a fixed order, so when several views are missing, the avatar is the one
 * reported.
 */
package zj.health.patient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemNewsInstantMessagingTalkAdapter$AnswerVoiceViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemNewsInstantMessagingTalkAdapter.AnswerVoiceViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.online_answer_ico);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427376' for field 'ico' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ico = (uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView) view;
    view = finder.findById(source, R.id.online_answer_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427378' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.time = (android.widget.TextView) view;
    view = finder.findById(source, R.id.online_answer_voice);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427754' for field 'voice' was not found. If this view is optional add '@Optional' annotation.");
    }
    // voice and root are kept as plain View with no cast, so any view type under these ids is
    // accepted.
    target.voice = view;
    view = finder.findById(source, R.id.online_answer_frame);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427380' for field 'root' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.root = view;
    view = finder.findById(source, R.id.online_answer_voice_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427753' for field 'voiceTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.voiceTime = (android.widget.TextView) view;
    // The progress bar is cast to ProgressBar; a different widget under this id fails with
    // ClassCastException after the other five fields are already set.
    view = finder.findById(source, R.id.online_answer_voice_load);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427752' for field 'bar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bar = (android.widget.ProgressBar) view;
  }

  /**
   * Sets all six fields back to null.
   */
  public static void reset(ListItemNewsInstantMessagingTalkAdapter.AnswerVoiceViewHolder target) {
    target.ico = null;
    target.time = null;
    target.voice = null;
    target.root = null;
    target.voiceTime = null;
    target.bar = null;
  }
}
