/*
 * Holds the id and the name of the tapped doctor.
 */
package zj.health.patient.event;

/**
 * Posted when a doctor row is tapped.
 */
public class DoctorEvent {
    public long id;
    public String name;

    public DoctorEvent(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
