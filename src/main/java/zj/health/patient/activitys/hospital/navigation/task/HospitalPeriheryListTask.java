/*
 * Fetches the places of one category around one hospital with a single, unpaged
 * "api.hospital.perihery.list" request. It implements the paging listener so the list fragment can
 * drive it: requestIndex sends the request, requestNext does nothing, and hasMore always answers
 * false. result passes the parsed rows to the HospitalperiheryFragment target's onLoadFinish.
 */
package zj.health.patient.activitys.hospital.navigation.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.hospital.navigation.HospitalperiheryFragment;
import zj.health.patient.model.ListItemHospitalPeriheryModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

/**
 * Loads the places of one category near a hospital in one request; the coordinates come as E6
 * values, as the map markers expect. The target must be a HospitalperiheryFragment.
 */
public class HospitalPeriheryListTask extends RequestCallBackAdapter<ArrayList<ListItemHospitalPeriheryModel>> implements ListPagerRequestListener {

    /**
     * A single-request AppHttpRequest; the parameters that setClass adds stay on it for each
     * request() call.
     */
    private AppHttpRequest<ArrayList<ListItemHospitalPeriheryModel>> appHttpPageRequest;

    public HospitalPeriheryListTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<ArrayList<ListItemHospitalPeriheryModel>>(activity, this);
        appHttpPageRequest.setApiName("api.hospital.perihery.list");
    }

    /**
     * Adds the hospital id and the category flag (1 pharmacy, 2 hotel, 3 bank, 4 station); call
     * once per task.
     */
    public HospitalPeriheryListTask setClass(long hospitalId, int flag) {
        appHttpPageRequest.add("hospital_id", hospitalId);
        appHttpPageRequest.add("type", flag);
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
        // This is the task's only request; the first load and any reload both come through here.
        appHttpPageRequest.request();
    }

    /**
     * Empty, because every row arrives with the reply to requestIndex.
     */
    @Override
    public void requestNext() {}

    @Override
    public boolean hasMore() {
        // Always false: there is never a second page to ask for.
        return false;
    }

    @Override
    public void result(ArrayList<ListItemHospitalPeriheryModel> t) {
        // The cast throws ClassCastException for any target other than HospitalperiheryFragment.
        HospitalperiheryFragment f = (HospitalperiheryFragment) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemHospitalPeriheryModel> parse(JSONObject obj) throws AppPaserException {
        ArrayList<ListItemHospitalPeriheryModel> datas = new ArrayList<ListItemHospitalPeriheryModel>();
        // A reply without a "list" array passes null to ParseUtil.parseList.
        ParseUtil.parseList(datas, obj.optJSONArray("list"), ListItemHospitalPeriheryModel.class);
        return datas;
    }
}
