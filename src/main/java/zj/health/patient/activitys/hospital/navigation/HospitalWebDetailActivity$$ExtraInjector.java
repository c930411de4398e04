/*
 * Copies the four required intent extras into a HospitalWebDetailActivity, reading each key
 * through the Dart finder and storing it in the field of the same name. A missing extra stops
 * injection with an IllegalStateException naming the key, so fields set before it keep their new
 * values and the later ones stay unset.
 */
package zj.health.patient.activitys.hospital.navigation;

import com.f2prateek.dart.Dart;

public class HospitalWebDetailActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, HospitalWebDetailActivity target, Object source) {
    Object view;
    view = finder.getExtra(source, "location_longitude");
    if (null == view) {
      throw new IllegalStateException("Required extra with key 'location_longitude' for field 'location_longitude' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.location_longitude = (String) view;
    view = finder.getExtra(source, "hospital_name");
    if (null == view) {
      throw new IllegalStateException("Required extra with key 'hospital_name' for field 'hospital_name' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.hospital_name = (String) view;
    view = finder.getExtra(source, "hospital_id");
    if (null == view) {
      throw new IllegalStateException("Required extra with key 'hospital_id' for field 'hospital_id' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The extra must arrive as an Integer: the cast unboxes it into the int field, and any other
    // type fails with ClassCastException.
    target.hospital_id = (int) (Integer) view;
    view = finder.getExtra(source, "location_latitude");
    if (null == view) {
      throw new IllegalStateException("Required extra with key 'location_latitude' for field 'location_latitude' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.location_latitude = (String) view;
  }
}
