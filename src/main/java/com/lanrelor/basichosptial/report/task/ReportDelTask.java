/*
 * Deletes a saved report record with one request keyed by the id that setClass adds. It shows the
 * server's ret_info message as a toast and passes the same message to whichever detail activity is
 * its target. beforeRequest and finishRequest are overridden with empty bodies, replacing whatever
 * the base adapter does at those points, and paging is not used.
 */
package com.lanrelor.basichosptial.report.task;

import android.app.Activity;
import android.os.Message;

import com.lanrelor.basichosptial.report.ReportJCDetailActivity;
import com.lanrelor.basichosptial.report.ReportJYDetailActivity;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.AppContext;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.Toaster;

public class ReportDelTask extends RequestCallBackAdapter<String> implements ListPagerRequestListener {

    private AppHttpRequest<String> appHttpPageRequest;

    public ReportDelTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<>(activity, this);
        appHttpPageRequest.setApiName("api.save.report.record.delete");
    }

    public ReportDelTask setClass(long id){
        appHttpPageRequest.add("id",id);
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
    public void beforeRequest() {
    }

    @Override
    public void finishRequest(Message msg) {
    }

    @Override
    public void requestNext() {
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void result(String t) {
        Toaster.show(AppContext.getAppContext(), t);
        // Dispatch depends on the target's type: a ReportJYDetailActivity gets onLoadDelFinish
        // directly, and any other target is cast to ReportJCDetailActivity.
        Activity a = (Activity)this.getTarget();
        if (a instanceof ReportJYDetailActivity) {
            ReportJYDetailActivity f = (ReportJYDetailActivity) a;
            f.onLoadDelFinish(t);
        } else {
            ReportJCDetailActivity f = (ReportJCDetailActivity) a;
            f.onLoadDelFinish(t);
        }
    }

    @Override
    public String parse(JSONObject obj) throws AppPaserException {
        // optString yields an empty string when ret_info is missing, so the toast and the callback
        // then receive empty text.
        return obj.optString("ret_info");
    }
}
