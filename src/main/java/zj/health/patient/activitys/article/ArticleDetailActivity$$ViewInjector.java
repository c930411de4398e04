/*
 * Binds ArticleDetailActivity's five view fields to views found by id in source, and makes a tap
 * on the source line call downLoad; reset clears the same fields. Every lookup is required, and a
 * missing view stops inject at that point with an IllegalStateException naming the field. Fields
 * bound earlier then stay set and later ones stay unset.
 */
package zj.health.patient.activitys.article;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

/**
 * Field and method binding for {@link ArticleDetailActivity}.
 *
 * <p>This code is generated. Do not modify by hand.
 */
public class ArticleDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ArticleDetailActivity target, Object source) {
    View view;
    // The article_photo view is stored in the field named phone; the cast throws
    // ClassCastException if the layout holds another view type under that id.
    view = finder.findById(source, R.id.article_photo);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427447' for field 'phone' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.phone = (NetworkedCacheableImageView) view;
    view = finder.findById(source, R.id.article_detail_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427441' for field 'title' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.title = (TextView) view;
    view = finder.findById(source, R.id.article_detail_date);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427443' for field 'date' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.date = (TextView) view;
    view = finder.findById(source, R.id.article_body);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427448' for field 'body' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.body = (TextView) view;
    // This one lookup serves both the from field and the click handler, so its error message names
    // both.
    view = finder.findById(source, R.id.article_detail_from);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427444' for field 'from' and method 'downLoad' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.from = (TextView) view;
    // Each tap on the from view calls target.downLoad(); target is final so the anonymous listener
    // can capture it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.downLoad();
        }
      });
  }

  /**
   * Sets all five fields back to null; the click listener stays on the view.
   */
  public static void reset(ArticleDetailActivity target) {
    target.phone = null;
    target.title = null;
    target.date = null;
    target.body = null;
    target.from = null;
  }
}
