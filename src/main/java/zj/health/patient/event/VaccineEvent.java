/*
 * Holds the id and the name of the tapped vaccine.
 */
package zj.health.patient.event;

/**
 * Posted when a vaccine row is tapped.
 */
public class VaccineEvent {
    public long id;
    public String name;

    public VaccineEvent(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
