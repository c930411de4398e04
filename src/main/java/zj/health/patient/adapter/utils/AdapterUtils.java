/*
 * Static helpers for cached media. encode turns a url into a fixed-length hex file name through
 * MD5. copyStream and closeStream move the bytes between streams and release them.
 */
package zj.health.patient.adapter.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helpers for the media adapters: cache file names from urls and stream copying.
 */
public final class AdapterUtils {

    /**
     * Holds only static methods, so it is never instantiated.
     */
    private AdapterUtils() {
    }

    /**
     * Cache file name for a url: the MD5 of the url as 32 lower-case hex digits, so the same url
     * always gives the same name and the name is safe on any file system.
     */
    public static String encode(String url) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(url.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // The high nibble comes first, then the low one. Masking with 0xf clears the sign
                // bits that a negative byte keeps after the shift. For example, byte 0xAB (-85)
                // gives 'a' and then 'b'.
                name.append(Character.forDigit((b >> 4) & 0xf, 16));
                name.append(Character.forDigit(b & 0xf, 16));
            }
            return name.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java and Android always provide MD5 and UTF-8, so these failures are rethrown
            // unchecked instead of being declared.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies everything left in the input to the output; neither stream is closed.
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        // Reads in 8 KiB chunks until read returns -1 at the end of the stream, and writes only
        // the count actually read each time.
        byte[] buffer = new byte[8 * 1024];
        int read;
        while ((read = is.read(buffer)) != -1) {
            os.write(buffer, 0, read);
        }
        os.flush();
    }

    /**
     * Closes the stream, ignoring null and any error while closing.
     */
    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // nothing to do: the stream is abandoned either way
            }
        }
    }
}
