/*
 * Shows a male or female body drawing, front and rear, and turns a tap on it into a BodyEvent
 * posted on the shared bus. onCreate prepares the age popup and the tip dialog. onViewCreated
 * wraps both images in a PhotoViewAttacher and calls changeSex, which loads the drawables and the
 * polygon area lists that onPhotoTap tests against. The sex is saved in onPause and the age as
 * soon as it is picked, and both are read back when the view is created.
 */
package zj.health.patient.activitys.symptom;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.imagemap.AnimationAply;
import com.pelvofen.widget.imagemap.ParseMap;
import com.pelvofen.widget.imagemap.PolyArea;
import com.pelvofen.widget.titlepup.ActionItem;
import com.pelvofen.widget.titlepup.TitlePopup;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

import zj.health.patient.AppConfig;
import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.activitys.base.BaseFragment;
import zj.health.patient.event.BodyEvent;
import zj.health.patient.uitls.BitmapUtils;
import zj.health.patient.uitls.SharedPresUtils;
import zj.health.patient.uitls.UIHelper;

public class BodyPhotoFragment extends BaseFragment implements PhotoViewAttacher.OnPhotoTapListener, TitlePopup.OnItemOnClickListener,
        DialogInterface.OnClickListener {

    /**
     * Polygon areas for the front (u) and rear (d) image of the current sex; both lists are
     * replaced on every changeSex call.
     */
    private ArrayList<PolyArea> mAreaListu = null;
    private ArrayList<PolyArea> mAreaListd = null;

    // man
    private BitmapDrawable mdown = null;
    private BitmapDrawable mup = null;

    // women
    private BitmapDrawable wdown = null;
    private BitmapDrawable wup = null;

    @InjectView(R.id.symptom_sex)
    RadioButton sex;
    @InjectView(R.id.symptom_body_flip)
    Button flip;
    @InjectView(R.id.symptom_age)
    Button age;
    @InjectView(R.id.info)
    ImageView info;
    @InjectView(R.id.symptom_photo_rear)
    ImageView rear;
    @InjectView(R.id.symptom_photo_front)
    ImageView front;

    private PhotoViewAttacher mAttacherFront;
    private PhotoViewAttacher mAttacherRear;
    /**
     * True while the male drawings are shown; saved in onPause and read back in onViewCreated.
     */
    private boolean isMan;
    private TitlePopup popup;
    private String[] ages;
    /**
     * Format string filled with the age, both for the saved value and for a newly picked one.
     */
    private String ageText;
    Dialog SystemInfo;

    public static BodyPhotoFragment newIntance() {
        return new BodyPhotoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ageText = getActivity().getString(R.string.age);
        ages = getActivity().getResources().getStringArray(R.array.symptom_ages);
        // The popup lists the strings of symptom_ages, and onItemClick turns an item's position
        // into an age, so the array order must match that mapping.
        popup = new TitlePopup(getActivity(), R.layout.layout_symptom_age);
        popup.setItemOnClickListener(BodyPhotoFragment.this);
        popup.setDirection(4);
        popup.setListresId(R.id.list_view);
        popup.setItemLayoutId(R.layout.list_item_symptom_age);
        popup.setItemContentId(R.id.symptom_list_item_age);
        popup.addActions(ages);

        SystemInfo = UIHelper.SystemInfo(getActivity(), R.string.symptom_tips, this);
        String flag = AppConfig.getInstance(getActivity()).get("system_tip");
        // The tip shows when nothing is stored yet or when the negative button last stored "1".
        // The positive button stores "0", which suppresses it.
        if (flag == null || "1".equals(flag)) {
            SystemInfo.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_symptom_body_photo, container, false);
        BK.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isMan = SharedPresUtils.getSymptomSex(getActivity());

        // inverted here because changeSex() below toggles it back to the saved value
        isMan = !isMan;

        // Taps on either image go to onPhotoTap. Which area list is searched depends on which
        // image is visible, not on which attacher fired.
        mAttacherFront = new PhotoViewAttacher(front);
        mAttacherRear = new PhotoViewAttacher(rear);

        // Lets attach some listeners, not required though!
        mAttacherFront.setOnPhotoTapListener(this);
        mAttacherRear.setOnPhotoTapListener(this);

        changeSex();
        // Shows the saved age with the same format string that onItemClick uses.
        age.setText(String.format(ageText, SharedPresUtils.getSymptomAge(getActivity())));
    }

    @OnClick(R.id.info)
    public void info() {
        SystemInfo.show();
    }

    @OnClick(R.id.symptom_body_flip)
    public void flip() {
        // onPhotoTap uses this same visibility test to choose between mAreaListu and mAreaListd.
        if (front.getVisibility() == View.VISIBLE) {
            // front to rear
            AnimationAply.applyRotation(mAttacherFront, mAttacherRear, 0, -90);
            flip.setBackgroundResource(R.drawable.btn_rotate);
        } else {
            // rear to front
            AnimationAply.applyRotation(mAttacherRear, mAttacherFront, 0, 90);
            flip.setBackgroundResource(R.drawable.btn_rotate_1);
        }
    }

    @OnClick(R.id.symptom_age)
    public void changeAge(View v) {
        popup.show(v, v);
    }

    @OnClick(R.id.symptom_sex)
    public void changeSex() {
        // Toggles the sex, switching to the male set when isMan is false and to the female set
        // otherwise. The drawables and area XML are loaded again on each switch. The new drawables
        // are set on both images before the other sex's bitmaps are recycled, so at that point the
        // images no longer reference them.
        if (!isMan) {
            // man
            isMan = true;
            sex.setChecked(isMan);
            mup = BitmapUtils.loadLowDrawable(getActivity(), R.drawable.man_body_up);
            mdown = BitmapUtils.loadLowDrawable(getActivity(), R.drawable.man_body_down);
            front.setImageDrawable(mup);
            rear.setImageDrawable(mdown);

            BitmapUtils.recycle(wup);
            BitmapUtils.recycle(wdown);

            mAreaListu = ParseMap.parsePoly(getActivity(), R.xml.man_up);
            mAreaListd = ParseMap.parsePoly(getActivity(), R.xml.man_down);
        } else {
            // women
            isMan = false;
            sex.setChecked(isMan);
            wup = BitmapUtils.loadLowDrawable(getActivity(), R.drawable.women_body_up);
            wdown = BitmapUtils.loadLowDrawable(getActivity(), R.drawable.women_body_down);

            front.setImageDrawable(wup);
            rear.setImageDrawable(wdown);

            BitmapUtils.recycle(mup);
            BitmapUtils.recycle(mdown);

            mAreaListu = ParseMap.parsePoly(getActivity(), R.xml.women_up);
            mAreaListd = ParseMap.parsePoly(getActivity(), R.xml.women_down);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The age is saved at selection time in onItemClick; the sex is saved only here.
        SharedPresUtils.saveSymptomSex(getActivity(), isMan);
        if (popup != null && popup.isShowing())
            popup.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BK.reset(this);
        // All four drawables are recycled because either set may have been loaded during this
        // view's life.
        BitmapUtils.recycle(wup);
        BitmapUtils.recycle(wdown);
        BitmapUtils.recycle(mup);
        BitmapUtils.recycle(mdown);
        mAttacherFront = null;
        mAttacherRear = null;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        // The tap arrives as fractions of the image size, and scaling by 319 and 580 puts it in
        // the coordinates the polygon areas are tested in. For example, a tap at (0.5, 0.5) is
        // tested as (159.5, 290).
        float xPercentage = x * 319;
        float yPercentage = y * 580;
        boolean b = false;
        PolyArea tp = null;
        ArrayList<PolyArea> ml;
        if (front.getVisibility() == View.VISIBLE) {
            ml = mAreaListu;
        } else {
            ml = mAreaListd;
        }
        // The loop stops at the first area containing the point, so where areas overlap, list
        // order decides. tp ends up as the last area tested, but it is used only when b is true,
        // which makes it the matching area. A tap outside every area, or an empty list, posts
        // nothing.
        for (PolyArea p : ml) {
            b = p.isInArea(xPercentage, yPercentage);
            tp = p;
            if (b) {
                break;
            }
        }

        if (b) {
            BodyEvent departEvent = new BodyEvent(tp.id, tp.name);
            BusProvider.getInstance().post(departEvent);
        }
    }

    @Override
    public void onItemClick(ActionItem item, int position) {
        // The position maps directly to the age: position 0 shows and saves 16, and position 10
        // saves 26.
        age.setText(String.format(ageText, String.valueOf(position + 16)));
        SharedPresUtils.saveSymptomAge(getActivity(), String.valueOf(position + 16));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button, such as a neutral one, leaves the stored flag as it was.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            AppConfig.getInstance(getActivity()).set("system_tip", "0");
        } else if (DialogInterface.BUTTON_NEGATIVE == which) {
            AppConfig.getInstance(getActivity()).set("system_tip", "1");
        }
    }
}
