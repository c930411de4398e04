/*
 * Lists ListItemQuestionItem choices, and each row shows the item's content text and a check view.
 * update flips an item's isCheck flag and posts a CheckEvent with the item's id and new state on
 * the shared bus. It then rebinds the given row view through a new ViewHolder, so the change shows
 * without refreshing the whole list.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.fonts.CheckableFontTextView;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.event.CheckEvent;
import zj.health.patient.model.ListItemQuestionItem;

public class ListItemCheckAdapter extends FactoryAdapter<ListItemQuestionItem> {
    public ListItemCheckAdapter(Context context, List<ListItemQuestionItem> datas) {
        super(context, datas);
    }

    @Override
    protected ViewHolderFactory<ListItemQuestionItem> createFactory(View view) {
        return new ViewHolder(view);
    }

    public void update(int position, View view) {
        ListItemQuestionItem item = getItem(position);
        // The flag is changed on the item itself, so later binds of this position see the new
        // state too.
        item.isCheck = !item.isCheck;
        BusProvider.getInstance().post(new CheckEvent(item.id, item.isCheck));
        // The caller must pass the view currently showing this position. Injecting into that view
        // again finds the same child views that init then updates.
        ViewHolder holder = new ViewHolder(view);
        holder.init(item);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_check;
    }

    static class ViewHolder extends ViewHolderFactoryAdapter<ListItemQuestionItem> {

        @InjectView(R.id.list_item_check_text)
        TextView text;

        @InjectView(R.id.list_item_check)
        CheckableFontTextView check;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(ListItemQuestionItem e) {
            text.setText(e.content);
            // A checked item disables the check view and an unchecked item enables it, so isCheck
            // shows up as the enabled state.
            if (e.isCheck) {
                check.setEnabled(false);
            } else {
                check.setEnabled(true);
            }
        }
    }
}
