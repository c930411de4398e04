/*
 * Hosts the questionnaire for one symptom class as swipeable pages. It reads class_id and
 * class_name from the launching intent or from saved state, requests the question list, and on
 * load fills the pager with one page per question. While resumed it listens on the bus:
 * PositionEvents from the pages either move the pager or, past the last question, open the results
 * screen with the ids collected from CheckEvents.
 */
package zj.health.patient.activitys.symptom;

import android.content.Intent;
import android.os.Bundle;

import butterknife.InjectView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.squareup.otto.Subscribe;
import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.HackyViewPager;

import java.util.ArrayList;

import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewFragmentActivity;
import zj.health.patient.activitys.symptom.task.QuestionListTask;
import zj.health.patient.adapter.QuestionFragmentStateAdapter;
import zj.health.patient.event.CheckEvent;
import zj.health.patient.event.PositionEvent;
import zj.health.patient.model.ListItemPossibleSymptomModel;
import zj.health.patient.model.ListItemQuestion;
import zj.health.patient.ui.ListPagerRequestListener;

public class QuestionListActivity extends BaseLoadViewFragmentActivity<ArrayList<ListItemQuestion>> {
    @InjectView(R.id.pager)
    HackyViewPager pager;
    /**
     * Defaults to 0 when the intent has no "class_id" extra.
     */
    long class_id;
    String class_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_top_viewpage);
        // Injection and init must run before the header and the request, which use class_name and
        // class_id.
        BK.inject(this);
        init(savedInstanceState);
        new HeaderView(this).setTitle(class_name);
        new QuestionListTask(this, this).setParams(class_id).requestIndex();
    }

    private void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            class_id=getIntent().getLongExtra("class_id", 0L);
            class_name=getIntent().getStringExtra("class_name");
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

    @Override
    protected int loadResId() {
        return R.id.viewpage_loading;
    }

    @Override
    protected int contentResId() {
        return R.id.pager;
    }

    @Override
    public void onLoadFinish(ArrayList<ListItemQuestion> t) {
        // An offscreen limit equal to the list size keeps every question page alive, so checks on
        // earlier pages are not lost while swiping.
        QuestionFragmentStateAdapter adapter=new QuestionFragmentStateAdapter(getSupportFragmentManager());
        adapter.setItems(t);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(t.size());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so events posted while the activity is
        // paused are not received here.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }
    /**
     * Ids of currently checked items across all pages, created on the first CheckEvent.
     */
    private ArrayList<Long> ids;

    @Subscribe
    public void next(PositionEvent event){
        if(event!=null) {
            // Positions are 1-based: with count 5, an event with position 6 (next on the last
            // page) starts PossibleListAcvity, while position 4 selects pager index 3.
            if(event.count<event.position) {
                Intent intent = new Intent(this, PossibleListAcvity.class);
                ListItemPossibleSymptomModel question = new ListItemPossibleSymptomModel(class_id, class_name, ids);
                intent.putExtra("item", question);
                startActivity(intent);
            }else {
                pager.setCurrentItem(event.position - 1);
            }
        }
    }

    @Subscribe
    public void check(CheckEvent event){
        if(ids==null){
            ids=new ArrayList<Long>();
        }
        if(event!=null){
            if(event.isCheck){
                // A check appends the id, so checking the same id twice adds it twice.
                ids.add(Long.valueOf(event.id));
            }else{
                // Boxing to Long makes this remove(Object), which drops the first equal id rather
                // than treating the value as an index; unchecking an id not in the list leaves the
                // list unchanged.
                ids.remove(Long.valueOf(event.id));
            }
        }

    }

    @Override
    public ListPagerRequestListener getRefreshTask() {
        return null;
    }
}
