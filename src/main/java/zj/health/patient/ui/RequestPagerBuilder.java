/*
 * Builds a paged list request fluently. api() and param() fill one shared AppHttpPageRequest, and
 * setParse() picks how each JSON response becomes a list. all(), ok() and error() set a flag and
 * resource ids that are read back through the ListPagerRequestListener methods. The builder is
 * itself the request's callback, so a response comes back into parse() and then result(), which
 * hands the list to the target. A parser must be set before a response arrives, and the target
 * must implement OnLoadingDialogListener.
 */
package zj.health.patient.ui;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.uitls.ParseUtil;

public class RequestPagerBuilder extends RequestCallBackAdapter<ArrayList<Object>> implements ListPagerRequestListener {

	private AppHttpPageRequest<ArrayList<Object>> appHttpPageRequest;

	private boolean all = false;

	private int ok = 0;

	private int defaultError = -1;

	private RequestPagerParse parse;

	public RequestPagerBuilder(Activity activity) {
		this(activity, activity);
	}

	@SuppressWarnings("unchecked")
	public RequestPagerBuilder(Activity activity, Object target) {
		super(activity, target);
		// The request is created once, here, with this builder as its callback, so every later
		// api() and param() call edits this same request.
		appHttpPageRequest = new AppHttpPageRequest<ArrayList<Object>>(activity, this);
	}

	public RequestPagerBuilder api(String api) {
		if(api == null)
			throw new NullPointerException("api");
		appHttpPageRequest.setApiName(api);
		return this;
	}

	public RequestPagerBuilder param(String key, Object value) {
		if(key == null)
			throw new NullPointerException("key");
		appHttpPageRequest.add(key, value);
		return this;
	}

	public RequestPagerBuilder setParse(RequestPagerParse parse) {
		this.parse = parse;
		return this;
	}

	/**
	 * Convenience form that parses the array stored under key into objects of clazz; a later
	 * setParse call replaces it.
	 */
	public RequestPagerBuilder setParse(String key, Class<?> clazz) {
		if(key == null)
			throw new NullPointerException("key");
		parse = new ListParse(key, clazz);
		return this;
	}

	public RequestPagerBuilder all() {
		all = true;
		return this;
	}

	public RequestPagerBuilder ok(int resid) {
		ok = resid;
		return this;
	}

	public RequestPagerBuilder error(int resid) {
		defaultError = resid;
		return this;
	}

	@Override
	public void result(ArrayList<Object> t) {
		@SuppressWarnings("unchecked")
		OnLoadingDialogListener<ArrayList<Object>> listener = (OnLoadingDialogListener<ArrayList<Object>>)getTarget();
		listener.onLoadFinish(t);
	}

	@Override
	public ArrayList<Object> parse(JSONObject obj) throws AppPaserException {
		// Fails fast when neither setParse overload was called before the response arrived.
		if(parse == null)
			throw new NullPointerException("parse");
		return parse.parse(obj);
	}

	@Override
	public void requestIndex() {
		// all() switches the first request from requestInit to requestMax.
		if(all)
			appHttpPageRequest.requestMax();
		else
			appHttpPageRequest.requestInit();
	}

	@Override
	public void requestNext() {
		appHttpPageRequest.request();
	}

	@Override
	public boolean hasMore() {
		return false;
	}

	@Override
	public int getSuccess() {
		return ok;
	}

	@Override
	public int getError() {
		return defaultError;
	}

	static class ListParse implements RequestPagerParse {

		private String key;

		private Class<?> clazz;

		public ListParse(String key, Class<?> clazz) {
			this.key = key;
			this.clazz = clazz;
		}

		@Override
		public ArrayList<Object> parse(JSONObject obj) {
			// optJSONArray yields null when the key is absent or not an array, and that null is
			// passed straight to ParseUtil.
			return ParseUtil.parseList(null, obj.optJSONArray(key), clazz);
		}

	}

	public interface RequestPagerParse {

		public ArrayList<Object> parse(JSONObject obj);

	}
}
