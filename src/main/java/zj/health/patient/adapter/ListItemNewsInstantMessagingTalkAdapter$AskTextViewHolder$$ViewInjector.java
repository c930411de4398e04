/*
 * Finds the timestamp, message text, sender name and avatar of a patient text row in source and
 * assigns them to an AskTextViewHolder; reset undoes the assignment by nulling the four fields.
 */
package zj.health.patient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemNewsInstantMessagingTalkAdapter$AskTextViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemNewsInstantMessagingTalkAdapter.AskTextViewHolder target, Object source) {
    View view;
    // Lookup order here is time, text, name, avatar, so a missing timestamp is reported before any
    // other gap.
    view = finder.findById(source, R.id.online_ask_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427372' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.time = (android.widget.TextView) view;
    view = finder.findById(source, R.id.online_ask_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427371' for field 'text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.text = (android.widget.TextView) view;
    view = finder.findById(source, R.id.online_name_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427375' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (android.widget.TextView) view;
    // The avatar is cast to NetworkedCacheableImageView, the type the holder later loads the
    // sender photo into.
    view = finder.findById(source, R.id.online_ask_ico);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427369' for field 'ico' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ico = (uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView) view;
  }

  /**
   * After reset the holder's view fields are null, so binding a row to it again needs a new inject
   * first.
   */
  public static void reset(ListItemNewsInstantMessagingTalkAdapter.AskTextViewHolder target) {
    target.time = null;
    target.text = null;
    target.name = null;
    target.ico = null;
  }
}
