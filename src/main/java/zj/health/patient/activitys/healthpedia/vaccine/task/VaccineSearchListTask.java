/*
 * Wraps a paged request to the vaccine search-by-name API. setParams adds the keyword,
 * requestIndex starts the paging with requestInit, and requestNext calls request() on the same
 * object, so both share one paging state. Each page's "list" array is turned into
 * ListItemVaccineModel rows through ParseUtil and given to the VaccineSearchFragment target.
 * hasMore returns the request's isEnd() value unchanged.
 */
package zj.health.patient.activitys.healthpedia.vaccine.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.healthpedia.vaccine.VaccineSearchFragment;
import zj.health.patient.model.ListItemVaccineModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

/**
 * Pages through vaccines matched by name; the target must be a VaccineSearchFragment.
 */
public class VaccineSearchListTask extends RequestCallBackAdapter<ArrayList<ListItemVaccineModel>> implements ListPagerRequestListener {

    /**
     * A single paged request serves the whole task, so the keyword added once stays on the first
     * page and every later one.
     */
    private AppHttpPageRequest<ArrayList<ListItemVaccineModel>> appHttpPageRequest;

    public VaccineSearchListTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemVaccineModel>>(activity, this);
        appHttpPageRequest.setApiName("api.bacterin.list.name");
    }

    /**
     * Adds the search keyword; call before requestIndex() so the first page uses it.
     */
    public VaccineSearchListTask setParams(String keyword) {
        appHttpPageRequest.add("keyword", keyword);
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
        // requestInit opens the search and request() in requestNext goes on from it; both act on
        // this one request.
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
        // Only a VaccineSearchFragment can be the target; any other object given to the
        // constructor fails this cast when a page arrives.
        VaccineSearchFragment f = (VaccineSearchFragment) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemVaccineModel> parse(JSONObject obj) throws AppPaserException {
        // optJSONArray yields null rather than throwing when "list" is missing, so a reply without
        // it causes no exception at this step.
        JSONArray list = obj.optJSONArray("list");
        ArrayList<ListItemVaccineModel> datas = new ArrayList<ListItemVaccineModel>();
        ParseUtil.parseList(datas, list, ListItemVaccineModel.class);
        return datas;
    }
}
