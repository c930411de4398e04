/*
 * Holds the id and the display name of a tapped assay category.
 */
package zj.health.patient.event;

/**
 * Posted when an assay category row is tapped.
 */
public class AssayEvent {
    public long id;
    public String name;

    public AssayEvent(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
