/*
 * Keeps a text value and a cached HTML-parsed form of it, with contentType marking HTML input.
 */
package zj.health.patient.model;

import android.text.Html;
import android.text.Spanned;

public class DetailModel extends TypeModel {
    public String text;
    public Spanned htmlText;

    public int contentType;

    /**
     * Parses text as HTML on first call and caches the result, so later calls return the same
     * Spanned.
     */
    public Spanned getContent() {
        if (htmlText == null)
            htmlText = Html.fromHtml(text);

        return htmlText;
    }

    public String getText() {
        return text;
    }

    public void format() {
        if (htmlText == null)
            htmlText = Html.fromHtml(text);
    }

    public void setText(String text) {
        setText(text, false);
    }

    public void setText(String text, boolean isHtml) {
        this.text = text;

        // Only HTML input sets contentType to 1 and parses at once; plain text leaves contentType
        // as it was.
        if (isHtml) {
            this.contentType = 1;
            format();
        }
    }
}
