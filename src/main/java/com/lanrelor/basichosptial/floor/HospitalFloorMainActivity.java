/*
 * Shows a list of hospitals read from an XML resource and opens a detail screen for the tapped
 * one. onCreate sets the layout and header, then initUI parses the resource with parsePoly into
 * FloorHospitalModel objects, hands them to the list adapter and registers this activity as the
 * item click listener. onItemClick reads the tapped model back from the list and passes its name,
 * hospital id and coordinates as extras to the web detail activity.
 */
package com.lanrelor.basichosptial.floor;

import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import zj.health.patient.BI;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.activitys.hospital.navigation.HospitalWebDetailActivity;
import zj.health.patient.adapter.ListItemFloorHospitalAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class HospitalFloorMainActivity extends BaseLoadingActivity<String> implements AdapterView.OnItemClickListener {
    @InjectView(R.id.list_view)
    StickyListHeadersListView list_view;
    /**
     * Holds the parsed hospitals; initUI replaces this empty initial list with the parsed one
     * before the adapter is built.
     */
    ArrayList<FloorHospitalModel> list1 = new ArrayList<FloorHospitalModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BI.restoreInstanceState(this, savedInstanceState);
        setContentView(R.layout.layout_sticky_list);
        BK.inject(this);
        init(savedInstanceState);
        new HeaderView(this).setTitle(R.string.home_item_3_text_myg);
        // initUI uses list_view, so it stays after the layout is set and the other setup calls.
        initUI();
    }

    private void init(Bundle savedInstanceState) {

    }

    private void initUI() {

        list1 = parsePoly(HospitalFloorMainActivity.this, R.xml.floor_hospital);
        ListItemFloorHospitalAdapter adapter = new ListItemFloorHospitalAdapter(this, list1);
        list_view.setAdapter(adapter);
        list_view.setOnItemClickListener(this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public void onLoadFinish(String items) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on the adapter holding the same FloorHospitalModel objects that
        // parsePoly produced.
        FloorHospitalModel m = (FloorHospitalModel) list_view.getItemAtPosition(position);
        Intent mIntent = new Intent(this, HospitalWebDetailActivity.class);
        // Extras are put under these exact keys; hospital_id goes in as an int and the coordinates
        // as strings, which may be null.
        mIntent.putExtra("hospital_name", m.name);
        mIntent.putExtra("hospital_id", m.hospital_id);
        mIntent.putExtra("location_latitude", m.location_latitude);
        mIntent.putExtra("location_longitude", m.location_longitude);
        startActivity(mIntent);
    }

    /**
     * Plain data holder for one hospital row; the ints are -1 and the strings null when the XML
     * element lacks that attribute.
     */
    public static class FloorHospitalModel {
        public int id;
        public int hospital_id;
        public String location_latitude;
        public String location_longitude;
        public String name;

        public FloorHospitalModel(int id, int hospital_id, String name, String location_latitude, String location_longitude) {
            this.id = id;
            this.hospital_id = hospital_id;
            this.name = name;
            this.location_latitude = location_latitude;
            this.location_longitude = location_longitude;
        }
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return null;
    }

    /**
     * Walks the XML resource event by event and turns every start tag named main into a
     * FloorHospitalModel, in document order. An element such as main with id 3 and hospital_id 623
     * yields a model holding those two ints; tags with other names are skipped.
     */
    public static ArrayList<FloorHospitalModel> parsePoly(Context c, int resid) {
        ArrayList<FloorHospitalModel> mAreaList = new ArrayList<FloorHospitalModel>();
        try {
            XmlResourceParser xpp = c.getResources().getXml(resid);
            int eventType = xpp.next();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                if (eventType == XmlPullParser.START_TAG && xpp.getName().equals("main")) {
                    // getAttributeIntValue returns the -1 default when the attribute is absent,
                    // while getAttributeValue below returns null in that case.
                    int id = xpp.getAttributeIntValue(null, "id", -1);
                    int hospital_id = xpp.getAttributeIntValue(null, "hospital_id", -1);
                    String name = xpp.getAttributeValue(null, "name");
                    String location_latitude = xpp.getAttributeValue(null, "location_latitude");
                    String location_longitude = xpp.getAttributeValue(null, "location_longitude");
                    mAreaList.add(new FloorHospitalModel(id, hospital_id, name, location_latitude, location_longitude));
                }
                eventType = xpp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return mAreaList;
    }
}
