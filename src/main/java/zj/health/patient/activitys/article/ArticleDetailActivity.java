/*
 * Shows one article. The title and date come at once from the list item passed in, and the photo
 * and HTML body arrive later from ArticleDetailTask through onLoadFinish. The list item survives
 * recreation: onSaveInstanceState stores it under LIST_ITEM and init reads it back. Tapping the
 * source line opens a fixed download address in whatever app handles it.
 */
package zj.health.patient.activitys.article;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.article.task.ArticleDetailTask;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.model.ArticleDetailModel;
import zj.health.patient.model.ListItemActicleModel;
import zj.health.patient.ui.ListPagerRequestListener;

public class ArticleDetailActivity extends BaseLoadViewActivity<ArticleDetailModel> {

    /**
     * Must equal the "list_item" extra key ArticleMultiListFragment uses when starting this
     * screen.
     */
    private static final String LIST_ITEM = "list_item";

    ListItemActicleModel model;

    @InjectView(R.id.article_detail_title) TextView title;
    @InjectView(R.id.article_detail_date) TextView date;
    @InjectView(R.id.article_photo) NetworkedCacheableImageView phone;
    @InjectView(R.id.article_body) TextView body;
    @InjectView(R.id.article_detail_from) TextView from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_article_detail);
        BK.inject(this);
        // init fills model, which the task below needs for model.id; if the intent carries no
        // "list_item" extra, model is null and init throws NullPointerException.
        init(savedInstanceState);
        new HeaderView(this).setTitle(R.string.article_detail_title);
        new ArticleDetailTask(this, this).setClass(model.id).requestIndex();
    }

    private void init(Bundle savedInstanceState){

        // On a fresh start the item comes from the intent; after recreation it comes from the
        // saved state instead.
        if(savedInstanceState == null) {
            model = getIntent().getParcelableExtra(LIST_ITEM);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            model = savedInstanceState.getParcelable(LIST_ITEM);
        }

        title.setText(model.title);
        date.setText(model.date);
        from.setText(R.string.article_source);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putParcelable(LIST_ITEM, model);
    }

    @OnClick(R.id.article_detail_from)
    void downLoad(){
        Uri myBlogUri = Uri.parse("https://download.example/app.apk");
        Intent returnIt = new Intent(Intent.ACTION_VIEW, myBlogUri);
        startActivity(returnIt);
    }

    /**
     * loadResId and contentResId give the base class the ids of the loading view and of the scroll
     * view that holds the content.
     */
    @Override
    protected int loadResId() {
        return R.id.article_loading;
    }

    @Override
    protected int contentResId() {
        return R.id.article_detail_scroll;
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {

        return null;
    }

    @Override
    public void onLoadFinish(ArticleDetailModel model) {

        // The placeholder shows until big_photo loads; Html.fromHtml turns the markup in content
        // into styled text for the body.
        phone.loadImage(model.big_photo, new PicassoBitmapOptions(phone).placeholder(R.drawable.bg_article_default_big), null);
        body.setText(Html.fromHtml(model.content));
        String source = model.source;
    }
}
