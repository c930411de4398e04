/*
 * Shows possible-symptom models as single-line rows, one per model, in the list_item_singel_key
 * layout. FactoryAdapter inflates that layout and asks createFactory for a holder. The holder
 * binds its key view through BK and writes the model's symptom into it on each init.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.model.ListItemPossibleSymptomModel;

public class ListItemPossibleSymptomAdapter extends FactoryAdapter<ListItemPossibleSymptomModel> {
    public ListItemPossibleSymptomAdapter(Context context, List<ListItemPossibleSymptomModel> datas) {
        super(context, datas);
    }

    @Override
    protected ViewHolderFactory<ListItemPossibleSymptomModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_singel_key;
    }

    static class ViewHolder extends ViewHolderFactoryAdapter<ListItemPossibleSymptomModel> {

        @InjectView(R.id.list_item_single_key_text)
        TextView key;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(ListItemPossibleSymptomModel e) {
            // Rewritten on every bind, so a recycled row never keeps an earlier symptom.
            key.setText(e.symptom);
        }
    }

}
