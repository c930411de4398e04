/*
 * Shows a zoomable floor map for one hospital and opens a floor list when a tap lands inside a
 * marked region. The hospital_name and hospital_id extras set the title and, in initUI, pick which
 * drawable and polygon XML to load. initUI puts the drawable into the image and wraps it in a
 * PhotoViewAttacher whose tap listener converts the relative tap point into map coordinates and
 * searches the polygons loaded for that hospital. onDestroy recycles the loaded bitmap.
 */
package com.lanrelor.basichosptial.floor;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.f2prateek.dart.InjectExtra;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.imagemap.PolyArea;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.uitls.BitmapUtils;

public class HospitalViewActivity extends BaseActivity {

    @InjectView(R.id.hospital_view_image) ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BI.restoreInstanceState(this, savedInstanceState);
        setContentView(R.layout.layout_hospital_view);
        BK.inject(this);
        // The header title is the hospital_name extra.
        new HeaderView(this).setTitle(hospital_name);
        initUI();
    }

    /**
     * Both extras are required; the title in onCreate and the map choice in initUI depend on them.
     */
    @InjectExtra("hospital_name") String hospital_name;
    @InjectExtra("hospital_id") int hospital_id;

    private PhotoViewAttacher mAttacher;
    /**
     * Region polygons in map coordinates; null until initUI fills it, and searched on every tap.
     */
    private ArrayList<PolyArea> mAreaListu=null;

    private void initUI() {

        // Each known hospital id selects its own background and polygon file; any other id falls
        // back to the 639 pair, as the tap height switch below does.
        switch (hospital_id) {
            case 623:
                mdown = BitmapUtils.loadDrawable(HospitalViewActivity.this, R.drawable.bg_hospital_floor_623);
                mAreaListu = com.pelvofen.widget.imagemap.ParseMap.parsePoly(HospitalViewActivity.this, R.xml.floor_hospital_zheyi);
                break;
            case 624:
                mdown = BitmapUtils.loadDrawable(HospitalViewActivity.this, R.drawable.bg_hospital_floor_624);
                mAreaListu = com.pelvofen.widget.imagemap.ParseMap.parsePoly(HospitalViewActivity.this, R.xml.floor_hospital_zheer);
                break;
            case 625:
                mdown = BitmapUtils.loadDrawable(HospitalViewActivity.this, R.drawable.bg_hospital_floor_625);
                mAreaListu = com.pelvofen.widget.imagemap.ParseMap.parsePoly(HospitalViewActivity.this, R.xml.floor_hospital_shengzhong);
                break;
            case 628:
                mdown = BitmapUtils.loadDrawable(HospitalViewActivity.this, R.drawable.bg_hospital_floor_628);
                mAreaListu = com.pelvofen.widget.imagemap.ParseMap.parsePoly(HospitalViewActivity.this, R.xml.floor_hospital_shengfubao);
                break;
            case 629:
                mdown = BitmapUtils.loadDrawable(HospitalViewActivity.this, R.drawable.bg_hospital_floor_629);
                mAreaListu = com.pelvofen.widget.imagemap.ParseMap.parsePoly(HospitalViewActivity.this, R.xml.floor_hospital_saoyifu);
                break;
            case 631:
                mdown = BitmapUtils.loadDrawable(HospitalViewActivity.this, R.drawable.bg_hospital_floor_631);
                mAreaListu = com.pelvofen.widget.imagemap.ParseMap.parsePoly(HospitalViewActivity.this, R.xml.floor_hospital_zhongshan);
                break;
            case 633:
                mdown = BitmapUtils.loadDrawable(HospitalViewActivity.this, R.drawable.bg_hospital_floor_633);
                mAreaListu = com.pelvofen.widget.imagemap.ParseMap.parsePoly(HospitalViewActivity.this, R.xml.floor_hospital_tongde);
                break;
            case 639:
                mdown = BitmapUtils.loadDrawable(HospitalViewActivity.this, R.drawable.bg_hospital_floor_639);
                mAreaListu = com.pelvofen.widget.imagemap.ParseMap.parsePoly(HospitalViewActivity.this, R.xml.floor_hospital_xinghua);
                break;
            default:
                mdown = BitmapUtils.loadDrawable(HospitalViewActivity.this, R.drawable.bg_hospital_floor_639);
                mAreaListu = com.pelvofen.widget.imagemap.ParseMap.parsePoly(HospitalViewActivity.this, R.xml.floor_hospital_xinghua);
                break;
        }
        image.setImageDrawable(mdown);

        // The attacher adds zoom and pan to the image and reports taps as positions relative to
        // the drawable, which PhotoTapListener rescales.
        mAttacher = new PhotoViewAttacher(image);
        mAttacher.setOnPhotoTapListener(new PhotoTapListener());

    }

    private class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
        /**
         * x always scales by 320, so a tap at x = 0.25 maps to 80 whatever the hospital.
         */
        @Override
        public void onPhotoTap(View view, float x, float y) {
            // scale the relative tap position to the map's coordinate space
            float xPercentage = x * 320;
            // Stays 0 only until the switch below, which assigns it for every id through its
            // default case.
            float yPercentage = 0;
            // Map height differs per hospital, e.g. y = 0.5 on hospital 624 gives 276. An id
            // outside these cases uses the 639 height, matching the fallback map.
            switch (hospital_id) {
                case 623:
                    yPercentage = y * 460;
                    break;
                case 624:
                    yPercentage = y * 552;
                    break;
                case 625:
                    yPercentage = y * 454;
                    break;
                case 628:
                    yPercentage = y * 448;
                    break;
                case 629:
                    yPercentage = y * 495;
                    break;
                case 631:
                    yPercentage = y * 568;
                    break;
                case 633:
                    yPercentage = y * 416;
                    break;
                case 639:
                default:
                    yPercentage = y * 484;
                    break;
            }
            boolean binarea = false;
            PolyArea tp = null;


            // Timestamps logged on both sides of the search show how long the hit test takes.
            Log.d("time", "<<<<<<<<<<<<<<<" + System.currentTimeMillis());
            // The first polygon that contains the point wins, so overlapping regions resolve by
            // their order in the list.
            for (PolyArea p : mAreaListu) {
                binarea = p.isInArea(xPercentage, yPercentage);
                if (binarea) {
                    tp = p;
                    break;
                }
            }
            Log.d("time", "<<<<<<<<<<<<<<<" + System.currentTimeMillis());

            // A tap outside every region does nothing; tp is non-null only when binarea is true.
            if (binarea) {
                startActivity(tp.id, tp.name, tp.aname);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BI.saveInstanceState(this, outState);
    }

    /**
     * Opens the floor list for the tapped region, passing its id and name plus this hospital's id.
     */
    private void startActivity(int id, String name, String aliasName) {
        Intent i = new Intent(this, FloorListActivity.class);
        i.putExtra("id", id);
        i.putExtra("name", name);
        i.putExtra("hospital_id", hospital_id);
        startActivity(i);
    }

    /**
     * Kept so onDestroy can free the loaded bitmap.
     */
    private BitmapDrawable mdown = null;

    /**
     * Logs a timestamp for this lifecycle step, alongside the tap timing logs.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.d("time", "onPause" + System.currentTimeMillis());
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("time", "onStop" + System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null and isRecycled checks avoid recycling a missing or already recycled bitmap;
        // clearing mdown afterwards stops later code from touching the freed drawable.
        if (mdown != null) {
            if (mdown.getBitmap() != null)
                if (!mdown.getBitmap().isRecycled())
                    mdown.getBitmap().recycle();
            mdown = null;
        }
    }
}
