/*
 * DepartClassFragment posts one of these with the tapped department's id and name.
 */
package zj.health.patient.event;

/**
 * Posted when a department row is tapped.
 */
public class DepartEvent {
    public long id;
    public String name;

    public DepartEvent(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
