/*
 * Fills HospitalAreaListActivity's hospital_name and hospital_id from its launch extras through
 * the Dart finder. A missing key throws IllegalStateException, and hospital_id must be stored as
 * an Integer to pass the cast before unboxing.
 */
package com.lanrelor.basichosptial.floor;

import com.f2prateek.dart.Dart;

public class HospitalAreaListActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.lanrelor.basichosptial.floor.HospitalAreaListActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "hospital_name");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'hospital_name' for field 'hospital_name' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.hospital_name = (java.lang.String) object;
    object = finder.getExtra(source, "hospital_id");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'hospital_id' for field 'hospital_id' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.hospital_id = (java.lang.Integer) object;
  }
}
