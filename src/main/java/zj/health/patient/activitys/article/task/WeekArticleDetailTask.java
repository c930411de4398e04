/*
 * Requests one weekly article by id and hands the parsed ArticleWeekDetailModel, which holds its
 * related articles, to a WeekArticleDetailActivity. The caller adds the id with setClass, then
 * calls requestIndex. The AppHttpRequest calls parse on the JSON reply and result with the model,
 * while the base class shows and dismisses loading. requestNext does nothing and hasMore is false.
 */
package zj.health.patient.activitys.article.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.article.WeekArticleDetailActivity;
import zj.health.patient.model.ArticleWeekDetailModel;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * Loads a weekly article with its related articles.
 */
public class WeekArticleDetailTask extends RequestCallBackAdapter<ArticleWeekDetailModel> implements ListPagerRequestListener {

    private AppHttpRequest<ArticleWeekDetailModel> appHttpRequest;

    public WeekArticleDetailTask(Activity activity, Object target) {
        super(activity, target);
        // The task is the request's callback, so parse and result below run on its reply.
        appHttpRequest = new AppHttpRequest<ArticleWeekDetailModel>(activity, this);
        appHttpRequest.setApiName("api.article.week.detail");
    }

    /**
     * Adds the article id; call before requestIndex().
     */
    public WeekArticleDetailTask setClass(long id) {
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
    public void result(ArticleWeekDetailModel model) {
        // The target must be a WeekArticleDetailActivity, or this cast throws.
        WeekArticleDetailActivity activity = (WeekArticleDetailActivity) getTarget();
        activity.onLoadFinish(model);
    }

    @Override
    public ArticleWeekDetailModel parse(JSONObject obj) throws AppPaserException {
        // A missing "model" is read as an empty object, so content becomes "".
        JSONObject model = obj.optJSONObject("model");
        return new ArticleWeekDetailModel(model == null ? new JSONObject() : model);
    }
}
