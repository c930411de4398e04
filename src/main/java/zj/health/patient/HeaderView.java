/*
 * Controls a screen's header bar (title, left and right buttons, progress indicator) through
 * chainable setters. The left small button finishes the activity and, when needStart is set, opens
 * clazz, which defaults to HomeActivity. setHome, setBackClass and setNeedStart therefore decide
 * whether back also navigates somewhere.
 */
package zj.health.patient;

import android.app.Activity;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.activitys.HomeActivity;
import zj.health.patient.uitls.ActivityUtils;
import zj.health.patient.uitls.ViewUtils;

public final class HeaderView {

    @InjectView(R.id.header_right_large)
    ImageButton rightLarge;
    @InjectView(R.id.header_left_small)
    ImageButton leftSmall;
    @InjectView(R.id.header_title)
    TextView title;
    @InjectView(R.id.header_progress)
    ProgressBar progressBar;
    @InjectView(R.id.header_left_large)
    ImageButton leftLarge;
    @InjectView(R.id.header_right_small)
    ImageButton rightSmall;
    private final Activity currentActivity;

    /**
     * Destination that back opens after finishing, used only when needStart is true.
     */
    private Class<? extends Activity> clazz = HomeActivity.class;
    private boolean needStart;
    public HeaderView(Activity activity) {
        BK.inject(this, activity);
        currentActivity = activity;
    }

    /**
     * goneLeft and goneRight call ViewUtils.setInvisible, while setRightBackgroud and setLoad call
     * ViewUtils.setGone.
     */
    public HeaderView goneLeft(boolean notVisible) {
        ViewUtils.setInvisible(leftSmall, notVisible);
        return this;
    }

    public HeaderView goneRight(boolean notVisible) {
        ViewUtils.setInvisible(rightSmall, notVisible);
        return this;
    }

    public HeaderView setLeftBackgroud(int backgroudResId) {
        leftSmall.setImageResource(backgroudResId);
        return this;
    }

    /**
     * Unlike setRightBackgroudNotShow, this also passes false to ViewUtils.setGone for the button.
     */
    public HeaderView setRightBackgroud(int backgroudResId) {
        rightSmall.setImageResource(backgroudResId);
        ViewUtils.setGone(rightSmall, false);
        return this;
    }

    public HeaderView setRightBackgroudNotShow(int backgroudResId) {
        rightSmall.setImageResource(backgroudResId);
        return this;
    }

    /**
     * The flag is negated: setLoad(true) calls setGone(progressBar, false).
     */
    public HeaderView setLoad(boolean notVisible) {
        ViewUtils.setGone(progressBar, !notVisible);
        return this;
    }

    /**
     * Besides swapping the icon, sets needStart so back opens clazz after finishing.
     */
    public HeaderView setHome() {
        needStart = true;
        leftSmall.setImageResource(R.drawable.ico_header_home);
        return this;
    }

    public HeaderView setBack() {
        leftSmall.setImageResource(R.drawable.ico_header_back);
        return this;
    }

    public HeaderView setTitle(int titleResId) {
        title.setText(titleResId);
        return this;
    }

    public HeaderView setTitle(CharSequence headerTitle) {
        title.setText(headerTitle);
        return this;
    }

    public String getTitle() {
        return title.getText().toString();
    }

    public HeaderView setTitleBackgroud(int id) {
        title.setBackgroundResource(id);
        return this;
    }

    /**
     * Changes only the destination; needStart keeps its value, so back opens it only if setHome or
     * setNeedStart raised the flag.
     */
    public HeaderView setBackClass(Class<Activity> backClass) {
        clazz = backClass;
        return this;
    }


    public HeaderView setBackClass(Class<? extends Activity > clazz, boolean needStart) {
        this.clazz = clazz;
        this.needStart = needStart;
        return this;
    }

    public void setNeedStart(boolean needStart) {
        this.needStart = needStart;
    }

    @OnClick(R.id.header_left_small)
    public void back() {
        currentActivity.finish();
        if (needStart && null != currentActivity) {
            ActivityUtils.startActivity(currentActivity, clazz);
        }
    }

}
