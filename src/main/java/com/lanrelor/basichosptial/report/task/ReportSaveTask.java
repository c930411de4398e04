/*
 * Saves a report record with one request whose parameters setClass adds, then shows the server's
 * ret_info message as a toast. Unlike the delete task, it calls nothing on its target.
 * beforeRequest and finishRequest are overridden as empty, and requestNext and hasMore do no
 * paging.
 */
package com.lanrelor.basichosptial.report.task;

import android.app.Activity;
import android.os.Message;

import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.AppContext;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.Toaster;

public class ReportSaveTask extends RequestCallBackAdapter<String> implements ListPagerRequestListener {

    private AppHttpRequest<String> appHttpPageRequest;

    public ReportSaveTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpRequest<>(activity, this);
        appHttpPageRequest.setApiName("api.save.report.record");
    }

    /**
     * Adds report_type, hospital_id and report_no to the request; call this before requestIndex so
     * they are sent.
     */
    public ReportSaveTask setClass(String report_type,int hospital_id,String report_no){
        appHttpPageRequest.add("report_type",report_type);
        appHttpPageRequest.add("hospital_id",hospital_id);
        appHttpPageRequest.add("report_no",report_no);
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
    }

    @Override
    public String parse(JSONObject obj) throws AppPaserException {
        // A missing ret_info gives an empty string, which is then shown as an empty toast.
        return obj.optString("ret_info");
    }
}
