/*
 * Holds an area's id and names for the caller and its outline as parallel x and y arrays, which
 * isInArea scans edge by edge.
 */
package com.pelvofen.widget.imagemap;

/**
 * One named polygon of an image map (see ParseMap for the XML it comes from). Coordinates are in
 * the map's own pixel space.
 */
public class PolyArea {

    public int id;
    public String name;
    /**
     * Alias name; null when the map gives none.
     */
    public String aname;

    /**
     * Point i is (xs[i], ys[i]); the constructor keeps the given arrays, which must be the same
     * length.
     */
    private final float[] xs;
    private final float[] ys;

    public PolyArea(int id, String name, String aname, float[] xs, float[] ys) {
        this.id = id;
        this.name = name;
        this.aname = aname;
        this.xs = xs;
        this.ys = ys;
    }

    /**
     * Point-in-polygon test (even-odd rule: a ray from the point crosses the outline an odd
     * number of times). The outline closes from the last point back to the first.
     */
    public boolean isInArea(float x, float y) {
        boolean inside = false;
        int n = xs.length;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            // Only edges that straddle the horizontal line through y count, which also keeps ys[j]
            // - ys[i] from being zero. Such an edge toggles when it crosses that line right of x.
            // For the square (0,0),(10,0),(10,10),(0,10) and the point (5,5), only the right edge
            // counts, so the point is inside.
            if ((ys[i] > y) != (ys[j] > y)
                    && x < (xs[j] - xs[i]) * (y - ys[i]) / (ys[j] - ys[i]) + xs[i]) {
                inside = !inside;
            }
        }
        return inside;
    }

    @Override
    public String toString() {
        return name;
    }
}
