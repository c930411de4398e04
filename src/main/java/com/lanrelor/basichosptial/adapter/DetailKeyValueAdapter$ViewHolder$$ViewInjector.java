/*
 * Fills the key and value fields of a DetailKeyValueAdapter.ViewHolder from a row view, and clears
 * them again on reset; the holder's init relies on both fields being set before it runs.
 */
package com.lanrelor.basichosptial.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

/**
 * Binds the key and value views of a detail row; either id missing throws.
 */
public class DetailKeyValueAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DetailKeyValueAdapter.ViewHolder target, Object source) {
    View view;
    // finder looks the id up inside source, the row view passed to the holder; a null result means
    // the inflated layout lacks that id.
    view = finder.findById(source, R.id.key);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.key + "' for field 'key' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.key = (TextView) view;
    view = finder.findById(source, R.id.value);
    if (null == view) {
      throw new IllegalStateException("Required view with id '" + R.id.value + "' for field 'value' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.value = (TextView) view;
  }

  /**
   * Drops the bound views.
   */
  public static void reset(DetailKeyValueAdapter.ViewHolder target) {
    target.key = null;
    target.value = null;
  }
}
