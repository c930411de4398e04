/*
 * Copies the two required extras, schedule_id and doctor_name, from the source into the detail
 * activity's fields through Dart's finder, and throws IllegalStateException when either one is
 * missing.
 */
package zj.health.patient.activitys.air.dept;

import com.f2prateek.dart.Dart;

public class AirDeptDetailActivity$$ExtraInjector
{
  public static void inject(Dart.Finder finder, AirDeptDetailActivity target, Object source) {
    Object object = finder.getExtra(source, "schedule_id");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'schedule_id' for field 'schedule_id' was not found. If this extra is optional add '@Optional' annotation.");
    }
    
    // The extra must arrive as a boxed Long; any other type throws ClassCastException here.
    target.schedule_id = ((Long) object).longValue();
    
    object = finder.getExtra(source, "doctor_name");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'doctor_name' for field 'doctor_name' was not found. If this extra is optional add '@Optional' annotation.");
    }
    
    target.doctor_name = ((String) object);
  }
}
