/*
 * Binds the five views of an ask row (time, img, ico, name and text) to AskTextViewHolder's fields
 * and clears them in reset. Each lookup goes through the finder against source. A missing view
 * throws IllegalStateException naming the field at once, and fields assigned earlier in the
 * sequence stay set. Every view is cast to its field's declared type.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

public class ListItemNewsAirQuestionTalkAdapter$AskTextViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemNewsAirQuestionTalkAdapter.AskTextViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.online_ask_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427372' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.time = (TextView) view;
    view = finder.findById(source, R.id.online_ask_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427373' for field 'img' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.img = (NetworkedCacheableImageView) view;
    view = finder.findById(source, R.id.online_ask_ico);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427369' for field 'ico' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ico = (NetworkedCacheableImageView) view;
    // name is required like the others, so a layout without this id throws here, even though init
    // only makes it visible and sets empty text.
    view = finder.findById(source, R.id.online_name_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427375' for field 'name' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.name = (TextView) view;
    view = finder.findById(source, R.id.online_ask_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427371' for field 'text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.text = (TextView) view;
  }

  /**
   * reset nulls the same five fields that inject assigned.
   */
  public static void reset(ListItemNewsAirQuestionTalkAdapter.AskTextViewHolder target) {
    target.time = null;
    target.img = null;
    target.ico = null;
    target.name = null;
    target.text = null;
  }
}
