/*
 * Both fields are plain ints. With a count of 5, position 5 still shows a question and only 6 or
 * more goes past the end.
 */
package zj.health.patient.event;

/**
 * Asks the questionnaire to show question seq "position" of "count"; past count means submit.
 */
public class PositionEvent {
    public int position;
    public int count;

    public PositionEvent(int position, int count) {
        this.position = position;
        this.count = count;
    }
}
