/*
 * Holds an option id and whether that option is now checked, so a receiver can add or drop it.
 */
package zj.health.patient.event;

/**
 * Posted when a question option is toggled; isCheck is the new state.
 */
public class CheckEvent {
    public long id;
    public boolean isCheck;

    public CheckEvent(long id, boolean isCheck) {
        this.id = id;
        this.isCheck = isCheck;
    }
}
