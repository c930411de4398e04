/*
 * Binds the article row holder's content, image and title fields to views under the source,
 * failing on the first missing one, and nulls all three on reset.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

public class ListItemMutilActicleAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemMutilActicleAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_item_article_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427723' for field 'content' was not found. If this view is " + "optional add '@Optional' annotation.");
    }
    target.content = (TextView)view;
    view = finder.findById(source, R.id.list_item_article_image);
    // The found view is cast to NetworkedCacheableImageView, so a layout with a plain view under
    // this id fails with a ClassCastException rather than the not-found exception.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427414' for field 'image' was not found. If this view is " + "optional add '@Optional' annotation.");
    }
    target.image = (NetworkedCacheableImageView)view;
    view = finder.findById(source, R.id.list_item_article_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427722' for field 'title' was not found. If this view is " + "optional add '@Optional' annotation.");
    }
    target.title = (TextView)view;
  }

  /**
   * Clearing the fields lets the holder be kept without keeping the row's views.
   */
  public static void reset(ListItemMutilActicleAdapter.ViewHolder target) {
    target.content = null;
    target.image = null;
    target.title = null;
  }
}
