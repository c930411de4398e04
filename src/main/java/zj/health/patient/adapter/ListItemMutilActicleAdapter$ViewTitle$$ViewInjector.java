/*
 * Binds the title-card holder's image and title fields to the _1 views of the large article
 * layout, throwing if either is absent, and nulls both on reset.
 */
package zj.health.patient.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

public class ListItemMutilActicleAdapter$ViewTitle$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ListItemMutilActicleAdapter.ViewTitle target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_item_article_image_1);
    // These ids differ from the regular row's ids, so each holder type needs its own layout.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427724' for field 'image' was not found. If this view is " + "optional add '@Optional' annotation.");
    }
    target.image = (NetworkedCacheableImageView)view;
    view = finder.findById(source, R.id.list_item_article_title_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427725' for field 'title' was not found. If this view is " + "optional add '@Optional' annotation.");
    }
    target.title = (TextView)view;
  }

  public static void reset(ListItemMutilActicleAdapter.ViewTitle target) {
    target.image = null;
    target.title = null;
  }
}
