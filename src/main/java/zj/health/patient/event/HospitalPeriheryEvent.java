/*
 * Two shapes share one class. The status constructor leaves datas null and flag 0, and the data
 * constructor leaves isEmpty false and status 0.
 */
package zj.health.patient.event;

import java.util.List;

import zj.health.patient.model.ListItemHospitalPeriheryModel;

/**
 * Result of a nearby-places search: either a status (status 0 = places found) or the places of one
 * category (flag 1-4).
 */
public class HospitalPeriheryEvent {
    /**
     * Set only by the status constructor.
     */
    public boolean isEmpty;
    public int status;
    public List<ListItemHospitalPeriheryModel> datas;
    public int flag;

    public HospitalPeriheryEvent(boolean isEmpty, int status) {
        this.isEmpty = isEmpty;
        this.status = status;
    }

    public HospitalPeriheryEvent(List<ListItemHospitalPeriheryModel> datas, int flag) {
        this.datas = datas;
        this.flag = flag;
    }
}
