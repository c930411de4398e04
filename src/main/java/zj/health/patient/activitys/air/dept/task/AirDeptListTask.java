/*
 * Loads doctor schedules for a schedule_id from "api.qjwb.kzzs.doctor.list" and gives
 * AirDeptListActivity one flat list. parse reads two optional groups, "now" and "torr", each with
 * a date, a week and a nested list. It turns every nested entry into a standalone
 * ListItemAirDeptModel that carries its group's date and week, tagged by id so the groups stay
 * apart after flattening.
 */
package zj.health.patient.activitys.air.dept.task;

import android.app.Activity;
import android.util.Log;

import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.air.dept.AirDeptListActivity;
import zj.health.patient.model.ListItemAirDeptModel;
import zj.health.patient.ui.ListPagerRequestListener;

public class AirDeptListTask extends RequestCallBackAdapter<ArrayList<ListItemAirDeptModel>> implements ListPagerRequestListener {

    private AppHttpRequest<ArrayList<ListItemAirDeptModel>> appHttpPageRequest;

    public AirDeptListTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<ArrayList<ListItemAirDeptModel>>(activity, this);
        appHttpPageRequest.setApiName("api.qjwb.kzzs.doctor.list");
    }

    /**
     * Adds schedule_id to the request parameters and returns this, so it can be chained straight
     * into requestIndex.
     */
    public AirDeptListTask setClass(long schedule_id){

        appHttpPageRequest.add("schedule_id", schedule_id);
        return this;
    }

    @Override
    public int getSuccess() {
        return 0;
    }

    @Override
    public int getError() {
        return -1;
    }

    @Override
    public void requestIndex() {
        appHttpPageRequest.request();
    }

    @Override
    public void requestNext() {

    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void result(ArrayList<ListItemAirDeptModel> data) {
        // Throws ClassCastException unless the constructor's target is an AirDeptListActivity.
        AirDeptListActivity activity = (AirDeptListActivity) getTarget();
        activity.onLoadFinish(data);
    }

    @Override
    public ArrayList<ListItemAirDeptModel> parse(JSONObject object) throws AppPaserException {

        // Starts empty, so a reply with neither "now" nor "torr" yields an empty list, not null.
        ArrayList<ListItemAirDeptModel> data = new ArrayList<ListItemAirDeptModel>();

        if(object.has("now")) {

            // The group is parsed into a model only to read its date, week and list; optJSONObject
            // gives null if "now" holds no object.
            ListItemAirDeptModel now =new ListItemAirDeptModel(object.optJSONObject("now"));

            // Each nested entry becomes a new item. For example, "now" with 2 entries and "torr"
            // with 3 gives 5 items: the first two with id 0, the last three with id 1, each group
            // in server order.
            for(int i = 0; i < now.list.size(); i++){

                ListItemAirDeptModel model = new ListItemAirDeptModel();
                // id 0 marks items from the "now" group; it is not the entry's own id.
                model.id = 0;
                model.date = now.date;
                model.week = now.week;
                model.schedule_id = now.list.get(i).schedule_id;
                model.doc_name = now.list.get(i).doc_name;
                model.doc_img = now.list.get(i).doc_img;
                model.dept_name = now.list.get(i).dept_name;
                model.hospital_name = now.list.get(i).hospital_name;
                model.clinic_session = now.list.get(i).clinic_session;
                data.add(model);
            }
        }

        if (object.has("torr")){

            ListItemAirDeptModel torr = new ListItemAirDeptModel(object.optJSONObject("torr"));

            for(int i = 0; i < torr.list.size(); i++) {

                ListItemAirDeptModel model = new ListItemAirDeptModel();

                Log.v("torr", torr.list.get(i).schedule_id+"");

                // id 1 marks the "torr" group, whose items always follow every "now" item in the
                // list.
                model.id = 1;
                model.date = torr.date;
                model.week = torr.week;
                model.schedule_id = torr.list.get(i).schedule_id;
                model.doc_name = torr.list.get(i).doc_name;
                model.doc_img = torr.list.get(i).doc_img;
                model.dept_name = torr.list.get(i).dept_name;
                model.hospital_name = torr.list.get(i).hospital_name;
                model.clinic_session = torr.list.get(i).clinic_session;
                data.add(model);
            }

            return data;

        }else {
            return data;
        }

    }

}
