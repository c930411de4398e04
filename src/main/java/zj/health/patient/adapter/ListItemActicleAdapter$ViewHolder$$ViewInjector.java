/*
 * Binds the three views of ListItemActicleAdapter.ViewHolder from a source object, in the order
 * content, image, title, and clears them in reset. Each lookup goes through the ButterKnife
 * finder. A missing view stops binding at once with an IllegalStateException naming the field, so
 * fields that come later are left unset.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

public class ListItemActicleAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemActicleAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_item_article_content);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427723" + "' for field 'content' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.content = (TextView) view;
    view = finder.findById(source, R.id.list_item_article_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427414" + "' for field 'image' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.image = (NetworkedCacheableImageView) view;
    view = finder.findById(source, R.id.list_item_article_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427722" + "' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (TextView) view;
  }

  /**
   * After reset the holder holds no row views, so all three fields must be injected again before
   * init can use them.
   */
  public static void reset(ListItemActicleAdapter.ViewHolder target) {
    target.content = null;
    target.image = null;
    target.title = null;
  }
}
