/*
 * Resolves the picture, timestamp, avatar and sender name views of a patient image row into an
 * AskImageViewHolder, throwing IllegalStateException for the first one absent, and reset clears
 * the same four fields.
 */
package zj.health.patient.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class ListItemNewsInstantMessagingTalkAdapter$AskImageViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemNewsInstantMessagingTalkAdapter.AskImageViewHolder target, Object source) {
    View view;
    // The picture is cast to NetworkedCacheableImageView because the holder's field has that type;
    // a plain ImageView under this id would fail the cast.
    view = finder.findById(source, R.id.online_ask_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427373' for field 'image' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.image = (uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView) view;
    view = finder.findById(source, R.id.online_ask_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427372' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.time = (android.widget.TextView) view;
    view = finder.findById(source, R.id.online_ask_ico);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427369' for field 'ico' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ico = (uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView) view;
    // The name id carries no ask prefix and is shared with the patient text and patient voice
    // rows, so each of those layouts must provide it.
    view = finder.findById(source, R.id.online_name_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427375' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (android.widget.TextView) view;
  }

  public static void reset(ListItemNewsInstantMessagingTalkAdapter.AskImageViewHolder target) {
    target.image = null;
    target.time = null;
    target.ico = null;
    target.name = null;
  }
}
