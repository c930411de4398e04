/*
 * Lists places that were already found elsewhere and makes no request of its own. newInstance
 * copies the given rows into datas, and onActivityCreated wraps them in a
 * ListItemHospitalPeriheryAdapter and sets the text shown when the list is empty. A tap posts the
 * tapped place's latitude and longitude as a LocationEvent for listeners on the bus.
 */
package zj.health.patient.activitys.hospital.navigation;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;

import zj.health.patient.BusProvider;
import zj.health.patient.adapter.ListItemHospitalPeriheryAdapter;
import zj.health.patient.event.LocationEvent;
import zj.health.patient.model.ListItemHospitalPeriheryModel;

/**
 * List of the places found by a map search around a centre. Tapping a row posts a LocationEvent
 * with the place's E6 coordinates on the shared bus.
 */
public class HospitalMapListFragment extends ListFragment {

    /**
     * Final, and filled only in newInstance; the adapter set in onActivityCreated shows this same
     * list.
     */
    private final ArrayList<ListItemHospitalPeriheryModel> datas = new ArrayList<ListItemHospitalPeriheryModel>();
    int type;
    GeoPoint center;

    /**
     * The list is copied, because the caller refills its own list on the next search. The centre
     * is not parcelable, so it is kept in a field.
     */
    public static HospitalMapListFragment newInstance(ArrayList<ListItemHospitalPeriheryModel> list, int type, GeoPoint center) {
        HospitalMapListFragment f = new HospitalMapListFragment();
        // A null list leaves the fragment empty, so it shows the empty text.
        if (list != null) {
            f.datas.addAll(list);
        }
        f.type = type;
        f.center = center;
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(getString(R.string.baidu_no_data));
        setListAdapter(new ListItemHospitalPeriheryAdapter(getActivity(), datas));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // getActivity() is null once the fragment is detached, and then no event is posted.
        if (getActivity() != null) {
            ListItemHospitalPeriheryModel model = (ListItemHospitalPeriheryModel) l.getItemAtPosition(position);
            BusProvider.getInstance().post(new LocationEvent(model.latitude, model.longitude));
        }
    }
}
