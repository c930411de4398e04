/*
 * Wraps a paged request to the assay search-by-name API. setParams adds the keyword, requestIndex
 * starts the paging with requestInit, and requestNext calls request() on the same object, so both
 * work on one paging state. Each page's "list" array is parsed into ListItemAssayModel rows and
 * handed to the AssaySearchFragment target. hasMore passes on the request's isEnd() value
 * unchanged.
 */
package zj.health.patient.activitys.healthpedia.assay.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.healthpedia.assay.AssaySearchFragment;
import zj.health.patient.model.ListItemAssayModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

/**
 * Pages through assay items matched by name; the target must be a AssaySearchFragment.
 */
public class AssaySearchListTask extends RequestCallBackAdapter<ArrayList<ListItemAssayModel>> implements ListPagerRequestListener {

    /**
     * There is one paged request per task, so the keyword added once is sent with the first page
     * and with every later one.
     */
    private AppHttpPageRequest<ArrayList<ListItemAssayModel>> appHttpPageRequest;

    public AssaySearchListTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemAssayModel>>(activity, this);
        appHttpPageRequest.setApiName("api.assay.list.name");
    }

    /**
     * Adds the search keyword; call before requestIndex() so the first page uses it.
     */
    public AssaySearchListTask setParams(String keyword) {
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
        // requestInit is used here and request() in requestNext, so the first load and the
        // following pages take different entry points on the same request.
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
    public void result(ArrayList<ListItemAssayModel> t) {
        // Only an AssaySearchFragment can be the target; any other object fails this cast when a
        // page arrives.
        AssaySearchFragment f = (AssaySearchFragment) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemAssayModel> parse(JSONObject obj) throws AppPaserException {
        // With org.json, optJSONArray returns null instead of throwing when "list" is absent, so a
        // missing key raises no exception at this step.
        JSONArray list = obj.optJSONArray("list");
        ArrayList<ListItemAssayModel> datas = new ArrayList<ListItemAssayModel>();
        ParseUtil.parseList(datas, list, ListItemAssayModel.class);
        return datas;
    }
}
