/*
 * Copies the required "phone" extra into UserForgetPassActivity.phone and throws
 * IllegalStateException when it is absent. A non-String value fails the cast.
 */
package com.lanrelor.basichosptial.user;

import com.f2prateek.dart.Dart;

public class UserForgetPassActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final UserForgetPassActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "phone");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'phone' for field 'phone' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.phone = (String) object;
  }
}
