/*
 * The loader behind DepartClassFragment. setParams puts the hospital id and type on the
 * department-list request, and requestIndex sends it. parse builds department models from the
 * reply's list array, and result passes them to the target's onLoadFinish. There is never a next
 * page, so one request brings the whole list.
 */
package zj.health.patient.fragment.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.fragment.DepartClassFragment;
import zj.health.patient.model.ListItemDepartModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

/**
 * Loads the departments of one hospital in one request; results go to a DepartClassFragment.
 */
public class DepartListTask extends RequestCallBackAdapter<ArrayList<ListItemDepartModel>> implements ListPagerRequestListener {

    private AppHttpRequest<ArrayList<ListItemDepartModel>> appHttpRequest;

    public DepartListTask(Activity activity, Object target) {
        super(activity, target);
        appHttpRequest = new AppHttpRequest<ArrayList<ListItemDepartModel>>(activity, this);
        appHttpRequest.setApiName("api.dept.list");
    }

    /**
     * Must be called before requestIndex, because the request is sent with whatever parameters
     * have been added by then.
     */
    public DepartListTask setParams(int type, long hospital_id) {
        appHttpRequest.add("hospital_id", hospital_id);
        appHttpRequest.add("type", type);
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
        appHttpRequest.request();
    }

    @Override
    public void requestNext() {
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void result(ArrayList<ListItemDepartModel> t) {
        // Only a DepartClassFragment target works here, since any other type fails this cast.
        DepartClassFragment f = (DepartClassFragment) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemDepartModel> parse(JSONObject obj) throws AppPaserException {
        // optJSONArray returns null if the reply has no list array.
        JSONArray list = obj.optJSONArray("list");
        ArrayList<ListItemDepartModel> datas = new ArrayList<ListItemDepartModel>();
        ParseUtil.parseList(datas, list, ListItemDepartModel.class);
        return datas;
    }
}
