/*
 * Lets the user pick a body area, toggling one container between a photo-based body fragment and a
 * BodyFragment each time the header's right button is clicked. When a BodyEvent arrives on the bus
 * while the activity is resumed, it opens PossibleSymptomListActivity with the event's id and
 * name.
 */
package zj.health.patient.activitys.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;

import butterknife.OnClick;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.squareup.otto.Subscribe;
import com.lanrelor.zj.myg.patient.R;

import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;
import zj.health.patient.event.BodyEvent;
import zj.health.patient.fragment.BodyFragment;

public class SymptomCheckActivity extends BaseFragmentActivity {
    /**
     * Which fragment the next change() shows: 0 means the photo fragment and 1 the BodyFragment;
     * change() flips it after each swap.
     */
    int type;
    private BodyPhotoFragment bodyPhotoFragment;
    private BodyFragment bodyFragment;
    private HeaderView headerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        BK.inject(this);
        Bundles.restoreInstanceState(this, savedInstanceState);
        // headerView must be set before change(), which updates its right button icon.
        headerView=new HeaderView(this).setTitle(R.string.symptom_title);
        change();
    }

    /**
     * Starting from type 0, the first call shows the photo fragment and sets type to 1, the next
     * click shows the BodyFragment and sets type to 0, and so on; each fragment is created once
     * and then reused.
     */
    private void change() {
        if(type==0) {
            if (bodyPhotoFragment == null) {
                bodyPhotoFragment = BodyPhotoFragment.newIntance();
            }
            replace(bodyPhotoFragment, false);
            type = 1;
            headerView.setRightBackgroud(R.drawable.ico_right_more);
        }else{
            if(bodyFragment==null){
                bodyFragment=BodyFragment.newInstance(1);
            }
            replace(bodyFragment, false);
            type=0;
            headerView.setRightBackgroud(R.drawable.ico_symptom_photo);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }
    /**
     * Both calls here pass isBack false, so swaps are not added to the back stack and Back leaves
     * the activity rather than undoing a toggle.
     */
    private void replace(Fragment fragment, boolean isBack){
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.list_container, fragment);
        if(isBack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }
    @OnClick(R.id.header_right_small)
    public void right(ImageButton button){
        change();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }
    @Subscribe
    public void onItemOnClick(BodyEvent event){
        // event.id and event.name become the "class_id" and "class_name" extras.
        Intent intent=new Intent(this, PossibleSymptomListActivity.class);
        intent.putExtra("class_id", event.id);
        intent.putExtra("class_name", event.name);
        startActivity(intent);
    }

}
