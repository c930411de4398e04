/*
 * Reads a disease id and name from the starting intent and puts the name in the header. On first
 * creation only, it places a DetailFragment for that id into the list container.
 */
package zj.health.patient.activitys.healthpedia.disease;

import android.os.Bundle;

import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.activitys.healthpedia.DetailFragment;

/**
 * Shows one disease, with its id and name passed in as extras.
 */
public class DiseaseDetailActivity extends BaseFragmentActivity {

    /**
     * The starting intent must use these extra keys. A missing id reads as 0 and a missing name
     * gives a null title.
     */
    private static final String CLASS_ID = "class_id";
    private static final String CLASS_NAME = "class_name";
    long id;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        // The intent is kept across recreation, so it is read every time.
        id = getIntent().getLongExtra(CLASS_ID, 0);
        name = getIntent().getStringExtra(CLASS_NAME);
        new HeaderView(this).setTitle(name);
        // On recreation the fragment manager restores the DetailFragment already there, so adding
        // one again would put a second copy in the container.
        if (savedInstanceState == null) {
            // Type 2 makes the fragment request the disease detail.
            getSupportFragmentManager().beginTransaction().replace(R.id.list_container, DetailFragment.newInstance(id, 2)).commit();
        }
    }
}
