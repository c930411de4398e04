/*
 * A plain holder for one tapped place's coordinates, kept in E6 units; for example, 30.25 degrees
 * is stored as 30250000.
 */
package zj.health.patient.event;

/**
 * Posted when a place of the nearby list is tapped; the values are E6 coordinates.
 */
public class LocationEvent {
    public double latitude;
    public double longitude;

    public LocationEvent(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
