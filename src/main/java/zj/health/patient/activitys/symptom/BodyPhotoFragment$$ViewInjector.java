/*
 * Binds the six views of a BodyPhotoFragment layout to its fields and wires four of them to click
 * handlers. inject looks each view up by id in the given source and throws an
 * IllegalStateException when one is absent. It then casts the view to the field's widget type, and
 * for sex, flip, age and info it installs a listener that forwards the click to the matching
 * fragment method. reset clears the same six fields, so it pairs with inject for the same target.
 */
package zj.health.patient.activitys.symptom;

import android.view.View;

import butterknife.ButterKnife;

import com.lanrelor.zj.myg.patient.R;

public class BodyPhotoFragment$$ViewInjector {
    /**
     * The one view variable is reused for each id. Each lookup is checked before the cast, so a
     * layout without an id fails at once with the field and method named, not with a later
     * NullPointerException.
     */
    public static void inject(ButterKnife.Finder finder, final zj.health.patient.activitys.symptom.BodyPhotoFragment target, Object source) {
        View view;
        view = finder.findById(source, R.id.symptom_sex);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427622' for field 'sex' and method 'changeSex' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.sex = (android.widget.RadioButton) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.changeSex();
                    }
                });
        view = finder.findById(source, R.id.symptom_body_flip);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427624' for field 'flip' and method 'flip' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.flip = (android.widget.Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.flip();
                    }
                });
        view = finder.findById(source, R.id.symptom_age);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427623' for field 'age' and method 'changeAge' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.age = (android.widget.Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        // Unlike the other three handlers, changeAge receives the clicked view,
                        // which it uses as the popup's anchor.
                        target.changeAge(p0);
                    }
                });
        view = finder.findById(source, R.id.info);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427621' for field 'info' and method 'info' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.info = (android.widget.ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.info();
                    }
                });
        // rear and front are only assigned here and get no click listener. Taps on them reach the
        // fragment through the PhotoViewAttacher it creates for each image.
        view = finder.findById(source, R.id.symptom_photo_rear);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427619' for field 'rear' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.rear = (android.widget.ImageView) view;
        view = finder.findById(source, R.id.symptom_photo_front);
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131427620' for field 'front' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.front = (android.widget.ImageView) view;
    }

    /**
     * Only the six fields are cleared. The click listeners set in inject stay on the views.
     */
    public static void reset(zj.health.patient.activitys.symptom.BodyPhotoFragment target) {
        target.sex = null;
        target.flip = null;
        target.age = null;
        target.info = null;
        target.rear = null;
        target.front = null;
    }
}
