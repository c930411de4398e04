/*
 * Sends the paged "api.doctor.list" request for one hospital and department and turns each reply
 * into doctor rows. The list fragment drives it: requestIndex for the first page, requestNext for
 * later ones, and hasMore to decide whether to go on. result forwards each parsed page to the
 * DoctorListFragment target's onLoadFinish. The AppHttpPageRequest keeps the parameters between
 * calls, so one task serves the whole list.
 */
package zj.health.patient.activitys.hospital.doctor.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.hospital.doctor.DoctorListFragment;
import zj.health.patient.model.ListItemDoctor;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

/**
 * Pages through the doctors of one department; the target must be a DoctorListFragment.
 */
public class DoctorListTask extends RequestCallBackAdapter<ArrayList<ListItemDoctor>> implements ListPagerRequestListener {

    /**
     * Built in the constructor and given the department by setClass; its parameters stay on it for
     * every requestInit and request call.
     */
    private AppHttpPageRequest<ArrayList<ListItemDoctor>> appHttpPageRequest;

    public DoctorListTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemDoctor>>(activity, this);
        appHttpPageRequest.setApiName("api.doctor.list");
        // The same fixed hospital id as the doctor search.
        appHttpPageRequest.add("hospital_id", 625L);
    }

    /**
     * Adds the department id; call once, before requestIndex().
     */
    public DoctorListTask setClass(long deptId) {
        appHttpPageRequest.add("dept_id", deptId);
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
        // The first load goes through requestInit and later pages through request on the same
        // object, so both share the parameters added earlier.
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
        // The cast throws ClassCastException if the task was built with any other target.
        DoctorListFragment f = (DoctorListFragment) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemDoctor> parse(JSONObject obj) throws AppPaserException {
        // optJSONArray gives null when "list" is missing or is not an array, so such a reply
        // passes null on to ParseUtil.parseList.
        JSONArray list = obj.optJSONArray("list");
        ArrayList<ListItemDoctor> datas = new ArrayList<ListItemDoctor>();
        ParseUtil.parseList(datas, list, ListItemDoctor.class);
        return datas;
    }
}
