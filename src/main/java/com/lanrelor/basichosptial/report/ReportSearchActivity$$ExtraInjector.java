/*
 * Copies the four intent extras status, id, name and error from the source into
 * ReportSearchActivity's fields, in that order. Every extra is required. The first missing or null
 * key throws IllegalStateException, leaving that field and all later ones unset.
 */
package com.lanrelor.basichosptial.report;

import com.f2prateek.dart.Dart;

public class ReportSearchActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, ReportSearchActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "status");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'status' for field 'status' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.status = (java.lang.String) object;
    object = finder.getExtra(source, "id");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'id' for field 'id' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // id must arrive as an Integer, which is what putExtra with an int stores. The field is an
    // int, so the value is unboxed on assignment.
    target.id = (java.lang.Integer) object;
    object = finder.getExtra(source, "name");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'name' for field 'name' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.name = (java.lang.String) object;
    object = finder.getExtra(source, "error");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'error' for field 'error' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.error = (java.lang.String) object;
  }
}
