/*
 * Fluent builder around one AppHttpRequest that also acts as a list loader. api and param set up
 * the call, setParse chooses how the response JSON becomes a result, and requestIndex sends it.
 * The response goes through parse(), and result() passes the value to the target as an
 * OnLoadingDialogListener. It serves a single page: requestNext does nothing and hasMore is always
 * false.
 */
package zj.health.patient.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.uitls.ParseUtil;

public class RequestBuilder extends RequestCallBackAdapter<Object> implements
		ListPagerRequestListener {

	private RequestParse parse;

	/**
	 * Message resource ids returned by getSuccess and getError; they default to 0 and -1 until
	 * ok() or error() is called.
	 */
	private int ok = 0;

	private int defaultError = -1;

	private AppHttpRequest<Object> appHttpPageRequest;

	public RequestBuilder(Activity activity, Object target) {
		super(activity, target);
		appHttpPageRequest = new AppHttpRequest<Object>(mActivity, this);
	}

	public RequestBuilder(Activity activity) {
		this(activity, activity);
	}

	public RequestBuilder api(String api) {
		if (api == null) {
			// A null api name or key fails at once, not when the request is sent.
			throw new NullPointerException("api");
		}
		appHttpPageRequest.setApiName(api);
		return this;
	}

	public RequestBuilder param(String key, Object value) {
		if (key == null) {
			throw new NullPointerException("key");
		}
		appHttpPageRequest.add(key, value);
		return this;
	}

	public RequestBuilder setParse(RequestParse parse) {
		this.parse = parse;
		return this;
	}

	public RequestBuilder setParse(String key, Class<?> clazz) {
		parse = new ObjectParse(key, clazz);
		return this;
	}

	public RequestBuilder ok(int resid) {
		this.ok = resid;
		return this;
	}

	public RequestBuilder error(int resid) {
		this.defaultError = resid;
		return this;
	}

	public void result(Object t) {
		@SuppressWarnings("unchecked")
		OnLoadingDialogListener<Object> f = (OnLoadingDialogListener<Object>) getTarget();
		f.onLoadFinish(t);
	}

	@Override
	public Object parse(JSONObject obj) throws AppPaserException {
		// A setParse variant must have been called before any response arrives.
		if (parse == null) {
			throw new NullPointerException("parse");
		}
		return parse.parse(obj);
	}

	public void requestIndex() {
		appHttpPageRequest.request();
	}

	public void requestNext() {

	}

	@Override
	public boolean hasMore() {
		return false;
	}

	public int getSuccess() {
		return this.ok;
	}

	public int getError() {
		return this.defaultError;
	}

	public static interface RequestParse {

		Object parse(JSONObject ret);
	}

	static class ObjectParse implements RequestParse {
		private String key;

		private Class<?> clazz;

		public ObjectParse(String key, Class<?> clazz) {
			this.key = key;
			this.clazz = clazz;
		}

		@Override
		public Object parse(JSONObject obj) {

			// An empty or null key parses the whole response; otherwise only the nested object
			// under key is parsed, and optJSONObject yields null when that key is missing or not
			// an object.
			return TextUtils.isEmpty(key) ? ParseUtil.parse(obj, clazz)
					: ParseUtil.parse(obj.optJSONObject(key), clazz);
		}
	}
}
