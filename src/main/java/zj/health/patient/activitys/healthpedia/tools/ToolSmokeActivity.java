/*
 * Runs a self-test: it reads a time and a count as text, checks and parses them, and weights them
 * by the level picked with three radio buttons. The computed figure is joined with three resource
 * titles into one string, which ToolResultActivity receives as the "result" extra. View fields
 * must be bound in onCreate before submit can run, and init must fill the static titles first.
 */
package zj.health.patient.activitys.healthpedia.tools;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.uitls.SimpleResGeter;
import zj.health.patient.uitls.Toaster;

public class ToolSmokeActivity extends BaseActivity {

    /**
     * Filled by init on every onCreate. Being static, the three titles are shared by all instances
     * and hold whatever was loaded last.
     */
    private static String SMOKE_TITLE_1;
    private static String SMOKE_TITLE_2;
    private static String SMOKE_TITLE_3;

    @InjectView(R.id.tool_smoke_edt_time)
    EditText edtTime;
    @InjectView(R.id.tool_smoke_edt_acount)
    EditText edtAcount;

    @InjectView(R.id.tool_smoke_ra_h)
    RadioButton radioHigh;
    @InjectView(R.id.tool_smoke_ra_n)
    RadioButton radioNormal;
    @InjectView(R.id.tool_smoke_ra_l)
    RadioButton radioLow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tool_smoke);

        BK.inject(this);
        // Loads the titles before any click can reach submit, which concatenates them.
        init();
        new HeaderView(this)
                .setTitle(getString(R.string.tool_smoke_selftest));
    }

    private void init() {
        SMOKE_TITLE_1 = SimpleResGeter.getString(this, R.string.tool_smoke_result_title_1);
        SMOKE_TITLE_2 = SimpleResGeter.getString(this, R.string.tool_smoke_result_title_2);
        SMOKE_TITLE_3 = SimpleResGeter.getString(this, R.string.tool_smoke_result_title_3);
    }

    @OnClick(R.id.submit)
    public void submit(){
        // Both inputs are trimmed, so text made only of spaces counts as empty.
        String time = edtTime.getText().toString().trim();
        String acount = edtAcount.getText().toString().trim();
        // Checks run in order (missing time, then missing count) and only the first failing one
        // shows its message.
        if (time.length() == 0) {
            Toaster.showLong(this, R.string.tool_smoke_input_notime);
        }else if (acount.length() == 0){
            Toaster.showLong(this, R.string.tool_smoke_input_noacount);
        }else {
            // Text such as "." or "-" passes the empty checks but is no number: it shows the range
            // message and stops.
            Float timeF;
            try {
                timeF = Float.parseFloat(time);
            } catch (NumberFormatException e) {
                Toaster.showLong(this, R.string.tool_smoke_input_wrongtime);
                return;
            }
            Float acountF;
            try {
                acountF = Float.parseFloat(acount);
            } catch (NumberFormatException e) {
                Toaster.showLong(this, R.string.tool_smoke_input_wrongacount_1);
                return;
            }
            // Time is accepted from 0 to 90 inclusive and count from 0 to 60 inclusive, each limit
            // with its own message.
            if (timeF> 90 || timeF < 0) {
                Toaster.showLong(this, R.string.tool_smoke_input_wrongtime);
            }
            if (acountF < 0) {
                Toaster.showLong(this, R.string.tool_smoke_input_wrongacount_1);
            }
            if (acountF> 60) {
                Toaster.showLong(this, R.string.tool_smoke_input_wrongacount_2);
            }

            // Stays 1 when no radio button is checked. If more than one reports checked, the later
            // test wins: low over normal over high.
            int tarcontentLv = 1;
            if (radioHigh.isChecked()) tarcontentLv = 11;
            if (radioNormal.isChecked()) tarcontentLv = 7;
            if (radioLow.isChecked()) tarcontentLv = 5;

            // Evaluated left to right in float. For example, time 10, count 20 and high (11) give
            // 10*365=3650, *20=73000, /60≈1216.67, *11≈13383.33, /24≈557.64.
            Float reF = timeF * 365 * acountF / 60 * tarcontentLv / 24;

            // reF is printed with Float's own toString, so the figure is not rounded to a fixed
            // number of decimals.
            String resString = SMOKE_TITLE_1 + SMOKE_TITLE_2 + reF + SMOKE_TITLE_3;

            Intent intent = new Intent(this, ToolResultActivity.class);
            intent.putExtra("result", resString);
            startActivity(intent);
        }
    }
}
