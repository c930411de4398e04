/*
 * Shows one question of a multi-step symptom questionnaire as a page. The question and the total
 * page count arrive as arguments or from saved state. The view shows the title, a "seq/count"
 * position and a checkable list of the question's items. The two buttons post PositionEvents on
 * the shared bus for the hosting activity to act on, so the fragment itself never changes pages
 * and navigation depends on a registered subscriber.
 */
package zj.health.patient.activitys.symptom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.activitys.base.BaseFragment;
import zj.health.patient.adapter.ListItemCheckAdapter;
import zj.health.patient.event.PositionEvent;
import zj.health.patient.model.ListItemQuestion;

public class QuestionFragment extends BaseFragment {
    @InjectView(R.id.list_view) ListView listView;
    @InjectView(R.id.symptom_question_title) TextView title;
    @InjectView(R.id.symptom_question_current) TextView current;
    @InjectView(R.id.last) Button last;
    @InjectView(R.id.next) Button next;
    private ListItemCheckAdapter adapter;
    /**
     * Total number of questions; together with listItemQuestion.seq it decides the button labels
     * and the position carried by navigation events.
     */
    int count;
    ListItemQuestion listItemQuestion;

    /**
     * The "questions" and "count" keys are the same ones onCreate and onSaveInstanceState read and
     * write, so the three must stay in sync.
     */
    public static QuestionFragment newInstance(ListItemQuestion data, int count) {
        QuestionFragment fragment=new QuestionFragment();
        Bundle args=new Bundle();
        args.putParcelable("questions", data);
        args.putInt("count", count);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only on first creation; after a restore the values come from the
        // saved bundle instead.
        if (savedInstanceState == null) {
            Bundle args=getArguments();
            if(args!=null) {
                count=args.getInt("count");
                listItemQuestion=args.getParcelable("questions");
            }
        }else{
            Bundles.restoreInstanceState(this, savedInstanceState);
            count = savedInstanceState.getInt("count");
            listItemQuestion = savedInstanceState.getParcelable("questions");
        }

    }
    /**
     * Built lazily and kept across view recreation, so the check states held by the adapter
     * survive onDestroyView and onCreateView while the fragment instance lives; requires
     * listItemQuestion to be set.
     */
    private void adapter(){
        if(adapter==null) {
            adapter=new ListItemCheckAdapter(getActivity(), listItemQuestion.items);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
        outState.putInt("count", count);
        outState.putParcelable("questions", listItemQuestion);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.layout_fragment_symptom_question, container, false);
        BK.inject(this, view);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title.setText(listItemQuestion.title);
        // seq is 1-based: the first page disables the back button, and the page whose seq equals
        // count labels the forward button as submit. With count 5, seq 1 shows first/next, seq 3
        // shows last/next and seq 5 shows last/submit.
        if(listItemQuestion.seq==1){
            last.setText(R.string.frist);
            last.setBackgroundResource(R.drawable.bg_frist_select);
            last.setEnabled(false);
            next.setText(R.string.next);
        }else if(listItemQuestion.seq==count){
            last.setText(R.string.last);
            next.setText(R.string.submit);
        }else{
            last.setText(R.string.last);
            next.setText(R.string.next);
        }

        // For seq 3 of count 5 this displays "3/5".
        current.setText(String.valueOf(new StringBuilder().append(listItemQuestion.seq).append("/").append(count)));
        adapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row clicks go to the adapter together with the row view, and the adapter handles
                // the check state.
                adapter.update(position, view);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields once the view hierarchy is gone.
        BK.reset(this);
    }

    @OnClick(R.id.next)
    public void next(){
        // Posts the 1-based position of the following question; on the last page this is count+1,
        // which the listening activity treats as past the end.
        BusProvider.getInstance().post(new PositionEvent(listItemQuestion.seq+1, count));
    }

    @OnClick(R.id.last)
    public void last(){
        // Posts the previous 1-based position; the button is disabled on seq 1, so the value is
        // normally at least 1.
        BusProvider.getInstance().post(new PositionEvent(listItemQuestion.seq-1, count));
    }
}
