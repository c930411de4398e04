/*
 * Sends a single phone-validation request and reports failures through a toast and a bus event.
 * The constructor sets the API name and the type and ip parameters. setClass must be called before
 * requestIndex so that the phone parameter is part of the request. Paging is off: requestNext does
 * nothing and hasMore is false.
 */
package com.lanrelor.basichosptial.register.task;

import android.app.Activity;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.httpclient.RequestToast;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.BusProvider;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.Toaster;
import zj.health.patient.uitls.Utils;

public class PhoneValidTask extends RequestCallBackAdapter<String>
		implements
			ListPagerRequestListener {
	private AppHttpRequest<String> appHttpPageRequest;
	String phone;
	public PhoneValidTask(Activity context, Object tag) {

		super(context, tag);
		appHttpPageRequest = new AppHttpRequest<String>(context, this);
		appHttpPageRequest
		.setApiName("api.qjwb.user.regist.valid.2");
		appHttpPageRequest.add("type", "1");
		appHttpPageRequest
		.add("ip", Utils.getPhoneIp());
		// On failure the first message is toasted, so at least one message must be passed. Error
		// codes 20 and 30 are posted as those same strings, and every other code is posted as
		// "10".
		appHttpPageRequest.setFailToast(new RequestToast(){

			@Override
			public void show(Activity activity, int errorCode, String... message) {
				Toaster.show(mActivity, message[0]);
				if(errorCode == 20){
					BusProvider.getInstance().post("20");
				}else if(errorCode == 30){
					BusProvider.getInstance().post("30");
				}else{
					BusProvider.getInstance().post("10");
				}

			}
			
		});
	}
	public PhoneValidTask setClass(String id) {
		this.phone = id;
		appHttpPageRequest.add("phone", id);
		return this;
	}
	@Override
	public int getSuccess() {
		return R.string.user_sms_msg;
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
	public void requestNext() {
	}

	@Override
	public boolean hasMore() {
		return false;
	}

	@Override
	public void result(String t) {
	}

	@Override
	public String parse(JSONObject response) throws AppPaserException {
		// The response body is ignored and an empty string is returned for any input.
		return "";
	}
}
