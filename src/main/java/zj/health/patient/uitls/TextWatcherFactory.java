/*
 * Keeps a submit button's enabled state in step with a set of edit fields. Every added edit gets
 * one shared watcher whose afterTextChanged reruns valid, and setSubmit runs valid once so the
 * button starts in the right state. valid disables the button as soon as one edit is blank and
 * returns the same verdict to callers.
 */
package zj.health.patient.uitls;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Enables the submit button only while every added edit holds text.
 */
public class TextWatcherFactory {

    private final ArrayList<EditText> edits = new ArrayList<EditText>();
    private Button submit;

    /**
     * One instance is shared by all edits, so a change in any of them rechecks every edit, not
     * just the one that changed.
     */
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            valid();
        }
    };

    public TextWatcherFactory() {
    }

    public TextWatcherFactory addEdit(EditText edit) {
        edits.add(edit);
        // Adding an edit does not recheck by itself; the button reflects the new edit only after
        // the next text change or setSubmit.
        edit.addTextChangedListener(watcher);
        return this;
    }

    public void setSubmit(Button submit) {
        this.submit = submit;
        valid();
    }

    /**
     * Rechecks the edits and enables or disables the submit button.
     */
    public boolean valid() {
        boolean full = true;
        for (EditText edit : edits) {
            // Whitespace-only text counts as empty, so an edit holding "  " keeps the button
            // disabled.
            if (edit.getText().toString().trim().length() == 0) {
                full = false;
                break;
            }
        }
        // Before setSubmit the check still runs and returns its result but touches no button.
        if (submit != null)
            submit.setEnabled(full);
        return full;
    }
}
