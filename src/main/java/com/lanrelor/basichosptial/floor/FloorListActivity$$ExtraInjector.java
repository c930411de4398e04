/*
 * Copies FloorListActivity's three launch extras into its fields through the Dart finder. name is
 * read as a String, while id and hospital_id are read as Integer values and unboxed into int
 * fields. Any absent key throws IllegalStateException, so the launching intent must carry all
 * three.
 */
package com.lanrelor.basichosptial.floor;

import com.f2prateek.dart.Dart;

public class FloorListActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.lanrelor.basichosptial.floor.FloorListActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "name");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'name' for field 'name' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.name = (java.lang.String) object;
    object = finder.getExtra(source, "id");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'id' for field 'id' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The extra must be stored as an Integer, as putExtra with an int does. Any other boxed type
    // fails this cast.
    target.id = (java.lang.Integer) object;
    object = finder.getExtra(source, "hospital_id");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'hospital_id' for field 'hospital_id' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.hospital_id = (java.lang.Integer) object;
  }
}
