/*
 * Binds the views of WebClientShareActivity's layout to its fields and click handlers. inject
 * looks up each id on source through the ButterKnife Finder and throws IllegalStateException as
 * soon as a required view is absent. It then either casts the view into a target field or attaches
 * a listener that calls the matching target method. reset later clears only the three stored view
 * fields.
 */
package zj.health.patient.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class WebClientShareActivity$$ViewInjector {
  /**
   * Must run after the target's layout is in place, because every lookup here is required. The
   * first missing id aborts the method: fields bound before it keep their views and the later ones
   * stay unset. The casts to ProgressBar and WebView assume the layout uses those types under
   * those ids; otherwise a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final zj.health.patient.activitys.WebClientShareActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.webview_loading);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427706" + "' for field 'pb_loading' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.pb_loading = (ProgressBar) view;
    view = finder.findById(source, R.id.webview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427354" + "' for field 'mWebView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mWebView = (WebView) view;
    view = finder.findById(source, R.id.layout_share);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427707" + "' for field 'shareView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // shareView is stored as a plain View, so any view type under this id is accepted.
    target.shareView = view;
    view = finder.findById(source, R.id.share_2);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427709" + "' for method 'share_2' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each listener captures the final target, so a click calls into that activity instance and
    // ignores the clicked view argument.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.share_2();
        }
      });
    view = finder.findById(source, R.id.share_4);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427711" + "' for method 'share_4' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.share_4();
        }
      });
    view = finder.findById(source, R.id.share_5);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427712" + "' for method 'share_5' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.share_5();
        }
      });
    view = finder.findById(source, R.id.share_1);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427708" + "' for method 'share_1' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.share_1();
        }
      });
    // The header's left button is wired to back(), which uses the same exit-or-go-back decision as
    // onBackPressed.
    view = finder.findById(source, R.id.header_left_small);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427339" + "' for method 'back' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findById(source, R.id.share_3);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131427710" + "' for method 'share_3' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.share_3();
        }
      });
  }

  /**
   * Nulls only the injected view fields. The click listeners attached in inject stay on their
   * views.
   */
  public static void reset(zj.health.patient.activitys.WebClientShareActivity target) {
    target.pb_loading = null;
    target.mWebView = null;
    target.shareView = null;
  }
}
