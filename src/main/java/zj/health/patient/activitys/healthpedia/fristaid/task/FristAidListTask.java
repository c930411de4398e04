/*
 * Holds one request to the first aid list API with the level and parent id added by setClass.
 * requestIndex sends it once, and the reply's "list" array is parsed into ListItemFristAid rows
 * through ParseUtil. Those rows go to the FristAidFragment target's onLoadFinish. requestNext is
 * empty and hasMore is false, so each level comes in a single reply.
 */
package zj.health.patient.activitys.healthpedia.fristaid.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.healthpedia.fristaid.FristAidFragment;
import zj.health.patient.model.ListItemFristAid;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

/**
 * Loads the first aid categories or topics under one parent in one request; there is no paging. The target must be a FristAidFragment.
 */
public class FristAidListTask extends RequestCallBackAdapter<ArrayList<ListItemFristAid>> implements ListPagerRequestListener {

    /**
     * A plain, unpaged request; it is set up in the constructor and sent only by requestIndex.
     */
    private AppHttpRequest<ArrayList<ListItemFristAid>> appHttpPageRequest;

    public FristAidListTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<ArrayList<ListItemFristAid>>(activity, this);
        appHttpPageRequest.setApiName("api.aid.list");
    }

    /**
     * Adds the level (1 for the top) and the parent id (0 at the top); call once per task.
     */
    public FristAidListTask setClass(int level, long id) {
        // Level and id are always sent as a pair, so the top level goes out as level 1 with id 0.
        appHttpPageRequest.add("level", level);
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
        appHttpPageRequest.request();
    }

    @Override
    public void requestNext() {}

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void result(ArrayList<ListItemFristAid> t) {
        // Only a FristAidFragment can be the target; any other object fails this cast when the
        // reply arrives.
        FristAidFragment f = (FristAidFragment) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemFristAid> parse(JSONObject obj) throws AppPaserException {
        ArrayList<ListItemFristAid> datas = new ArrayList<ListItemFristAid>();
        // ParseUtil fills the list made just above in place from the reply's "list" array, and
        // that same list is returned.
        ParseUtil.parseList(datas, obj.optJSONArray("list"), ListItemFristAid.class);
        return datas;
    }
}
