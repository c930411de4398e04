/*
 * Offers a blank-text test that treats null the same as empty or whitespace-only strings.
 */
package zj.health.patient.uitls;

public final class StringUtil {

    private StringUtil() {
        // 工具类
    }

    /**
     * true for null, "" or blanks only.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
