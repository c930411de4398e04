/*
 * Wraps a paged request to the disease search-by-name API. setParams adds the keyword,
 * requestIndex begins the paging through requestInit, and requestNext calls request() on the same
 * object, so one paging state is shared between them. Every page's "list" array becomes
 * ListItemDiseaseModel rows through ParseUtil, and the rows go to the DiseaseSearchFragment
 * target. hasMore hands back the request's isEnd() value directly.
 */
package zj.health.patient.activitys.healthpedia.disease.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.healthpedia.disease.DiseaseSearchFragment;
import zj.health.patient.model.ListItemDiseaseModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

/**
 * Pages through diseases matched by name; the target must be a DiseaseSearchFragment.
 */
public class DiseaseSearchListTask extends RequestCallBackAdapter<ArrayList<ListItemDiseaseModel>> implements ListPagerRequestListener {

    /**
     * One paged request lives for the whole task, so the keyword added once applies to the first
     * page and to every page after it.
     */
    private AppHttpPageRequest<ArrayList<ListItemDiseaseModel>> appHttpPageRequest;

    public DiseaseSearchListTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemDiseaseModel>>(activity, this);
        appHttpPageRequest.setApiName("api.disease.list.name");
    }

    /**
     * Adds the search keyword; call before requestIndex() so the first page uses it.
     */
    public DiseaseSearchListTask setParams(String keyword) {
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
        // requestInit starts the search and request() in requestNext continues it; both go through
        // this one object.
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
    public void result(ArrayList<ListItemDiseaseModel> t) {
        // The target must be a DiseaseSearchFragment; any other object given to the constructor
        // fails this cast when a page arrives.
        DiseaseSearchFragment f = (DiseaseSearchFragment) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemDiseaseModel> parse(JSONObject obj) throws AppPaserException {
        // optJSONArray returns null rather than throwing when "list" is missing, so a reply
        // without it raises no exception at this step.
        JSONArray list = obj.optJSONArray("list");
        ArrayList<ListItemDiseaseModel> datas = new ArrayList<ListItemDiseaseModel>();
        ParseUtil.parseList(datas, list, ListItemDiseaseModel.class);
        return datas;
    }
}
