/*
 * Validates form input with fixed rules: regexes for mobile and identity card numbers, length and
 * space checks for passwords, an integer range for ages, and null-aware equality. Phone, card and
 * age input is trimmed first; passwords are not, so a leading or trailing space makes them fail.
 */
package zj.health.patient.uitls;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Input checks of the account and form screens.
 */
public final class ValidUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * Only length and the final character are checked, so any 18-character string of 17 digits
     * followed by a digit, X or x passes.
     */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    private ValidUtils() {
        // 工具类
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * A password of 6 to 16 characters without spaces.
     */
    public static boolean isValidPass(String pass) {
        // Length counts UTF-16 chars and only the plain space character is rejected; "abc123"
        // passes, "abc 12" fails.
        return pass != null && pass.length() >= 6 && pass.length() <= 16
                && pass.indexOf(' ') < 0;
    }

    public static boolean isSame(String a, String b) {
        // Two nulls are equal; null and any string, even "", are not.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * An identity card number of 15 digits, or 17 digits and a check digit or X.
     */
    public static boolean isValidIdCard(EditText edit) {
        if (edit == null)
            return false;
        return ID_CARD.matcher(edit.getText().toString().trim()).matches();
    }

    /**
     * An age from 1 to 150.
     */
    public static boolean isValidAge(String age) {
        try {
            // A null age throws inside the try and yields false; " 30 " trims to 30 and passes,
            // "0" and "151" fail.
            int a = Integer.parseInt(age.trim());
            return a >= 1 && a <= 150;
        } catch (Exception e) {
            return false;
        }
    }
}
