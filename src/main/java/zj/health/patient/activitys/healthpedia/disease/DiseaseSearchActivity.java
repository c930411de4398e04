/*
 * Hosts the disease search screen. It takes a keyword from the launching intent or from saved
 * state, gives it to a DiseaseSearchFragment placed in the list container, and shows a search box
 * filled in with that keyword. Each new search text is pushed into both the fragment and its
 * DiseaseSearchListTask loader before the fragment is forced to reload. The current keyword is
 * written into saved state so it survives recreation.
 */
package zj.health.patient.activitys.healthpedia.disease;

import android.os.Bundle;
import android.text.TextUtils;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.activitys.healthpedia.disease.task.DiseaseSearchListTask;

/**
 * 疾病搜索 Activity
 */
public class DiseaseSearchActivity extends BaseFragmentActivity
        implements CustomSearchView.OnSearchListener {

    private static final String KEYWORD = "keyword";
    private DiseaseSearchFragment fragment;
    private CustomSearchView searchView;

    /**
     * The keyword currently shown, shared by the fragment setup, the search box text and the saved
     * state.
     */
    String keywrod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_search_list_fragment);
        // init must come before initUI and setText, because both read the keyword it sets.
        init(savedInstanceState);
        initUI();
        new HeaderView(this).setTitle(R.string.disease_search_title);
        searchView = new CustomSearchView(this);
        searchView.setGoneButton(false)
                .setText(keywrod)
                .setHint(R.string.disease_search_tip).setOnSearchListener(this);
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
        fragment = DiseaseSearchFragment.newInstance(keywrod);
        // This runs on every create, recreation included, so a fresh fragment built from the
        // restored keyword takes over the container.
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
        // Skips the reload when the text matches the current keyword; keywrod may be null
        // when the intent carried no keyword.
        if (fragment != null && !TextUtils.equals(keywrod, text)) {
            keywrod = text;
            fragment.setKeyword(text);
            ((DiseaseSearchListTask) fragment.getLoader()).setParams(text);
            fragment.forceRefresh();
        }
    }

    @Override
    public boolean verify(String text) {
        // Returns true for any text, the empty text included, so no input is rejected here.
        return true;
    }
}
