/*
 * Attaches the seven views of a patient voice row (frame, voice view, avatar, progress bar,
 * timestamp, sender name and duration text) to an AskVoiceViewHolder. Each id is looked up through
 * the Finder and checked for null before its field is written, so the first missing view aborts
 * the method with an IllegalStateException. reset mirrors inject and nulls all seven fields.
 */
package zj.health.patient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemNewsInstantMessagingTalkAdapter$AskVoiceViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemNewsInstantMessagingTalkAdapter.AskVoiceViewHolder target, Object source) {
    View view;
    // root and voice are stored as plain View without a cast; the holder later returns them from
    // getRootView and getAnimationView.
    view = finder.findById(source, R.id.online_ask_frame);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427374' for field 'root' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.root = view;
    view = finder.findById(source, R.id.online_ask_voice);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427755' for field 'voice' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.voice = view;
    view = finder.findById(source, R.id.online_ask_ico);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427369' for field 'ico' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ico = (uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView) view;
    // The progress bar must be a ProgressBar, and the timestamp, name and duration must be
    // TextViews, or the casts throw ClassCastException.
    view = finder.findById(source, R.id.online_ask_voice_load);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427756' for field 'bar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bar = (android.widget.ProgressBar) view;
    view = finder.findById(source, R.id.online_ask_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427372' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.time = (android.widget.TextView) view;
    view = finder.findById(source, R.id.online_name_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427375' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (android.widget.TextView) view;
    // The duration text is the last lookup, so if only it is missing the other six fields are
    // already set when the exception is thrown.
    view = finder.findById(source, R.id.online_ask_voice_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427757' for field 'voiceTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.voiceTime = (android.widget.TextView) view;
  }

  public static void reset(ListItemNewsInstantMessagingTalkAdapter.AskVoiceViewHolder target) {
    target.root = null;
    target.voice = null;
    target.ico = null;
    target.bar = null;
    target.time = null;
    target.name = null;
    target.voiceTime = null;
  }
}
