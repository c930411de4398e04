/*
 * Creates dialogs that all use the tip title and are returned without being shown. Most pair a
 * message resource with a cancel button that only dismisses and an ok button that runs the
 * caller's listener; SystemInfo and dialogInfo vary that layout. None set cancelability, so back
 * dismisses them without calling the listener.
 */
package zj.health.patient.uitls;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanrelor.zj.myg.patient.R;

public final class UIHelper {

	public static Dialog exit(Context context, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder b = new AlertDialog.Builder(context);

		b.setTitle(R.string.tip);
		b.setMessage(R.string.tip_register);
		// Passing null here means the cancel button closes the dialog without any callback.
		b.setNegativeButton(R.string.tip_cancel, null);
		b.setPositiveButton(R.string.tip_ok, listener);
		Dialog d = b.create();

		return d;
	}

	public static Dialog cancel(Context context, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder b = new AlertDialog.Builder(context);

		b.setTitle(R.string.tip);
		b.setMessage(R.string.tip_register_2);
		b.setNegativeButton(R.string.tip_cancel, null);
		b.setPositiveButton(R.string.tip_ok, listener);
		Dialog d = b.create();

		return d;
	}

	/**
	 * exit1 and cancel mirror exit, using the tip_register_1 and tip_register_2 messages.
	 */
	public static Dialog exit1(Context context, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder b = new AlertDialog.Builder(context);

		b.setTitle(R.string.tip);
		b.setMessage(R.string.tip_register_1);
		b.setNegativeButton(R.string.tip_cancel, null);
		b.setPositiveButton(R.string.tip_ok, listener);
		Dialog d = b.create();

		return d;
	}

	/**
	 * Same layout as exit with the tip_ccb_pay message; bank_icbc and pay differ only in their
	 * message resource.
	 */
	public static Dialog bank(Context context, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder b = new AlertDialog.Builder(context);

		b.setTitle(R.string.tip);
		b.setMessage(R.string.tip_ccb_pay);
		b.setNegativeButton(R.string.tip_cancel, null);
		b.setPositiveButton(R.string.tip_ok, listener);
		Dialog d = b.create();

		return d;
	}

	public static Dialog bank_icbc(Context context, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder b = new AlertDialog.Builder(context);

		b.setTitle(R.string.tip);
		b.setMessage(R.string.tip_icbc_pay);
		b.setNegativeButton(R.string.tip_cancel, null);
		b.setPositiveButton(R.string.tip_ok, listener);
		Dialog d = b.create();

		return d;
	}

	public static Dialog pay(Context context, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder b = new AlertDialog.Builder(context);

		b.setTitle(R.string.tip);
		b.setMessage(R.string.tip_ccb_pay_1);
		b.setNegativeButton(R.string.tip_cancel, null);
		b.setPositiveButton(R.string.tip_ok, listener);
		Dialog d = b.create();

		return d;
	}

	public static Dialog getPass(Context context, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder b = new AlertDialog.Builder(context);

		b.setTitle(R.string.tip);
		b.setMessage(R.string.tip_find_pass);
		b.setNegativeButton(R.string.tip_cancel, null);
		b.setPositiveButton(R.string.tip_ok, listener);
		Dialog d = b.create();

		return d;
	}

	/**
	 * Both buttons receive the same listener, so it must tell them apart by its which argument:
	 * BUTTON_POSITIVE for tip_none and BUTTON_NEGATIVE for tip_know.
	 */
	public static Dialog SystemInfo(Context context, int resId, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder b = new AlertDialog.Builder(context);

		b.setTitle(R.string.tip);
		b.setMessage(resId);
		b.setNegativeButton(R.string.tip_know, listener);
		b.setPositiveButton(R.string.tip_none, listener);
		Dialog d = b.create();

		return d;
	}

	/**
	 * Takes a ready string instead of a resource id and offers only the ok button, which runs the
	 * listener.
	 */
	public static Dialog dialogInfo(Context context, String string, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder b = new AlertDialog.Builder(context);

		b.setTitle(R.string.tip);
		b.setMessage(string);
		b.setPositiveButton(R.string.tip_ok, listener);
		Dialog d = b.create();

		return d;
	}

}
