/*
 * Converts degrees to truncated integer microdegrees and parses decimal text leniently, turning
 * blank, malformed or null input into 0.
 */
package zj.health.patient.uitls;

public final class NumberUtils {

    private NumberUtils() {
        // 工具类
    }

    /**
     * Degrees to microdegrees.
     */
    public static int m(double degrees) {
        // The cast truncates toward zero, so 30.1234567 gives 30123456, and results beyond int
        // range saturate at Integer.MAX_VALUE or MIN_VALUE.
        return (int) (degrees * 1E6);
    }

    /**
     * Parses a double; 0 when s is not a number.
     */
    public static double d(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
