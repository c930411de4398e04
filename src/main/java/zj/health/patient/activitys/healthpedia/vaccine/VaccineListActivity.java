/*
 * Shows a list of vaccine items for a date and scope. The four long values come from intent extras
 * or saved state, feed VaccineFragment.newInstance, and are saved again on every
 * onSaveInstanceState. While resumed, the activity is registered on the shared Otto bus. Each
 * VaccineEvent it receives opens VaccineDetailActivity with the event's id and name.
 */
package zj.health.patient.activitys.healthpedia.vaccine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.squareup.otto.Subscribe;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.event.VaccineEvent;

public class VaccineListActivity extends BaseFragmentActivity {
    long scope;
    long year;
    long month;
    long day;
    private HeaderView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);

        init(savedInstanceState);

        headerView = new HeaderView(this);
        headerView.setTitle(R.string.vaccine_search_title);

        Fragment newFragment = VaccineFragment.newInstance(scope, year, month, day);
        // Replaced without a back stack entry, so Back leaves the activity rather than removing
        // the fragment. This runs on each onCreate.
        replace(newFragment, false);
    }

    private void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent args = getIntent();
            // Any missing extra leaves its field at 0.
            if (args != null) {
                this.scope = args.getLongExtra("scope", 0);
                this.year = args.getLongExtra("year", 0);
                this.month = args.getLongExtra("month", 0);
                this.day = args.getLongExtra("day", 0);
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            // Read without defaults, so a missing key gives 0, the same as the intent path.
            scope = savedInstanceState.getLong("scope");
            year = savedInstanceState.getLong("year");
            month = savedInstanceState.getLong("month");
            day = savedInstanceState.getLong("day");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putLong("scope", scope);
        outState.putLong("year", year);
        outState.putLong("month", month);
        outState.putLong("day", day);
    }

    /**
     * With isBack true, the transaction is added to the back stack under a null name so Back
     * restores the previous fragment.
     */
    private void replace(Fragment f, boolean isBack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.list_container, f);
        if (isBack)
            ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, so events reach this activity only
        // between onResume and onPause.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onItemOnClick(VaccineEvent event) {
        Intent intent = new Intent(this, VaccineDetailActivity.class);
        intent.putExtra("class_id", event.id);
        intent.putExtra("class_name", event.name);
        startActivity(intent);
    }

}
