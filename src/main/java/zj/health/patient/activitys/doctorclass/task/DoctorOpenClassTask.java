/*
 * Pages a list of doctor-class items from one of two server APIs and hands each page to the
 * activity that started the task. requestIndex and requestNext set the next flag before asking the
 * shared page request for data. That flag then decides whether the base class's before and finish
 * steps run, and whether result treats the page as a first load or as an appended page. parse
 * turns the "list" array of each response into DoctorClassModel objects before result receives
 * them.
 */
package zj.health.patient.activitys.doctorclass.task;

import android.app.Activity;
import android.os.Message;

import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.doctorclass.DoctorOpenClassActivity;
import zj.health.patient.activitys.doctorclass.DoctorOpenClassNewActivity;
import zj.health.patient.model.DoctorClassModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ParseUtil;

public class DoctorOpenClassTask extends RequestCallBackAdapter<ArrayList<DoctorClassModel>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<DoctorClassModel>> appHttpPageRequest;
    /**
     * True while the pending request is a first-page load and false for a follow-up page; it
     * starts out true.
     */
    private boolean next = true;

    public DoctorOpenClassTask(Activity target, Object context, boolean isToady) {
        super(target, context);

        // The page request calls back into this object, so parse and result below receive its
        // responses.
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<DoctorClassModel>>(target, this);

        if (isToady) {
            appHttpPageRequest.setApiName("api.qjwb.today.recommend.list");
        } else {
            appHttpPageRequest.setApiName("api.qjwb.doctor.open.class.list");

        }
        // Each page asks for 16 items.
        appHttpPageRequest.setPageSize(16);
    }

    @Override
    public void requestIndex() {
        // The flag is set before the request so the callbacks that follow handle it as a first
        // load.
        next = true;
        appHttpPageRequest.requestInit();
    }

    @Override
    public void requestNext() {
        next = false;
        appHttpPageRequest.request();
    }

    @Override
    public boolean hasMore() {
        return appHttpPageRequest.isEnd();
    }

    @Override
    public void beforeRequest() {
        // Only first loads run the base class's before-request step; appended pages skip it, and
        // finishRequest below does the same.
        if (next) {
            super.beforeRequest();
        }
    }

    @Override
    public void finishRequest(Message message) {
        if (next) {
            super.finishRequest(message);
        }
    }

    @Override
    public void result(ArrayList<DoctorClassModel> data) {
        // The target is checked against DoctorOpenClassActivity; any other target is handled as
        // DoctorOpenClassNewActivity.
        Activity activity = (Activity) getTarget();
        if (activity instanceof DoctorOpenClassActivity) {

            if (next) {
                // On a first load the first item becomes the list header and is removed from the
                // rows, so a page of 16 gives a header plus 15 rows. An empty page sets no header.
                if (data.size() > 0) {
                    ((DoctorOpenClassActivity) activity).setListHeader(data.get(0));
                    data.remove(0);
                }
                ((DoctorOpenClassActivity) activity).onLoadFinish(data);

            } else {
                ((DoctorOpenClassActivity) activity).loadMore(data);

            }
        } else {
            if (next) {
                if (data.size() > 0) {
                    // For the other screen a blank model is inserted at index 1, right after the
                    // first item. With a single item, index 1 equals the size, so the blank model
                    // is appended at the end.
                    DoctorClassModel model = new DoctorClassModel();
                    data.add(1, model);
                }
                ((DoctorOpenClassNewActivity) activity).onLoadFinish(data);
            } else {
                ((DoctorOpenClassNewActivity) activity).loadMore(data);
            }
        }
    }

    @Override
    public ArrayList<DoctorClassModel> parse(JSONObject root) throws AppPaserException {
        // The "list" array is read and ParseUtil fills a fresh list of DoctorClassModel from it;
        // each call returns a new list.
        JSONArray root_list = root.optJSONArray("list");
        ArrayList<DoctorClassModel> datas = new ArrayList<DoctorClassModel>();
        ParseUtil.parseList(datas, root_list, DoctorClassModel.class);
        return datas;
    }
}
