/*
 * Hosts the article list for one category. It takes the category id and name, shows a
 * MedicineListFragment built for that id in list_container, and puts the name in the header. Both
 * values survive recreation through onSaveInstanceState and the saved-state branch of init.
 */
package zj.health.patient.activitys.article;

import android.os.Bundle;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class ArticleListActivity extends BaseFragmentActivity {

    private static final String CLASS_ID = "class_id";
    private static final String CLASS_NAME = "class_name";
    int id;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        // init must run first, because initUI uses id and the header uses name.
        init(savedInstanceState);
        initUI();
        new HeaderView(this).setTitle(name);
    }

    private void init(Bundle savedInstanceState){
        if(savedInstanceState == null){
            // A missing "class_id" extra gives id 0.
            id = getIntent().getIntExtra(CLASS_ID, 0);
            name = getIntent().getStringExtra(CLASS_NAME);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            id = savedInstanceState.getInt(CLASS_ID, 0);
            name = savedInstanceState.getString(CLASS_NAME);
        }
    }

    private void initUI(){
        // replace puts a new fragment in list_container on every onCreate, including after
        // recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, MedicineListFragment.newInstance(id)).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putInt(CLASS_ID, id);
        outState.putString(CLASS_NAME, name);
    }
}
