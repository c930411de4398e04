/*
 * Fetches a URL with a plain HttpURLConnection and returns the body, or "moved:" plus the target
 * when the server answers 302. Redirects are not followed. Any I/O failure becomes an
 * AssertionError, so the calling test fails without declaring a checked exception.
 */
package zj.health.patient.activitys;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Fetches a page the way a WebView would ask for it, for tests of the WebView screens (which load nothing under Robolectric). */
public final class WebFetch {

    private WebFetch() {
    }

    /** The page body, or for a redirect "moved:" and the new address. */
    public static String get(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // Left off so that a redirect comes back as its own 302 response, and the test can see
            // where it points.
            c.setInstanceFollowRedirects(false);
            int code = c.getResponseCode();
            // Only 302 is reported this way. Any other code falls through to reading the body.
            if (code == 302) {
                return "moved:" + c.getHeaderField("Location");
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // The URL is the failure message, and the IOException is kept as the cause.
            throw new AssertionError(url, e);
        }
    }
}
