/*
 * Fetches one department's schedules and turns the server's per-date groups into a flat row list
 * for RegisterOutpatientListActivity. Call setParams before requestIndex so the department name
 * and code travel with the request. parse walks each date group and copies the group's date and a
 * weekday label from DateUtils.week onto every schedule in it. result then passes the flat list to
 * the activity. Nothing is paged: requestNext is empty and hasMore is false.
 */
package com.lanrelor.basichosptial.register.task;

import android.app.Activity;

import com.lanrelor.basichosptial.model.ListItemSchedulesModel;
import com.lanrelor.basichosptial.register.RegisterOutpatientListActivity;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.DateUtils;

/**
 * Loads a department's schedules in one request. The server groups them by date; they are
 * flattened to one row per schedule, and the rows of one date share the date group's index as id.
 */
public class ListRegisterSchedulesTask extends RequestCallBackAdapter<ArrayList<ListItemSchedulesModel>> implements ListPagerRequestListener {

    private AppHttpRequest<ArrayList<ListItemSchedulesModel>> appHttpPageRequest;

    public ListRegisterSchedulesTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<ArrayList<ListItemSchedulesModel>>(activity, this);
        appHttpPageRequest.setApiName("api.qjwb.register.schedule.list");
    }

    /**
     * Adds both values to the request built in the constructor and returns this, so it can be
     * chained straight into requestIndex.
     */
    public ListRegisterSchedulesTask setParams(String dept_name, String dept_code) {
        appHttpPageRequest.add("dept_name", dept_name);
        appHttpPageRequest.add("dept_code", dept_code);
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
    public void result(ArrayList<ListItemSchedulesModel> t) {
        RegisterOutpatientListActivity activity = (RegisterOutpatientListActivity) getTarget();
        activity.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemSchedulesModel> parse(JSONObject obj) throws AppPaserException {
        ArrayList<ListItemSchedulesModel> datas = new ArrayList<ListItemSchedulesModel>();
        JSONArray list = obj.optJSONArray("list");
        // A reply without a "list" array yields an empty list rather than an error.
        if (list == null) {
            return datas;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject day = list.optJSONObject(i);
            String order_date = day.optString("order_date");
            String showWeek = DateUtils.week(day.optString("week"));
            JSONArray schedules = day.optJSONArray("schedules");
            // A date with no "schedules" array adds no rows and is skipped without stopping the
            // loop.
            if (schedules == null) {
                continue;
            }
            for (int j = 0; j < schedules.length(); j++) {
                ListItemSchedulesModel model = new ListItemSchedulesModel(schedules.optJSONObject(j));
                // The id is the index of the date group, not of the schedule. For example, two
                // dates holding 3 and 2 schedules give rows with ids 0, 0, 0, 1, 1, so rows of one
                // day can be grouped by id.
                model.id = i;
                model.order_date = order_date;
                model.showWeek = showWeek;
                datas.add(model);
            }
        }
        return datas;
    }
}
