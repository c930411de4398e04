/*
 * Holds one request to the assay list API with the level and parent id added by setClass.
 * requestIndex sends it once, and the reply's "list" array is parsed into ListItemAssayModel rows
 * through ParseUtil. The rows go to the AssayListFragment target's onLoadFinish. requestNext is
 * empty and hasMore is false, so a whole level arrives in one reply.
 */
package zj.health.patient.activitys.healthpedia.assay.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.healthpedia.assay.AssayListFragment;
import zj.health.patient.model.ListItemAssayModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

/**
 * Loads the assay categories or items under one parent in one request; there is no paging. The target must be a AssayListFragment.
 */
public class AssayListTask extends RequestCallBackAdapter<ArrayList<ListItemAssayModel>> implements ListPagerRequestListener {

    /**
     * A plain, unpaged request; it is built in the constructor and sent only by requestIndex.
     */
    private AppHttpRequest<ArrayList<ListItemAssayModel>> appHttpPageRequest;

    public AssayListTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<ArrayList<ListItemAssayModel>>(activity, this);
        appHttpPageRequest.setApiName("api.assay.list");
    }

    /**
     * Adds the level (1 for the top) and the parent id (0 at the top); call once per task.
     */
    public AssayListTask setClass(int level, long id) {
        // Level and id always travel together, so a top-level load sends level 1 with id 0.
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
    public void result(ArrayList<ListItemAssayModel> t) {
        // Only an AssayListFragment can be the target; any other object passed to the constructor
        // fails this cast when the reply arrives.
        AssayListFragment f = (AssayListFragment) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemAssayModel> parse(JSONObject obj) throws AppPaserException {
        ArrayList<ListItemAssayModel> datas = new ArrayList<ListItemAssayModel>();
        // ParseUtil fills the list created just above in place from the reply's "list" array, and
        // that same list is returned.
        ParseUtil.parseList(datas, obj.optJSONArray("list"), ListItemAssayModel.class);
        return datas;
    }
}
