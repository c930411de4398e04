/*
 * Lists all medicines from the local database in a sticky-header list, with a letter index bar and
 * a search box. onCreate injects the views, sets up the header and search view, then runs an
 * AsyncTask that shows the loading view and queries all medicines off the main thread. Back on the
 * main thread, the task builds the adapter through onLoadFinish and then dismisses the loading
 * view. Touching a letter scrolls to the matching section, and tapping a row opens
 * MedicineDetailActivity with that medicine's id and name.
 */
package com.lanrelor.basichosptial.medicine;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.lanrelor.basichosptial.db.Medicine;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.httpclient.compat.AsyncTaskCompat;
import com.pelvofen.widget.LetterListView;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import zj.health.patient.AppConfig;
import zj.health.patient.BK;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.adapter.MedicineLetterAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class MedicineListActivity extends BaseLoadViewActivity<List<Medicine>> implements LetterListView.OnTouchingLetterChangedListener, AdapterView.OnItemClickListener {
    @InjectView(R.id.letterlistview)
    LetterListView letterListView;

    @InjectView(R.id.list_view)
    StickyListHeadersListView listview;
    private CustomSearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_top_search_sticky_listview);
        // Must run before letterListView is used two lines below, because injection is what sets
        // that field.
        BK.inject(this);

        new HeaderView(this).setTitle(R.string.medicine_title);
        searchView = new CustomSearchView(this).setEmpty(R.string.medicine_search_tip).setHint(R.string.medicine_search_tip);
        letterListView.setOnTouchingLetterChangedListener(this);

        // The load task is a single field instance, and an AsyncTask can be executed only once, so
        // this is its only start.
        AsyncTaskCompat.execute(load);
    }

    private AsyncTask<Void, Void, List<Medicine>> load = new AsyncTask<Void, Void, List<Medicine>>() {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            show();
            if(AppConfig.DEBUG)Log.d("MedicineTask", "task start time: " + System.currentTimeMillis());
        }

        @Override
        protected List<Medicine> doInBackground(Void... params) {

            // Runs off the main thread and uses the application context rather than the activity
            // for the query.
            return Medicine.queryAll(getApplicationContext());
        }

        @Override
        protected void onPostExecute(List<Medicine> result) {
            super.onPostExecute(result);
            // onLoadFinish runs before dismiss, so the list already has its adapter when the
            // loading view is hidden.
            MedicineListActivity.this.onLoadFinish(result);
            Message msg = Message.obtain();
            msg.what = 200;
            MedicineListActivity.this.dismiss(msg);
        }
    };

    /**
     * Stays null until the load finishes, which is why onTouchingLetterChanged checks it.
     */
    private MedicineLetterAdapter adapter;

    @Override
    public ListPagerRequestListener getRefreshTask() {
        // There is no remote refresh task, because the data comes only from the local query in
        // load.
        return null;
    }

    @Override
    protected int loadResId() {
        // Gives the base class the id of the progress view, and contentResId below gives the id of
        // the list.
        return R.id.progress;
    }

    @Override
    protected int contentResId() {
        return R.id.list_view;
    }

    @Override
    public void onLoadFinish(List<Medicine> t) {
        // A new adapter is built on each call, and its filter goes to the search view so that
        // typed text filters this adapter.
        adapter = new MedicineLetterAdapter(this, t);
        searchView.setFilter(adapter.getFilter());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onTouchingLetterChanged(String s, int position) {
        if(adapter != null){
            // Jumps to the first section whose letter is at or after the touched one ("#" is the top).
            Character[] sections = adapter.getSections();
            // Example: with sections '#', 'A', 'C' and a touched 'B', the loop passes '#' and 'A'
            // and stops at index 2. The length minus 1 bound stops at the last section when the
            // letter lies beyond every section.
            int section = 0;
            while (sections != null && section < sections.length - 1 && Character.toUpperCase(sections[section]) < s.charAt(0)) section++;
            int index = adapter.getPositionForSection(section);
            listview.setSelection(index);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read back from the list view at the clicked position and must be a Medicine
        // for this cast to succeed.
        Medicine model = (Medicine)listview.getItemAtPosition(position);
        Intent intent = new Intent(this, MedicineDetailActivity.class);
        // These keys must match CLASS_ID and CLASS_NAME in MedicineDetailActivity. Its
        // getLongExtra returns 0 unless medicineId is stored as a long.
        intent.putExtra("class_id", model.medicineId);
        intent.putExtra("class_name", model.medicineName);
        startActivity(intent);
    }
}
