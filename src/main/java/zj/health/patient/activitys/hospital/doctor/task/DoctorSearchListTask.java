/*
 * Searches doctors by keyword through a paged request and hands each parsed page of ListItemDoctor
 * items to the target DoctorSearchFragment. The constructor fixes the API name and a hospital_id
 * of 625, and setParams adds the keyword. requestIndex starts again from the first page and
 * requestNext fetches the following one. hasMore reports the request's isEnd flag.
 */
package zj.health.patient.activitys.hospital.doctor.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.hospital.doctor.DoctorSearchFragment;
import zj.health.patient.model.ListItemDoctor;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

public class DoctorSearchListTask extends RequestCallBackAdapter<ArrayList<ListItemDoctor>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemDoctor>> appHttpPageRequest;

    public DoctorSearchListTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemDoctor>>(activity, this);
        appHttpPageRequest.setApiName("api.doctor.list.name");
        appHttpPageRequest.add("hospital_id",625L);
    }

    public DoctorSearchListTask setParams(String title) {

        // Returns this so the keyword can be set in the same chain that calls requestIndex.
        appHttpPageRequest.add("keyword", title);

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
    public void result(ArrayList<ListItemDoctor> t) {
        // The constructor's target must be a DoctorSearchFragment, or this cast throws
        // ClassCastException.
        DoctorSearchFragment f = (DoctorSearchFragment) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemDoctor> parse(JSONObject obj) throws AppPaserException {
        JSONArray list = obj.optJSONArray("list");
        // The list is created empty before parsing, so parse returns a list object whatever
        // ParseUtil adds to it.
        ArrayList<ListItemDoctor> datas = new ArrayList<ListItemDoctor>();
        ParseUtil.parseList(datas, list, ListItemDoctor.class);
        return datas;
    }
}
