/*
 * Holds the plain event classes that screens post and subscribe to on the shared bus; each carries
 * only public fields set once in its constructor, and receivers read those fields directly.
 */
package com.lanrelor.basichosptial;

/**
 * Events of the booking and account screens, posted on the shared bus (BusProvider).
 */
public final class Events {

    /**
     * The private constructor keeps Events a namespace only, so no instance of it is ever made.
     */
    private Events() {
    }

    /**
     * An account change (register, password, profile) went through on the server.
     */
    public static class RegisterSuccessEvent {
        public RegisterSuccessEvent() {
        }
    }

    /**
     * A department was picked in the booking department list.
     */
    public static class RegisterDepartEvent {
        public String dept_name;
        public String dept_code;

        public RegisterDepartEvent(String dept_name, String dept_code) {
            this.dept_name = dept_name;
            this.dept_code = dept_code;
        }
    }

    /**
     * A doctor group was opened that has no schedule rows yet; asks for that doctor's schedules.
     */
    public static class OnUpdateDoctorEvents {
        public int position;
        public String doctor_name;

        /**
         * position and doctor_name are stored as given; neither is checked for range or null here.
         */
        public OnUpdateDoctorEvents(int position, String doctor_name) {
            this.position = position;
            this.doctor_name = doctor_name;
        }
    }
}
