/*
 * Shows search results for a keyword in a VaccineSearchFragment. A search view at the top is
 * pre-filled with that keyword. The keyword comes from the "keyword" intent extra or from saved
 * state. A new search with different text updates the activity, the fragment and the fragment's
 * loader, then forces a refresh. The activity's own keyword is saved on every onSaveInstanceState.
 */
package zj.health.patient.activitys.healthpedia.vaccine;

import android.os.Bundle;
import android.text.TextUtils;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.activitys.healthpedia.vaccine.task.VaccineSearchListTask;

public class VaccineSearchActivity extends BaseFragmentActivity implements CustomSearchView.OnSearchListener{

    private static final String KEYWORD = "keyword";

    /**
     * Holds the current search text. It is kept in step with the fragment's keyword on each new
     * search, so saved state carries the latest query.
     */
    String keywrod;

    private CustomSearchView searchView;
    private VaccineSearchFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_list_fragment);

        init(savedInstanceState);

        initUI();

        new HeaderView(this)
                .setTitle(R.string.vaccine_search_title);

        searchView = new CustomSearchView(this);
        searchView
                .setText(keywrod)
                .setEmpty(R.string.vaccine_search_tip)
                .setHint(R.string.vaccine_search_tip)
                .setOnSearchListener(this);
    }

    private void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            keywrod = getIntent().getStringExtra(KEYWORD);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            keywrod = savedInstanceState.getString(KEYWORD);
        }
    }

    private void initUI(){
        // Keeps a reference to the fragment it adds. After recreation this field points to the
        // newly built fragment, which search then updates.
        fragment = VaccineSearchFragment.newInstance(keywrod);
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, fragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putString(KEYWORD, keywrod);
    }

    @Override
    public void search(String text) {
        if (fragment != null) {
            // keywrod is null when the intent had no keyword, and then differs from any text.
            if (!TextUtils.equals(keywrod, text)) {
                // The loader params are set before forceRefresh, so the refresh loads results for
                // the new text.
                keywrod = text;
                fragment.setKeyword(text);
                ((VaccineSearchListTask)fragment.getLoader()).setParams(text);
                fragment.forceRefresh();
            }
        }
    }

    @Override
    public boolean verify(String text) {
        return true;
    }
}
