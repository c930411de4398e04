/*
 * Binds the five views of an answer row to the holder's fields and clears them again. inject looks
 * up each id in source through the finder, in a fixed order, and casts the result to the field's
 * type. The first missing view throws IllegalStateException naming the field, and fields looked up
 * before it stay assigned. reset nulls every field so the holder no longer refers to the row's
 * views.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

public class ListItemNewsAirQuestionTalkAdapter$AnswerTextViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemNewsAirQuestionTalkAdapter.AnswerTextViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.online_answer_time);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427378' for field 'time' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.time = (TextView) view;
    view = finder.findById(source, R.id.online_answer_frame);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427380' for field 'framLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // framLayout takes the view uncast, so any View class under this id is accepted, while time,
    // text, ico and img must match their declared widget types or the cast fails.
    target.framLayout = view;
    view = finder.findById(source, R.id.online_answer_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427377' for field 'text' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.text = (TextView) view;
    view = finder.findById(source, R.id.online_answer_ico);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427376' for field 'ico' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ico = (NetworkedCacheableImageView) view;
    view = finder.findById(source, R.id.online_answer_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427379' for field 'img' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.img = (NetworkedCacheableImageView) view;
  }

  public static void reset(ListItemNewsAirQuestionTalkAdapter.AnswerTextViewHolder target) {
    target.time = null;
    target.framLayout = null;
    target.text = null;
    target.ico = null;
    target.img = null;
  }
}
