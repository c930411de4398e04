/*
 * Reads the required 'title' extra from source into a DoctorOpenClassNewActivity, and throws
 * IllegalStateException when it is absent.
 */
package zj.health.patient.activitys.doctorclass;

import com.f2prateek.dart.Dart;

public class DoctorOpenClassNewActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, DoctorOpenClassNewActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "title");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'title' for field 'title' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // A value of another type fails here with ClassCastException.
    target.title = (java.lang.String) value;
  }
}
