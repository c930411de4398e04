/*
 * Pages through the medicine notes of one class_id and hands each parsed page to a
 * MedicineListFragment. setClass adds the id before requestIndex, which goes through requestInit.
 * requestNext then goes through request, and hasMore reports isEnd. Each reply's "list" array is
 * parsed by ParseUtil into ListItemActicleModel objects, the same item type the article lists use,
 * and result passes the list to the fragment.
 */
package zj.health.patient.activitys.article.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.article.MedicineListFragment;
import zj.health.patient.model.ListItemActicleModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

/**
 * Pages through the medicine notes of one category.
 */
public class ListMedicineTask extends RequestCallBackAdapter<ArrayList<ListItemActicleModel>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemActicleModel>> appHttpPageRequest;

    public ListMedicineTask(Activity activity, Object target) {
        super(activity, target);
        // The task is the page request's callback, so parse and result run on every page's reply.
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemActicleModel>>(activity, this);
        appHttpPageRequest.setApiName("api.medicine.news.list");
    }

    /**
     * Adds the category id; call before requestIndex() so the first page uses it.
     */
    public ListMedicineTask setClass(int class_id) {
        appHttpPageRequest.add("class_id", class_id);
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
        appHttpPageRequest.requestInit();
    }

    @Override
    public void requestNext() {
        appHttpPageRequest.request();
    }

    @Override
    public boolean hasMore() {
        // Passes isEnd() through under this name, like the other paged tasks.
        return appHttpPageRequest.isEnd();
    }

    @Override
    public void result(ArrayList<ListItemActicleModel> t) {
        // The target must be a MedicineListFragment, or the cast throws.
        MedicineListFragment f = (MedicineListFragment) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemActicleModel> parse(JSONObject obj) throws AppPaserException {
        JSONArray list = obj.optJSONArray("list");
        // A new list is made for every reply, so each page reaches the fragment as its own list.
        ArrayList<ListItemActicleModel> datas = new ArrayList<ListItemActicleModel>();
        ParseUtil.parseList(datas, list, ListItemActicleModel.class);
        return datas;
    }
}
