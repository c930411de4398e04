/*
 * Shows one first-aid entry as HTML in a WebView. The entry's id and title come from the launching
 * intent or from saved state. The title goes into the header, and a FristAidDetailTask is started
 * at once with the id. The task's result arrives in onLoadFinish, which renders the content.
 * loadResId and contentResId give the base class its loading and content view ids, and
 * getRefreshTask builds a new task with the same id.
 */
package zj.health.patient.activitys.healthpedia.fristaid;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.activitys.healthpedia.fristaid.task.FristAidDetailTask;
import zj.health.patient.model.FristAidDetailModel;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * 急救详情
 */
public class FristAidDetailActivity
        extends BaseLoadViewActivity<FristAidDetailModel> {

    @InjectView(R.id.frist_aid_detail_body)
    WebView body;

    long class_id;
    String class_name;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fristaid_detail);
        // Injection must follow setContentView, since the views are looked up in that layout, and
        // must come before body is configured below.
        BK.inject(this);
        init(savedInstanceState);
        new HeaderView(this).setTitle(class_name);
        body.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        body.setWebViewClient(new WebViewClient());
        body.getSettings().setDefaultTextEncodingName("UTF-8");
        new FristAidDetailTask(this, this).setClass(class_id).requestIndex();
    }

    private void init(Bundle savedInstanceState){
        if(savedInstanceState == null){
            // A missing extra leaves class_id at 0 and class_name null, and the request then goes
            // out with id 0.
            class_id = getIntent().getLongExtra("class_id", 0);
            class_name = getIntent().getStringExtra("class_name");
        }else{
            Bundles.restoreInstanceState(this,savedInstanceState);
            class_id = savedInstanceState.getLong("class_id", 0);
            class_name = savedInstanceState.getString("class_name");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putLong("class_id", class_id);
        outState.putString("class_name", class_name);
    }

    @Override
    protected int loadResId() {
        return R.id.frist_aid_detail_loading;
    }

    @Override
    protected int contentResId() {
        return R.id.frist_aid_detail_scroll;
    }

    @Override
    public void onLoadFinish(FristAidDetailModel model) {
        // A null base URL loads the HTML without an origin, so relative links and images in the
        // content do not resolve against any site.
        body.loadDataWithBaseURL(null, model.content, "text/html", "UTF-8", null);
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        // Returns a configured task without starting it.
        return new FristAidDetailTask(this, this).setClass(class_id);
    }
}
