/*
 * Shows a category menu. onCreate sets the layout, injects listview, sets the header title and
 * then fills the list from three parallel array resources. Each tapped row opens a screen chosen
 * only by its position. The switch in onItemClick maps positions 0 to 6 to fixed screens, so
 * reordering the resource arrays changes which screen a row opens.
 */
package zj.health.patient.activitys.healthpedia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.medicine.MedicineListActivity;
import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.article.ArticleTabCategroryActivity;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.activitys.healthpedia.assay.AssayCategoryActivity;
import zj.health.patient.activitys.healthpedia.disease.DiseaseLetterListActivity;
import zj.health.patient.activitys.healthpedia.fristaid.FristAidFristListActivity;
import zj.health.patient.activitys.healthpedia.tools.ToolListActivity;
import zj.health.patient.activitys.healthpedia.vaccine.VaccineActivity;
import zj.health.patient.adapter.ListIemCategoryAdapter;
import zj.health.patient.model.ListItemIcoCategoryModel;
import zj.health.patient.uitls.ArrayResLoadUitls;

public class HealthCategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.list_view)
    ListView listview;
    private ListIemCategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_top_listview);
        // listview is only set by this injection, so the call has to come before initDate, which
        // uses it.
        BK.inject(this);
        HeaderView headerView = new HeaderView(this);
        headerView.setTitle((int) R.string.health_padia_title_text);
        initDate();
    }

    private void initDate() {
        adapter = new ListIemCategoryAdapter(this, R.layout.list_item_image_category);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        // The type, text and image arrays are combined by ArrayResLoadUitls into one model per
        // category row.
        ArrayList<ListItemIcoCategoryModel> datas = ArrayResLoadUitls.loadCategoryRes(getApplicationContext(),
                R.array.health_padia_category_type, R.array.health_padia_category_text, R.array.health_padia_category_image);
        adapter.setItems(datas);
        datas.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // Positions 0 to 6 each map to one screen. Any other position leaves intent null, and
        // nothing is started.
        switch (position) {
            case 0:
                intent = new Intent(this, ArticleTabCategroryActivity.class);
                break;
            case 1:
                intent = new Intent(this, DiseaseLetterListActivity.class);
                break;
            case 2:
                intent = new Intent(this, MedicineListActivity.class);
                break;
            case 3:
                intent = new Intent(this, FristAidFristListActivity.class);
                break;
            case 4:
                intent = new Intent(this, AssayCategoryActivity.class);
                break;
            case 5:
                intent = new Intent(this, ToolListActivity.class);
                break;
            case 6:
                intent = new Intent(this, VaccineActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
