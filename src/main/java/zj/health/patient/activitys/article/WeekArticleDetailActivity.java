/*
 * Shows a weekly article together with links to its related articles. The list item from the
 * intent or saved state fills the title, date and source text, and a WeekArticleDetailTask fetches
 * the full detail by the item's id. onLoadFinish loads the big photo and renders the HTML body.
 * When related items exist, it also makes the sub-article area visible and lists them. Tapping a
 * related item opens WeekArticleDetail2Activity with that item under the same LIST_ITEM key. The
 * item is saved in onSaveInstanceState so init can read it back after recreation.
 */
package zj.health.patient.activitys.article;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.LinearListView;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;
import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.article.task.WeekArticleDetailTask;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.adapter.ListItemActicleAdapter;
import zj.health.patient.model.ArticleWeekDetailModel;
import zj.health.patient.model.ListItemActicleModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.uitls.ViewUtils;

public class WeekArticleDetailActivity extends BaseLoadViewActivity<ArticleWeekDetailModel> {

    /**
     * Key used for the item extra and the saved state; WeekArticleDetail2Activity reads the same
     * key.
     */
    private static final String LIST_ITEM = "list_item";

    @InjectView(R.id.article_body)
    TextView body;
    @InjectView(R.id.article_detail_date)
    TextView date;
    @InjectView(R.id.article_photo)
    NetworkedCacheableImageView phone;
    @InjectView(R.id.article_detial_sub_article)
    View view;
    @InjectView(R.id.article_detail_from)
    TextView from;
    @InjectView(R.id.article_detial_sub_list)
    LinearListView listView;
    @InjectView(R.id.article_detail_title)
    TextView title;

    ListItemActicleModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_article_detail);
        BK.inject(this);
        init(savedInstanceState);
        new HeaderView(this).setTitle(R.string.article_week_detail_title);
        // Must follow init, since model.id picks the article requested.
        new WeekArticleDetailTask(this, this).setClass(model.id).requestIndex();
    }

    /**
     * title, date and from must already be bound, and a missing item under LIST_ITEM makes the
     * setText calls throw NullPointerException.
     */
    private void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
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
        // Without this, init would get a null item after recreation.
        outState.putParcelable(LIST_ITEM, model);
    }

    @OnClick(R.id.article_detail_from)
    void downLoad() {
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
    public void onLoadFinish(final ArticleWeekDetailModel model) {
        phone.loadImage(model.big_photo, new PicassoBitmapOptions(phone).placeholder(R.drawable.bg_article_default_big), null);
        body.setText(Html.fromHtml(model.content));
        // Only a non-empty datas list changes the sub-article view's visibility and gives the list
        // an adapter.
        if (!model.datas.isEmpty()) {
            ViewUtils.setGone(view, false);
            listView.setAdapter(new ListItemActicleAdapter(this, model.datas));
        }
        // The click listener is set whether or not datas was empty.
        listView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                Intent intent = new Intent(parent.getContext(), WeekArticleDetail2Activity.class);
                // position indexes model.datas directly, which matches because the adapter was
                // built from that same list; tapping the third row, for example, passes
                // datas.get(2).
                intent.putExtra(LIST_ITEM, model.datas.get(position));
                startActivity(intent);
            }
        });
        String source = model.source;


    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return null;
    }
}
