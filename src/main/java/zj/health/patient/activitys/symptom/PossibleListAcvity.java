/*
 * Holds the working list of chosen symptoms: those stored in AppContext plus the one passed in the
 * intent. The list shrinks when a ListItemPossibleSymptomModel arrives on the bus while the
 * activity is resumed. It is written back to AppContext when the user goes to add another symptom.
 * Submitting flattens the symptom ids and their question option ids into two JSON arrays and opens
 * PossibleDiseaseListActivity with them.
 */
package zj.health.patient.activitys.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.squareup.otto.Subscribe;
import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;

import org.json.JSONArray;

import zj.health.patient.AppContext;
import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.adapter.ListItemSymptomAdapter;
import zj.health.patient.model.ListItemPossibleSymptomModel;
import zj.health.patient.uitls.ViewUtils;

public class PossibleListAcvity extends BaseActivity {
    private AppContext appContext;
    private HeaderView headerView;
    /**
     * Built in init, saved as a parcelable list, and changed by delete.
     */
    ArrayList<ListItemPossibleSymptomModel> datas;
    private ListItemSymptomAdapter adapter;
    @InjectView(R.id.list_view)
    ListView listview;
    @InjectView(R.id.emptyview)
    TextView empty;
    @InjectView(R.id.submit)
    Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_top_listview);
        ViewUtils.setGone(findViewById(R.id.list_bottom_view), false);
        ViewUtils.setGone(findViewById(R.id.list_empty_view), false);
        BK.inject(this);
        appContext = AppContext.appContext();
        headerView = new HeaderView(this).setRightBackgroud(R.drawable.ico_add);
        headerView.setTitle(R.string.symptom_possible_title);
        // init must run before initUI because the adapter is built on datas.
        init(savedInstanceState);
        initUI();
    }

    private void initUI() {
        submit.setText(R.string.symptom_possible_watch);
        empty.setText(R.string.symptom_possible_empty_tip);
        adapter = new ListItemSymptomAdapter(this, datas);
        listview.setEmptyView(empty);
        listview.setAdapter(adapter);
        check();
    }

    private void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            if (datas == null) {
                datas = new ArrayList<ListItemPossibleSymptomModel>();
            }
            // On a fresh start the stored symptoms come first and the intent's item is appended
            // last.
            datas.addAll(appContext.getSymptomList());
            ListItemPossibleSymptomModel item = (ListItemPossibleSymptomModel) getIntent().getParcelableExtra("item");
            datas.add(item);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            // After recreation the list comes only from saved state, not from AppContext, so
            // stored symptoms are not added a second time.
            datas = savedInstanceState.getParcelableArrayList("datas");
        }
    }

    private void check() {
        // Submit stays disabled while the list is empty and is checked again after every delete.
        if (adapter.isEmpty()) {
            submit.setEnabled(false);
        } else {
            submit.setEnabled(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putParcelableArrayList("datas", datas);
    }

    @OnClick(R.id.header_right_small)
    public void add() {
        // AppContext's list is replaced by the current one before leaving. With CLEAR_TOP and
        // SINGLE_TOP, an existing SymptomCheckActivity in the task is brought back rather than a
        // new one stacked.
        appContext.cleanSymptom();
        appContext.addSymptom(datas);
        Intent intent = new Intent(this, SymptomCheckActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered only while resumed, so deletions posted while it is paused
        // are not applied.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void delete(ListItemPossibleSymptomModel e) {
        // remove relies on the posted object's equals; if nothing matches, the list stays as it
        // was.
        datas.remove(e);
        adapter.notifyDataSetChanged();
        check();
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Unlike add, this clears AppContext's list and does not refill it, so only this screen
        // still holds the symptoms.
        appContext.cleanSymptom();
        JSONArray symptom_id_list = new JSONArray();
        JSONArray question_option_id_list = new JSONArray();
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            ListItemPossibleSymptomModel model = datas.get(i);
            // Each symptom adds one id, and all option ids go into a single flat array, so which
            // symptom an option belongs to is lost. For example, symptoms 3 and 5, where 3 has
            // options 7 and 8, give ids 3, 5 and options 7, 8 in that order.
            symptom_id_list.put(model.id);
            if (model.ids != null && !model.ids.isEmpty()) {
                int lenght = model.ids.size();
                for (int j = 0; j < lenght; j++) {
                    question_option_id_list.put(model.ids.get(j));
                }
            }
        }

        Intent intent = new Intent(PossibleListAcvity.this, PossibleDiseaseListActivity.class);
        intent.putExtra("symptom_id_list", symptom_id_list.toString());
        intent.putExtra("question_option_id_list", question_option_id_list.toString());
        startActivity(intent);
    }
}
