/*
 * Stand-in for the hospital group's API server (see ApiServer): draws the pictures it serves (placeholder pictures
 * named in the seed, captcha codes) as PNG, without fonts so it works headless.
 */
package stub.api;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

final class Images {

    private Images() {
    }

    /** A 120x120 picture whose colour follows the name, with a lighter inner square. */
    static byte[] picture(String name) {
        int h = name.hashCode();
        Color c = new Color(80 + (h & 0x7f), 80 + ((h >> 8) & 0x7f), 80 + ((h >> 16) & 0x7f));
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 120, 120);
        g.setColor(c.brighter());
        g.fillRect(30, 30, 60, 60);
        g.dispose();
        return png(img);
    }

    // segments a..g of a seven-segment digit
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};

    /** The digits of {@code code} drawn as seven-segment figures. */
    static byte[] code(String code) {
        int w = 20 + 24 * code.length();
        BufferedImage img = new BufferedImage(w, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, 40);
        g.setColor(new Color(30, 60, 150));
        for (int i = 0; i < code.length(); i++) {
            char ch = code.charAt(i);
            if (ch < '0' || ch > '9') continue;
            int s = SEGMENTS[ch - '0'];
            int x = 10 + 24 * i, y = 6, len = 14, t = 3;
            if ((s & 0x01) != 0) g.fillRect(x, y, len, t);
            if ((s & 0x02) != 0) g.fillRect(x + len - t, y, t, len);
            if ((s & 0x04) != 0) g.fillRect(x + len - t, y + len, t, len);
            if ((s & 0x08) != 0) g.fillRect(x, y + 2 * len - t, len, t);
            if ((s & 0x10) != 0) g.fillRect(x, y + len, t, len);
            if ((s & 0x20) != 0) g.fillRect(x, y, t, len);
            if ((s & 0x40) != 0) g.fillRect(x, y + len - 1, len, t);
        }
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
