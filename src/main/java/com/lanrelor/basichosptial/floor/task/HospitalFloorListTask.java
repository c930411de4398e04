/*
 * Fetches a hospital's floor list through a paged HTTP request and passes the parsed rows to
 * FloorListActivity. The constructor builds the request with this object as its callback, names
 * the API and sets a page size of Integer.MAX_VALUE. setParams adds hospital_id and id to that
 * request, and requestIndex and requestNext start it. parse flattens the JSON into
 * ListItemFloorModel rows, and result hands them to the target.
 */
package com.lanrelor.basichosptial.floor.task;

import android.app.Activity;

import com.lanrelor.basichosptial.floor.FloorListActivity;
import com.lanrelor.basichosptial.model.ListItemFloorModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class HospitalFloorListTask extends RequestCallBackAdapter<ArrayList<ListItemFloorModel>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemFloorModel>> appHttpPageRequest;

    public HospitalFloorListTask(Activity context, Object target) {
        super(context, target);

        appHttpPageRequest = new AppHttpPageRequest<>(context, this);
        appHttpPageRequest.setApiName("api.qjwb.floor.list");
        // A page size of Integer.MAX_VALUE asks for the whole list in one page.
        appHttpPageRequest.setPageSize(Integer.MAX_VALUE);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public HospitalFloorListTask setParams(int hospital_id, int id) {
        appHttpPageRequest.add("hospital_id", hospital_id);
        appHttpPageRequest.add("id", id);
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
        appHttpPageRequest.requestInit();
    }

    @Override
    public void requestNext() {
        appHttpPageRequest.request();
    }

    @Override
    public boolean hasMore() {
        return appHttpPageRequest.isEnd();
    }

    @Override
    public void result(ArrayList<ListItemFloorModel> t) {
        // The target given to the constructor must be a FloorListActivity, or this cast throws
        // ClassCastException.
        FloorListActivity f = (FloorListActivity) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemFloorModel> parse(JSONObject obj) throws AppPaserException {
        // Each entry of list gives a floor_name, and each object in its obj_arr becomes one row
        // with that floor and the object's faculty_name. Example: two entries holding 3 and 2
        // objects give 5 rows with ids 0, 0, 0, 1 and 1.
        ArrayList<ListItemFloorModel> datas = new ArrayList<>();
        if (obj.has("list")) {
            JSONArray list = obj.optJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                String floor_name = list.optJSONObject(i).optString("floor_name");

                JSONArray floors = list.optJSONObject(i).optJSONArray("obj_arr");
                for (int j = 0; j < floors.length(); j++) {
                    ListItemFloorModel model = new ListItemFloorModel();
                    // id is the index of the floor entry in list, not a value from the response,
                    // so every row of one floor shares it.
                    model.id = i;
                    model.floor = floor_name;
                    model.name = floors.optJSONObject(j).optString("faculty_name");
                    datas.add(model);
                }
            }
            return datas;
        }
        // Without a list key the result is an empty list, never null.
        return datas;
    }
}
