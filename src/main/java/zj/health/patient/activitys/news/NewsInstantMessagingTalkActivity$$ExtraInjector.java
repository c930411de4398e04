/*
 * Copies four intent extras from source into the activity's fields. question_title and question_id
 * are required and throw IllegalStateException when absent, while from and send_enable are
 * assigned only when present, so those int fields otherwise keep their default 0.
 */
package zj.health.patient.activitys.news;

import com.f2prateek.dart.Dart;

public class NewsInstantMessagingTalkActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final zj.health.patient.activitys.news.NewsInstantMessagingTalkActivity target, Object source) {
    Object obj;

    obj = finder.getExtra(source, "question_title");
    if (null == obj) {
      throw new IllegalStateException("Required extra with key 'question_title' for field 'title' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.title = (java.lang.String) obj;
    
    obj = finder.getExtra(source, "from");
    // The Integer cast unboxes into the int field; an extra of another type throws
    // ClassCastException here.
    if (null != obj) {
      target.from = (java.lang.Integer) obj;
    }
    
    obj = finder.getExtra(source, "send_enable");
    if (null != obj) {
      target.send_enable = (java.lang.Integer) obj;
    }
    
    obj = finder.getExtra(source, "question_id");
    if (null == obj) {
      throw new IllegalStateException("Required extra with key 'question_id' for field 'target' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.target = (java.lang.Long) obj;
    
  }
}
