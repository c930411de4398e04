/*
 * Holds one category row's id, text and optional icon exactly as passed;
 * ArrayResLoadUitls.loadCategoryRes builds these from resource arrays.
 */
package zj.health.patient.model;

import android.graphics.drawable.Drawable;

/**
 * One category row built from resource arrays; ico is null when no image array is given.
 */
public class ListItemIcoCategoryModel {
    public int id;
    public String text;
    public Drawable ico;

    public ListItemIcoCategoryModel(int id, String text, Drawable ico) {
        this.id = id;
        this.text = text;
        this.ico = ico;
    }
}
