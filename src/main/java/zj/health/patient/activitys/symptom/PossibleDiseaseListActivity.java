/*
 * Hosts PossiableDiseaseFragment with two id lists that arrive as JSON array strings built by
 * PossibleListAcvity.submit. The lists come from the intent on first creation and from saved state
 * afterwards, and onSaveInstanceState writes them back. The header's back target is
 * SymptomCheckActivity.
 */
package zj.health.patient.activitys.symptom;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class PossibleDiseaseListActivity extends BaseFragmentActivity {
    String symptom_id_list;
    String question_option_id_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        BK.inject(this);
        new HeaderView(this)
                .setTitle(R.string.symptom_possible_disease)
                .setBackClass(SymptomCheckActivity.class, true);
        init(savedInstanceState);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace runs on every onCreate, including after recreation, so the fragment is rebuilt
        // with whichever lists init produced.
        ft.replace(R.id.list_container, PossiableDiseaseFragment.newInstance(symptom_id_list, question_option_id_list));
        ft.commit();
    }

    private void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // Missing extras leave the fields null, and the fragment then receives null lists.
            symptom_id_list = getIntent().getStringExtra("symptom_id_list");
            question_option_id_list = getIntent().getStringExtra("question_option_id_list");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
            symptom_id_list = savedInstanceState.getString("symptom_id_list");
            question_option_id_list = savedInstanceState.getString("question_option_id_list");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putString("symptom_id_list", symptom_id_list);
        outState.putString("question_option_id_list", question_option_id_list);
    }
}
