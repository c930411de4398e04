package zj.health.patient.activitys.article;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

/**
 * Field and method binding for {@link ArticleCategoryActivity}.
 *
 * <p>This code is generated. Do not modify by hand.
 */
public class ArticleCategoryActivity$$ViewInjector {
  /**
   * Binds listview to R.id.list_view and throws when the layout lacks that view.
   */
  public static void inject(ButterKnife.Finder finder, final ArticleCategoryActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.list_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427348' for field 'listview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.listview = (ListView) view;
  }

  /**
   * Clears the binding so the activity no longer holds the view.
   */
  public static void reset(ArticleCategoryActivity target) {
    target.listview = null;
  }
}
