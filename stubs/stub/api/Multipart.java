/*
 * Stand-in for the hospital group's API server (see ApiServer): reads the multipart/form-data body that the app's
 * file requests send (part "requestData" = the request JSON, parts file1..fileN = the files).
 */
package stub.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

final class Multipart {

    private Multipart() {
    }

    /** Returns the JSON of the requestData part and adds every part with a filename to {@code files}. */
    static JSONObject parse(byte[] body, String contentType, List<ApiServer.Upload> files) throws JSONException {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) throw new JSONException("multipart without boundary");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        String requestData = null;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipLine(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                pos = next;
                continue;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            if (dataEnd < dataStart) dataEnd = dataStart;
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(headers, "name");
            String filename = attr(headers, "filename");
            if (filename != null) {
                ApiServer.Upload u = new ApiServer.Upload();
                u.field = name;
                u.filename = filename;
                u.contentType = header(headers, "content-type");
                u.data = data;
                files.add(u);
            } else if ("requestData".equals(name)) {
                requestData = new String(data, StandardCharsets.UTF_8);
            }
            pos = next;
        }
        if (requestData == null) throw new JSONException("multipart without requestData part");
        return new JSONObject(requestData.trim());
    }

    private static String attr(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) {
                    String v = p.substring(key.length() + 1);
                    if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                    return v;
                }
            }
        }
        return null;
    }

    private static String header(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            int i = line.indexOf(':');
            if (i > 0 && line.substring(0, i).trim().equalsIgnoreCase(key)) return line.substring(i + 1).trim();
        }
        return "application/octet-stream";
    }

    private static int skipLine(byte[] b, int from) {
        for (int i = from; i + 1 < b.length; i++) {
            if (b[i] == '\r' && b[i + 1] == '\n') return i + 2;
        }
        return b.length;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
