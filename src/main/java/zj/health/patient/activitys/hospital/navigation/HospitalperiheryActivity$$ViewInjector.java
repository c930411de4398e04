/*
 * Binds the activity's views and click handlers. inject looks up each view by id in source and
 * throws an IllegalStateException as soon as one is missing. It stores each found view, cast, in
 * its matching field and attaches the click listeners. reset later nulls the same fields. The four
 * category buttons all forward to one handler, medicineStore(View), which tells them apart by the
 * view passed in, while the header button forwards to open().
 */
package zj.health.patient.activitys.hospital.navigation;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.slidinglayer.SlidingLayer;

public class HospitalperiheryActivity$$ViewInjector {
  /**
   * Must run after the layout holding these ids is in place on source, since a missing view aborts
   * with an exception and leaves only the fields assigned before it set.
   */
  public static void inject(final ButterKnife.Finder finder, final HospitalperiheryActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.hospital_perihery_hotel);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427555' for field 'hotel' and method 'medicineStore' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.hotel = (ImageButton) view;
    // Passes the clicked view through so the shared handler can switch on its id.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.medicineStore(p0);
      }
    });
    // The map view gets no listener; it is only stored so the activity can drive it directly.
    view = finder.findById(source, R.id.mapview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427353' for field 'mMapView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mMapView = (MapView) view;
    view = finder.findById(source, R.id.hospital_perihery_bank);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427556' for field 'bank' and method 'medicineStore' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bank = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.medicineStore(p0);
      }
    });
    view = finder.findById(source, R.id.hospital_perihery_medicine_store);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427554' for field 'medicineStore' and method 'medicineStore' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.medicineStore = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.medicineStore(p0);
      }
    });
    view = finder.findById(source, R.id.sliding_layer);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427558' for field 'layer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.layer = (SlidingLayer) view;
    view = finder.findById(source, R.id.hospital_perihery_station);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427557' for field 'station' and method 'medicineStore' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.station = (ImageButton) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.medicineStore(p0);
      }
    });
    // This view is bound only for its click and is never stored in a field, so reset has nothing
    // to clear for it.
    view = finder.findById(source, R.id.header_right_small);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131427342' for method 'open' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.open();
      }
    });
  }

  /**
   * Clears only the stored view references; the listeners stay attached to the views themselves.
   */
  public static void reset(HospitalperiheryActivity target) {
    target.hotel = null;
    target.mMapView = null;
    target.bank = null;
    target.medicineStore = null;
    target.layer = null;
    target.station = null;
  }
}
