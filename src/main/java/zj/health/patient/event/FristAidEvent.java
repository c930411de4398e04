/*
 * Holds the id and the name of the tapped first-aid topic.
 */
package zj.health.patient.event;

/**
 * Posted when a first-aid row is tapped.
 */
public class FristAidEvent {
    public long id;
    public String name;

    public FristAidEvent(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
