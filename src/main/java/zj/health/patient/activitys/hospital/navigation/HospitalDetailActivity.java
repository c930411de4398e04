/*
 * Shows a hospital's name, address, traffic notes, web site, phone, specialties and HTML
 * description, and opens the navigation, periphery and department screens. onCreate sets the
 * layout and starts a HospitalDetailTask with this activity as its target. When that task calls
 * onLoadFinish, the text views are filled and a HospitalLocationModel is built. The loadFinish
 * flag links the two phases, because the navigation and periphery clicks do nothing until that
 * model exists.
 */
package zj.health.patient.activitys.hospital.navigation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.activitys.hospital.doctor.DepartmentListActivity;
import zj.health.patient.activitys.hospital.navigation.task.HospitalDetailTask;
import zj.health.patient.model.HospitalDetail;
import zj.health.patient.model.HospitalLocationModel;
import zj.health.patient.ui.ListPagerRequestListener;

public class HospitalDetailActivity extends BaseLoadViewActivity<HospitalDetail> {

    long class_id;
    String class_name;

    @InjectView(R.id.hospital_detail_place) TextView place;
    @InjectView(R.id.hospital_detail_name) TextView name;
    @InjectView(R.id.hospital_detail_traffic) TextView traffic;
    @InjectView(R.id.hospital_detail_web) TextView web;
    @InjectView(R.id.hospital_detail_phone) TextView phone;
    @InjectView(R.id.hospital_detail_depart) TextView depart;
    @InjectView(R.id.hospital_detail_descrip) TextView descrip;

    private boolean loadFinish;

    private HospitalLocationModel locationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_hospital_description);
        BK.inject(this);
        new HeaderView(this).setTitle(R.string.hospital_detail_title);
        // Started last in onCreate, after the layout is set, because onLoadFinish writes straight
        // into the view fields.
        new HospitalDetailTask(this,this).requestIndex();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected int loadResId() {
        return R.id.hospital_detail_loading;
    }

    @Override
    protected int contentResId() {
        return R.id.hospital_detail_scroll;
    }

    @OnClick(R.id.hospital_detail_navigation_perihery)
    public void perhery(){
        // Before the detail has loaded, locationModel is still null; this guard makes the click do
        // nothing instead of passing that null on.
        if (loadFinish){
            Intent intent = new Intent(this,HospitalperiheryActivity.class);
            // The model is passed as the "model" extra for the next activity to read.
            intent.putExtra("model",locationModel);
            startActivity(intent);
        }
    }

    @OnClick(R.id.hospital_detail_navigation)
    public void navigation(){
        if (loadFinish){
            Intent intent = new Intent(this,HospitalLocationActivity.class);
            intent.putExtra("model",locationModel);
            startActivity(intent);
        }
    }

    @OnClick(R.id.hospital_detail_depart)
    public void departs(){
        // Unlike the two navigation clicks, this one needs no loaded data, so it is not gated by
        // loadFinish.
        startActivity(new Intent(this,DepartmentListActivity.class));
    }

    @Override
    public void onLoadFinish(HospitalDetail model) {
        locationModel = new HospitalLocationModel();
        // The coordinates come from string resources, not from the server response.
        // Double.parseDouble throws NumberFormatException if either resource is not a number.
        String latitude = getResources().getString(R.string.hospital_location_latitude);
        String longitude = getResources().getString(R.string.hospital_location_longitude);
        locationModel.latitude = Double.parseDouble(latitude);
        locationModel.longitude = Double.parseDouble(longitude);
        locationModel.name = model.name;
        locationModel.city = getResources().getString(R.string.hospital_location_city);
        name.setText(model.name);
        place.setText(model.address);
        traffic.setText(model.traffic);
        web.setText(model.webSite);
        phone.setText(model.tel);
        depart.setText(model.specialty);
        // The description is treated as HTML markup, so its tags are rendered as styled text
        // rather than shown literally.
        descrip.setText(Html.fromHtml(model.description));
        // Set only after locationModel is fully filled in, which is what enables perhery and
        // navigation.
        loadFinish = true;
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        // No refresh task is offered; the detail is loaded once, from onCreate.
        return null;
    }
}
