/*
 * Pages through the vaccination schedule API on one AppHttpPageRequest. setParams adds the scope
 * and the birth date, requestIndex starts the paging with requestInit, and requestNext asks for
 * more with request(). hasMore reports the request's isEnd() value. Each reply's "list" array is
 * parsed into ListItemVaccineModel rows and passed to the VaccineFragment target's onLoadFinish.
 */
package zj.health.patient.activitys.healthpedia.vaccine.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.healthpedia.vaccine.VaccineFragment;
import zj.health.patient.model.ListItemVaccineModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

/**
 * Pages through the vaccination schedule for a birth date, covering the given number of months;
 * the target must be a VaccineFragment.
 */
public class VaccineListTask extends RequestCallBackAdapter<ArrayList<ListItemVaccineModel>> implements ListPagerRequestListener {

    /**
     * One paged request serves the whole task, so the parameters added once go with every page it
     * asks for.
     */
    private AppHttpPageRequest<ArrayList<ListItemVaccineModel>> appHttpPageRequest;

    public VaccineListTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemVaccineModel>>(activity, this);
        appHttpPageRequest.setApiName("api.bacterin.list");
    }

    /**
     * Adds the scope in months (216 for the whole schedule, 3 for the coming months) and the birth
     * date; call once per task.
     */
    public VaccineListTask setParams(long scope, long year, long month, long day) {
        // The birth date is sent as three separate numbers after the scope, and nothing here
        // checks that they form a real date.
        appHttpPageRequest.add("scope", scope);
        appHttpPageRequest.add("year", year);
        appHttpPageRequest.add("month", month);
        appHttpPageRequest.add("day", day);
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
        // Starting uses requestInit and continuing uses request(), both on the same object, so the
        // paging position lives in that request.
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
    public void result(ArrayList<ListItemVaccineModel> t) {
        // The target must be a VaccineFragment; any other object fails this cast when a page
        // arrives.
        VaccineFragment f = (VaccineFragment) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemVaccineModel> parse(JSONObject obj) throws AppPaserException {
        // optJSONArray returns null instead of throwing when "list" is absent, so a page without
        // it raises no exception at this step.
        JSONArray list = obj.optJSONArray("list");
        ArrayList<ListItemVaccineModel> datas = new ArrayList<ListItemVaccineModel>();
        ParseUtil.parseList(datas, list, ListItemVaccineModel.class);
        return datas;
    }
}
