/*
 * Shows one article picked from the related list of a weekly article. The list item comes from the
 * intent or saved state and fills the title, date and source text, and its title also becomes the
 * header title. A WeekArticleDetailTask2 then fetches the detail by the item's id. onLoadFinish
 * loads the large photo with a placeholder and renders the HTML body. Tapping the source text
 * opens a download link.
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
import zj.health.patient.activitys.article.task.WeekArticleDetailTask2;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.model.ArticleDetailModel;
import zj.health.patient.model.ListItemActicleModel;
import zj.health.patient.ui.ListPagerRequestListener;

public class WeekArticleDetail2Activity extends BaseLoadViewActivity<ArticleDetailModel> {

    private static final String LIST_ITEM = "list_item";

    @InjectView(R.id.article_detail_from)
    TextView from;
    @InjectView(R.id.article_detail_date)
    TextView date;
    @InjectView(R.id.article_photo)
    NetworkedCacheableImageView phone;
    @InjectView(R.id.article_detail_title)
    TextView title;
    @InjectView(R.id.article_body)
    TextView body;

    ListItemActicleModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_article_detail);
        BK.inject(this);
        init(savedInstanceState);
        // The header shows the item's own title, so init must have set model before this line.
        new HeaderView(this).setTitle(model.title);
        // The request uses model.id, so the detail matches the item shown in the title and date.
        new WeekArticleDetailTask2(this, this).setClass(model.id).requestIndex();
    }

    /**
     * Needs title, date and from already bound, and throws NullPointerException when no item is
     * stored under LIST_ITEM.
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
        // Storing the model lets init take the else branch after recreation and still have an
        // item.
        outState.putParcelable(LIST_ITEM, model);
    }

    @OnClick(R.id.article_detail_from)
    void downLoad() {
        // The link is opened with ACTION_VIEW, so the system chooses the handling app.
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
        // big_photo is loaded into the photo view, with the default large article background as
        // its placeholder.
        phone.loadImage(model.big_photo, new PicassoBitmapOptions(phone).placeholder(R.drawable.bg_article_default_big), null);
        // content is parsed as HTML, so markup in the article becomes styled text.
        body.setText(Html.fromHtml(model.content));
        String source = model.source;


    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return null;
    }
}
