/*
 * Shows a fixed list of article categories and opens the article list for the one tapped. initDate
 * builds the categories once from two array resources through ArrayResLoadUitls.loadCategoryRes
 * and hands them to a ListIemCategoryAdapter. onItemClick reads the tapped item back from that
 * adapter and sends its id and text to ArticleListActivity.
 */
package zj.health.patient.activitys.article;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;

import zj.health.patient.AppConfig;
import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.adapter.ListIemCategoryAdapter;
import zj.health.patient.model.ListItemIcoCategoryModel;
import zj.health.patient.uitls.ArrayResLoadUitls;

public class ArticleCategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.list_view) ListView listview;
    private ListIemCategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_top_listview);
        BK.inject(this);
        new HeaderView(this).setHome().setTitle(R.string.acticle_category_title);
        // Needs the layout set above first, because listview is bound to R.id.list_view inside it.
        initDate();
    }

    private void initDate() {
        adapter = new ListIemCategoryAdapter(this, R.layout.list_item_image_category);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

        // The type array and the text array together give each category item its id and its text.
        ArrayList<ListItemIcoCategoryModel> datas = ArrayResLoadUitls.loadCategoryRes(getApplicationContext(), R.array.article_category_type
                , R.array.article_category_text, 0);

        adapter.setItems(datas);
        datas.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ArticleListActivity.class);
        ListItemIcoCategoryModel item = adapter.getItem(position);
        // The keys "class_id" and "class_name" must match the ones ArticleListActivity reads in
        // init.
        intent.putExtra("class_id", item.id);
        intent.putExtra("class_name", item.text);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The destroy log is written only when AppConfig.DEBUG is true.
        if(AppConfig.DEBUG) {
            Log.d("Mingyiguan", "onDestroy");
        }
    }
}
