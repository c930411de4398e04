/*
 * Holds the fixed text of one popup entry, set once at construction.
 */
package com.pelvofen.widget.titlepup;

/**
 * One entry of a TitlePopup.
 */
public class ActionItem {

    private final CharSequence mText;

    public ActionItem(CharSequence text) {
        mText = text;
    }

    public CharSequence getText() {
        return mText;
    }
}
