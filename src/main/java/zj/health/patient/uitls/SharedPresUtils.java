/*
 * Reads and writes the symptom sex and age values in the private preferences file symptom_info.
 * With nothing saved, sex reads as true and age as "16".
 */
package zj.health.patient.uitls;

import android.content.Context;

public final class SharedPresUtils {

	public static boolean getSymptomSex(Context context) {
		return context.getSharedPreferences("symptom_info", 0).getBoolean(
				"symptom_sex", true);
	}

	public static String getSymptomAge(Context context) {
		return context.getSharedPreferences("symptom_info", 0).getString(
				"symptom_age", "16");
	}

	public static void saveSymptomSex(Context context, boolean isMan) {
		// commit writes synchronously, and its boolean result is ignored.
		context.getSharedPreferences("symptom_info", 0).edit()
				.putBoolean("symptom_sex", isMan).commit();

	}

	public static void saveSymptomAge(Context context, String age) {
		context.getSharedPreferences("symptom_info", 0).edit()
				.putString("symptom_age", age).commit();
	}
}
