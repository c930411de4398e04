/*
 * Groups the event classes posted on the shared bus; they carry no data, only their type reaches
 * subscribers.
 */
package zj.health.patient;

/**
 * Events posted on {@link BusProvider}.
 */
public final class Events {

    private Events() {
    }

    /**
     * The home banner list was fetched and stored.
     */
    public static class HeaderSuccessEvent {
        public HeaderSuccessEvent() {
        }
    }
}
