/*
 * Copies the "question_id" and "question_title" extras from source into the activity's fields and
 * stops with IllegalStateException at the first absent key. The Long is unboxed into the long
 * field, and an extra of another type fails the cast.
 */
package zj.health.patient.activitys.air.dept;

import com.f2prateek.dart.Dart;

public class AirDeptQuestionSubmitActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, AirDeptQuestionSubmitActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "question_id");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'question_id' for field 'question_id' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.question_id = (java.lang.Long) object;
    object = finder.getExtra(source, "question_title");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'question_title' for field 'question_title' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.question_title = (java.lang.String) object;
  }
}
