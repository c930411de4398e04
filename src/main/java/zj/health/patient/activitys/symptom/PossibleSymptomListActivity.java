/*
 * Shows PossibleSymptomFragment for one symptom class and titles the header with the class name.
 * The id and name come from the intent on first creation and from saved state afterwards. The
 * fragment is placed into list_container on every onCreate.
 */
package zj.health.patient.activitys.symptom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class PossibleSymptomListActivity extends BaseFragmentActivity {

    long class_id;
    String class_name;
    private HeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        init(savedInstanceState);
        headerView = new HeaderView(this);
        headerView.setTitle(class_name);
        Fragment newFragment = PossibleSymptomFragment.newInstance(class_id);
        replace(newFragment, false);
    }

    private void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // A missing class_id extra gives 0.
            class_id = getIntent().getLongExtra("class_id", 0);
            class_name = getIntent().getStringExtra("class_name");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            class_id = savedInstanceState.getLong("class_id");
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

    /**
     * With isBack true, the transaction is added to the back stack so Back undoes it. onCreate
     * passes false, so the first fragment is not added to it.
     */
    private void replace(Fragment f, boolean isBack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.list_container, f);
        if (isBack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }
}
