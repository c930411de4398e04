/*
 * Shows the detail of one medicine news item. The list item model arrives through the intent, or
 * from saved state after recreation, and fills the title, date and source text at once. A
 * MedicineNewsDetailTask then fetches the full article by the model's id, and onLoadFinish renders
 * its HTML content into the body. The photo area is hidden on this screen, and tapping the source
 * text opens a download link through ACTION_VIEW. The model is written into the saved state so a
 * recreated activity can request the same article again.
 */
package zj.health.patient.activitys.article;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.LinearListView;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.article.task.MedicineNewsDetailTask;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.model.ArticleDetailModel;
import zj.health.patient.model.ListItemActicleModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ViewUtils;

public class MedinineNewsDetailActivity extends BaseLoadViewActivity<ArticleDetailModel> {

    /**
     * Same key the list fragment uses for the item extra, reused here for the saved state.
     */
    private static final String LIST_ITEM = "list_item";

    @InjectView(R.id.article_detial_sub_list)
    LinearListView listView;
    @InjectView(R.id.article_photo_layout)
    FrameLayout layout;
    @InjectView(R.id.article_detail_date)
    TextView date;
    @InjectView(R.id.article_body)
    TextView body;
    @InjectView(R.id.article_photo)
    NetworkedCacheableImageView phone;
    @InjectView(R.id.article_detial_sub_article)
    View view;
    @InjectView(R.id.article_detail_from)
    TextView from;
    @InjectView(R.id.article_detail_title)
    TextView title;

    ListItemActicleModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_article_detail);
        BK.inject(this);
        init(savedInstanceState);
        new HeaderView(this).setTitle(R.string.medicine_use_need_know_detail_title);
        // Hidden before the request starts; nothing in this class shows it again.
        ViewUtils.setGone(layout, true);
        // Runs after init because model.id chooses the article to fetch; a null model here means
        // no item came with the intent.
        new MedicineNewsDetailTask(this, this).setClass(model.id).requestIndex();
    }

    private void init(Bundle savedInstanceState) {
        // A first launch reads the item from the intent; after recreation the copy stored in
        // onSaveInstanceState is used instead.
        if (savedInstanceState == null) {
            model = getIntent().getParcelableExtra(LIST_ITEM);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            model = savedInstanceState.getParcelable(LIST_ITEM);
        }
        // title, date and from must already be bound at this point, which is why onCreate calls
        // init after BK.inject.
        title.setText(model.title);
        date.setText(model.date);
        from.setText(R.string.article_source);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        // Saving the model here is what lets init find it when savedInstanceState is non-null.
        outState.putParcelable(LIST_ITEM, model);
    }

    @OnClick(R.id.article_detail_from)
    void downLoad() {
        // The link is opened with ACTION_VIEW, so the system picks the app that handles it.
        Uri myBlogUri = Uri.parse("https://download.example/zwjk.apk");
        Intent returnIt = new Intent(Intent.ACTION_VIEW, myBlogUri);
        startActivity(returnIt);
    }

    @Override
    protected int loadResId() {
        return R.id.article_loading;
    }

    @Override
    protected int contentResId() {
        return R.id.article_detail_scroll;
    }

    @Override
    public void onLoadFinish(ArticleDetailModel model) {
        // The parameter is the loaded detail, which shadows the list item field of the same name.
        // Its content is parsed as HTML, so tags become styled text.
        body.setText(Html.fromHtml(model.content));
    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        // A refresh builds a new task for the same article id.
        return new MedicineNewsDetailTask(this, this).setClass(model.id);
    }
}
