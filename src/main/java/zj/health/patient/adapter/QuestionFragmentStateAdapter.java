/*
 * Pages through a list of questions, building each page's fragment from its question and the total
 * number of questions.
 */
package zj.health.patient.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import zj.health.patient.activitys.symptom.QuestionFragment;
import zj.health.patient.model.ListItemQuestion;

/**
 * One QuestionFragment page per question; each page is told the total count.
 */
public class QuestionFragmentStateAdapter extends FragmentStatePagerAdapter {

    private ArrayList<ListItemQuestion> items = new ArrayList<ListItemQuestion>();

    public QuestionFragmentStateAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setItems(ArrayList<ListItemQuestion> items) {
        // The list is replaced, not copied, and notifying makes the pager read getCount again.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Fragments are built only for pages that the state adapter has neither kept nor restored
        // from saved state.
        return QuestionFragment.newInstance(items.get(position), items.size());
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
