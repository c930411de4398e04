/*
 * Copies the required "doctor_name" and "question_id" extras from source into the activity,
 * throwing IllegalStateException at the first missing key. question_id is cast to Long and unboxed
 * into the long field.
 */
package zj.health.patient.activitys.air.dept;

import com.f2prateek.dart.Dart;

public class AirDeptRobResultActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, AirDeptRobResultActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "doctor_name");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'doctor_name' for field 'doctor_name' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.doctor_name = (java.lang.String) object;
    object = finder.getExtra(source, "question_id");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'question_id' for field 'question_id' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.question_id = (java.lang.Long) object;
  }
}
