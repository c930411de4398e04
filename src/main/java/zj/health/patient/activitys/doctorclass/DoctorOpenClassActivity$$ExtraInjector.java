/*
 * Copies the required 'today' and 'title' intent extras from source into a
 * DoctorOpenClassActivity, and throws IllegalStateException when either key is absent.
 */
package zj.health.patient.activitys.doctorclass;

import com.f2prateek.dart.Dart;

public class DoctorOpenClassActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, DoctorOpenClassActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "today");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'today' for field 'today' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The Boolean is unboxed into a primitive field, so the null check above must come first.
    target.today = (java.lang.Boolean) value;
    value = finder.getExtra(source, "title");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'title' for field 'title' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // A title extra that is not a String fails here with ClassCastException.
    target.title = (java.lang.String) value;
  }
}
