/*
 * Requests one article by id and hands the parsed model to an ArticleDetailActivity. The caller
 * builds the task with that screen as target, adds the id with setClass, then calls requestIndex.
 * The AppHttpRequest calls parse on the JSON reply and result with the model, while the base class
 * shows and dismisses loading. requestNext does nothing and hasMore is false, so a pager never
 * asks for more.
 */
package zj.health.patient.activitys.article.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.activitys.article.ArticleDetailActivity;
import zj.health.patient.model.ArticleDetailModel;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * Loads the photo and body of one article.
 */
public class ArticleDetailTask extends RequestCallBackAdapter<ArticleDetailModel> implements ListPagerRequestListener {

    private AppHttpRequest<ArticleDetailModel> appHttpRequest;

    public ArticleDetailTask(Activity activity, Object target) {
        super(activity, target);
        // The task is the request's callback, so parse and result below run on its reply.
        appHttpRequest = new AppHttpRequest<ArticleDetailModel>(activity, this);
        appHttpRequest.setApiName("api.article.detail");
    }

    /**
     * Adds the article id; call before requestIndex().
     */
    public ArticleDetailTask setClass(long id) {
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
        // The target must be an ArticleDetailActivity, or this cast throws.
        ArticleDetailActivity activity = (ArticleDetailActivity) getTarget();
        activity.onLoadFinish(model);
    }

    @Override
    public ArticleDetailModel parse(JSONObject obj) throws AppPaserException {
        // A missing "model" is read as an empty object, so content becomes "".
        JSONObject model = obj.optJSONObject("model");
        return new ArticleDetailModel(model == null ? new JSONObject() : model);
    }
}
