/*
 * Serves as the entry screen for vaccine lookup: a date picker, two list buttons, a header icon
 * and a search view. Both list buttons send the picked year, month and day to VaccineListActivity
 * as long extras and differ only in the scope value they pass. Search text goes to
 * VaccineSearchActivity under "keyword", and the header icon opens VaccineAboutActivity. Each
 * action starts a new activity and keeps no state here.
 */
package zj.health.patient.activitys.healthpedia.vaccine;

import android.content.Intent;
import android.os.Bundle;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.date.WheelDatePicker;

import zj.health.patient.BK;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class VaccineActivity extends BaseActivity implements CustomSearchView.OnSearchListener {

    private CustomSearchView searchView;

    @InjectView(R.id.vaccine_wheel_date_picker)
    WheelDatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_vaccine);

        BK.inject(this);

        new HeaderView(this)
                .setTitle(R.string.vaccine_title)
                .setRightBackgroud(R.drawable.ico_vaccine_note);

        // Built after setContentView and injection, and registers this activity as its listener
        // for search and verify calls.
        searchView = new CustomSearchView(this);
        searchView
                .setEmpty(R.string.vaccine_search_tip)
                .setOnSearchListener(this)
                .setHint(R.string.vaccine_search_tip);
    }

    @Override
    public void search(String text) {
        Intent intent = new Intent(this, VaccineSearchActivity.class);
        intent.putExtra("keyword", text);
        startActivity(intent);
    }

    @Override
    public boolean verify(String text) {
        return true;
    }

    @OnClick(R.id.header_right_small)
    public void note(){
        startActivity(new Intent(this, VaccineAboutActivity.class));
    }

    @OnClick(R.id.vaccine_all)
    public void all(){
        Intent intent = new Intent(this, VaccineListActivity.class);
        // Only the first three entries are read: index 0 as year, 1 as month, 2 as day. They are
        // sent as longs under the keys that VaccineListActivity reads.
        long[] times = datePicker.getLongArrayTime();
        intent.putExtra("year", times[0]);
        intent.putExtra("month", times[1]);
        intent.putExtra("day", times[2]);
        // all and now send the same date, and this scope value (216 here, 3 in now) is the only
        // difference between them.
        intent.putExtra("scope", 216L);
        startActivity(intent);
    }

    @OnClick(R.id.vaccine_now)
    public void now(){
        Intent intent = new Intent(this, VaccineListActivity.class);
        long[] times = datePicker.getLongArrayTime();
        intent.putExtra("year", times[0]);
        intent.putExtra("month", times[1]);
        intent.putExtra("day", times[2]);
        intent.putExtra("scope", 3L);
        startActivity(intent);
    }
}
