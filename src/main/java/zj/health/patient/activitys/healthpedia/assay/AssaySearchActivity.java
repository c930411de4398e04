/*
 * Shows assay search results for a keyword. The keyword comes from the intent or from saved state,
 * is passed to a new AssaySearchFragment, and is put into the search box. Later searches from the
 * box reuse the same fragment: search updates the fragment's keyword and the loader's parameters,
 * then forces a refresh instead of replacing the fragment.
 */
package zj.health.patient.activitys.healthpedia.assay;

import android.os.Bundle;
import android.text.TextUtils;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.activitys.healthpedia.assay.task.AssaySearchListTask;

public class AssaySearchActivity extends BaseFragmentActivity implements CustomSearchView.OnSearchListener {

    private static final String KEYWORD = "keyword";
    /**
     * This is the current search text; it is kept in the saved state so a recreated screen
     * searches for the same text again.
     */
    String keywrod;
    private CustomSearchView searchView;

    private AssaySearchFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_list_fragment);
        init(savedInstanceState);
        initUI();
        new HeaderView(this).setTitle(R.string.assay_search_title);
        searchView = new CustomSearchView(this);
        // The box is filled with the starting keyword so the user can edit the current search.
        searchView.setText(keywrod).setEmpty(R.string.assay_search_tip).setHint(R.string.assay_search_tip).setOnSearchListener(this);
    }

    private void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            keywrod = getIntent().getStringExtra(KEYWORD);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            keywrod = savedInstanceState.getString(KEYWORD);
        }
    }

    private void initUI() {

        fragment = AssaySearchFragment.newInstance(keywrod);
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, fragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putString(KEYWORD, keywrod);

    }

    @Override
    public void search(String keyword) {
        // A repeated keyword is ignored; if the screen was started without a keyword, keywrod is
        // null and the comparison treats it as differing from any non-null keyword.
        if (fragment != null && !TextUtils.equals(keywrod, keyword)) {
            keywrod = keyword;
            fragment.setKeyword(keyword);
            ((AssaySearchListTask) fragment.getLoader()).setParams(keyword);
            fragment.forceRefresh();
        }
    }

    @Override
    public boolean verify(String keyword) {
        return true;
    }
}
