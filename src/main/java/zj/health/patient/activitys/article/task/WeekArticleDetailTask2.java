/*
 * Requests one related article of a weekly article by id and hands the parsed ArticleDetailModel
 * to a WeekArticleDetail2Activity. The caller adds the id with setClass, then calls requestIndex.
 * The AppHttpRequest calls parse on the JSON reply and result with the model, while the base class
 * shows and dismisses loading. requestNext does nothing and hasMore is false.
 */
package zj.health.patient.activitys.article.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.article.WeekArticleDetail2Activity;
import zj.health.patient.model.ArticleDetailModel;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * Loads a related article opened from a weekly article.
 */
public class WeekArticleDetailTask2 extends RequestCallBackAdapter<ArticleDetailModel> implements ListPagerRequestListener {

    private AppHttpRequest<ArticleDetailModel> appHttpRequest;

    public WeekArticleDetailTask2(Activity activity, Object target) {
        super(activity, target);
        // The task is the request's callback, so parse and result below run on its reply.
        appHttpRequest = new AppHttpRequest<ArticleDetailModel>(activity, this);
        appHttpRequest.setApiName("api.article.week.sub.detail");
    }

    /**
     * Adds the article id; call before requestIndex().
     */
    public WeekArticleDetailTask2 setClass(long id) {
        appHttpRequest.add("id", id);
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
    public void result(ArticleDetailModel model) {
        // The target must be a WeekArticleDetail2Activity, or this cast throws.
        WeekArticleDetail2Activity activity = (WeekArticleDetail2Activity) getTarget();
        activity.onLoadFinish(model);
    }

    @Override
    public ArticleDetailModel parse(JSONObject obj) throws AppPaserException {
        // A missing "model" is read as an empty object, so content becomes "".
        JSONObject model = obj.optJSONObject("model");
        return new ArticleDetailModel(model == null ? new JSONObject() : model);
    }
}
