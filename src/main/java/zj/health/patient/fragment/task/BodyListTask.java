/*
 * The loader behind BodyFragment. setParams fills the body-list request with the type and the
 * stored sex, and requestIndex sends it. parse turns the reply's list array into body part models,
 * and result hands them to the target's onLoadFinish. Paging is off, so the whole list arrives in
 * one request.
 */
package zj.health.patient.fragment.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.fragment.BodyFragment;
import zj.health.patient.model.ListItemBodyModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;
import zj.health.patient.uitls.SharedPresUtils;

/**
 * Loads the body part list for the stored sex in one request; results go to a BodyFragment.
 */
public class BodyListTask extends RequestCallBackAdapter<ArrayList<ListItemBodyModel>> implements ListPagerRequestListener {

    private AppHttpRequest<ArrayList<ListItemBodyModel>> appHttpRequest;

    public BodyListTask(Activity activity, Object target) {
        super(activity, target);
        appHttpRequest = new AppHttpRequest<ArrayList<ListItemBodyModel>>(activity, this);
        appHttpRequest.setApiName("api.check.body.list");
    }

    /**
     * "sex" is "1" for the stored male flag, else "2".
     */
    public BodyListTask setParams(int type) {
        appHttpRequest.add("type", type);
        // The sex is read when setParams is called, so a later change to the stored sex needs a
        // new task.
        appHttpRequest.add("sex", SharedPresUtils.getSymptomSex(mActivity) ? "1" : "2");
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
    public void result(ArrayList<ListItemBodyModel> t) {
        // The target must be a BodyFragment, since any other target fails this cast.
        BodyFragment f = (BodyFragment) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemBodyModel> parse(JSONObject obj) throws AppPaserException {
        // list is null when the key is missing or does not hold an array.
        JSONArray list = obj.optJSONArray("list");
        ArrayList<ListItemBodyModel> datas = new ArrayList<ListItemBodyModel>();
        ParseUtil.parseList(datas, list, ListItemBodyModel.class);
        return datas;
    }
}
