/*
 * Turns an XML resource into PolyArea objects by walking the pull parser's events once from start
 * to end and building one area per area start tag. Parse and I/O errors come out as
 * IllegalArgumentException naming the resource, and the parser is closed whether or not parsing
 * succeeds.
 */
package com.pelvofen.widget.imagemap;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads polygon image maps from res/xml. Format (root element name is free; only {@code <area>}
 * elements are read, in document order):
 *
 * <pre>
 * &lt;areas&gt;
 *     &lt;area id="1" name="门诊大厅" aname="hall" coords="10,20,100,20,100,80,10,80"/&gt;
 * &lt;/areas&gt;
 * </pre>
 *
 * {@code id} (int) and {@code name} are required, {@code aname} is optional. {@code coords} lists
 * x,y pairs (at least three points) in the pixel space the caller maps taps into; the outline
 * closes from the last point back to the first. Attribute values are literal text.
 */
public final class ParseMap {

    private ParseMap() {
    }

    /**
     * @param xmlRes an R.xml map
     * @return the areas in file order
     */
    public static ArrayList<PolyArea> parsePoly(Context context, int xmlRes) {
        ArrayList<PolyArea> areas = new ArrayList<PolyArea>();
        XmlResourceParser parser = context.getResources().getXml(xmlRes);
        try {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // Area tags are matched at any depth.
                if (event == XmlPullParser.START_TAG && "area".equals(parser.getName())) {
                    areas.add(parseArea(parser));
                }
                event = parser.next();
            }
        } catch (XmlPullParserException e) {
            throw new IllegalArgumentException("bad polygon map " + context.getResources().getResourceName(xmlRes), e);
        } catch (IOException e) {
            throw new IllegalArgumentException("bad polygon map " + context.getResources().getResourceName(xmlRes), e);
        } finally {
            // Closing in finally releases the resource parser even while an exception is being
            // thrown.
            parser.close();
        }
        return areas;
    }

    private static PolyArea parseArea(XmlResourceParser parser) {
        // id and coords must be present and numeric; otherwise an unchecked exception leaves
        // parsePoly without being wrapped.
        int id = Integer.parseInt(parser.getAttributeValue(null, "id").trim());
        String name = parser.getAttributeValue(null, "name");
        String aname = parser.getAttributeValue(null, "aname");
        String[] parts = parser.getAttributeValue(null, "coords").split(",");
        // Values are read in pairs: "10,20,100,20,100,80" gives 6 parts and 3 points, and an odd
        // trailing value is ignored.
        int n = parts.length / 2;
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            xs[i] = Float.parseFloat(parts[2 * i].trim());
            ys[i] = Float.parseFloat(parts[2 * i + 1].trim());
        }
        return new PolyArea(id, name, aname, xs, ys);
    }
}
