/*
 * BodyFragment posts one of these with the tapped row's id and name, and both fields are set once
 * here.
 */
package zj.health.patient.event;

/**
 * Posted when a body part is picked; id and name become the class_id/class_name extras.
 */
public class BodyEvent {
    public long id;
    public String name;

    public BodyEvent(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
