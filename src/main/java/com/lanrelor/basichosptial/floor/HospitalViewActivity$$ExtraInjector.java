/*
 * Copies the hospital_name and hospital_id extras from the source into the target's fields,
 * throwing IllegalStateException when either is absent; hospital_name is checked first.
 */
package com.lanrelor.basichosptial.floor;

import com.f2prateek.dart.Dart;

public class HospitalViewActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final HospitalViewActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "hospital_name");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'hospital_name' for field 'hospital_name' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.hospital_name = (String) object;
    object = finder.getExtra(source, "hospital_id");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'hospital_id' for field 'hospital_id' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The value is cast to Integer and unboxed into the int field, so an extra of another type
    // fails with ClassCastException.
    target.hospital_id = (Integer) object;
  }
}
