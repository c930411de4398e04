package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.List;

import zj.health.patient.AppContext;
import zj.health.patient.BK;
import zj.health.patient.model.ListItemHistoryAirQuestionModel;

/**
 * Lists a user's past questions, one row per ListItemHistoryAirQuestionModel, showing doctor name,
 * time and a description that depends on status. The constructor resolves four colors from the
 * Context into static fields that every ViewHolder reads. An adapter must therefore be built
 * before any row binds, and each new adapter overwrites these colors for all holders. The status
 * string drives three things together: the description text and color in init, the row background,
 * and isEnabled, which turns off rows whose status is "4".
 */
public class ListItemAirQuestionHistoryAdapter
        extends FactoryAdapter<ListItemHistoryAirQuestionModel> {

    /**
     * Shared by every instance of the adapter and assigned only in the constructor. COLOR_TYPE_2
     * through COLOR_TYPE_4 follow the same rule.
     */
    public static int COLOR_TYPE_1;

    public static int COLOR_TYPE_2;

    public static int COLOR_TYPE_3;

    public static int COLOR_TYPE_4;

    public ListItemAirQuestionHistoryAdapter(Context context,
            List<ListItemHistoryAirQuestionModel> datas) {
        super(context, datas);
        COLOR_TYPE_1 = context.getResources().getColor(R.color.black);
        COLOR_TYPE_2 = context.getResources().getColor(R.color.color_type_login_unselect);
        COLOR_TYPE_3 = context.getResources().getColor(R.color.checkbox_uncheck);
        COLOR_TYPE_4 = context.getResources().getColor(R.color.color_type_logout_unselect);

    }

    @Override
    protected ViewHolderFactory<ListItemHistoryAirQuestionModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    public boolean isEnabled(int position) {
        ListItemHistoryAirQuestionModel item = getItem(position);
        // Only status "4" disables a row. A null or any other status leaves the row enabled,
        // because equals is called on the constant.
        return !"4".equals(item.status);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_air_dept_history;
    }

    static class ViewHolder implements ViewHolderFactory<ListItemHistoryAirQuestionModel> {

        @InjectView(R.id.doctor_name)
        TextView name;

        @InjectView(R.id.doctor_time)
        TextView time;

        @InjectView(R.id.doctor_des)
        TextView des;

        @InjectView(R.id.list_status)
        View listStatus;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(ListItemHistoryAirQuestionModel item,
                int position,
                FactoryAdapter<ListItemHistoryAirQuestionModel> adapter) {
            name.setText(item.doc_name);
            time.setText(item.time);
            // Status "1" and "3" show fixed strings and "2" shows the question itself in
            // COLOR_TYPE_1. Anything else, including "4" and null, falls through to the status_2
            // string in COLOR_TYPE_3.
            if ("1".equals(item.status)) {
                des.setTextColor(COLOR_TYPE_2);
                des.setText(AppContext.getAppContext()
                        .getString(R.string.user_air_question_status_1));
            } else if ("2".equals(item.status)) {
                des.setTextColor(COLOR_TYPE_1);
                des.setText(item.question);
            } else if ("3".equals(item.status)) {
                des.setTextColor(COLOR_TYPE_4);
                des.setText(AppContext.getAppContext()
                        .getString(R.string.user_air_question_status_3));
            } else {
                des.setTextColor(COLOR_TYPE_3);
                des.setText(AppContext.getAppContext()
                        .getString(R.string.user_air_question_status_2));
            }
            // The background follows the same rule as isEnabled: status "4" rows get the selected
            // square drawable and all others get the selector.
            if ("4".equals(item.status)) {
                listStatus.setBackgroundResource(R.drawable.bg_list_square_select);
            } else {
                listStatus.setBackgroundResource(R.drawable.btn_square_single_selector);
            }
        }
    }
}
