/*
 * Feeds JSONParser UTF-8 text one chunk at a time, as separate network reads would arrive, and
 * checks which complete top-level objects it returns after each read. Any incomplete tail stays
 * buffered until a later read completes it. The first test cuts objects inside string values,
 * nested arrays, numbers and escaped quotes. The second checks that text which does not begin with
 * an object, or closes an array with a brace, raises PushException with the parse code and leaves
 * the parser usable.
 */
package com.lanrelor.push.parse;

import com.lanrelor.push.exception.PushException;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import zj.health.patient.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

/** The push client's splitter of the server's byte stream into JSON objects. */
public class JSONParserTest extends AppTestBase {

    /**
     * Each call stands for one read: it wraps the text's bytes and returns only the messages
     * completed so far, so an empty array means the parser is still holding part of an object.
     */
    private static String[] feed(JSONParser parser, String text) throws PushException {
        parser.read(ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8)));
        return parser.getMessage();
    }

    @Test
    public void splitsObjectsAcrossReads() throws Exception {
        JSONParser parser = new JSONParser();
        // The object is cut inside a string value, so nothing is complete yet and the bytes must
        // be kept.
        assertEquals(0, feed(parser, "{\"target_id\":9001,\"alert\":\"医生").length);
        String[] first = feed(parser, "回复了您\",\"tmp4\":\"5\"}\n{\"list\":[1,{\"b\":");
        assertEquals(1, first.length);
        JSONObject reply = new JSONObject(first[0]);
        assertEquals(9001L, reply.getLong("target_id"));
        assertEquals("医生回复了您", reply.getString("alert"));
        assertEquals("5", reply.getString("tmp4"));
        // The braces and escaped quotes inside the "q" value must not change the nesting depth,
        // and the two spaces between objects must be skipped.
        String[] next = feed(parser, "null}],\"n\":-2.5}  {\"q\":\"a \\\"b\\\" {c}\",\"m\":12");
        assertEquals(1, next.length);
        JSONObject nested = new JSONObject(next[0]);
        assertEquals(2, nested.getJSONArray("list").length());
        assertEquals(-2.5, nested.getDouble("n"), 0);
        // The buffered "m":12 joins with this chunk's 34 to give 1234, so a number cut between
        // reads is not ended early.
        String[] last = feed(parser, "34}");
        assertEquals(1, last.length);
        JSONObject quoted = new JSONObject(last[0]);
        assertEquals("a \"b\" {c}", quoted.getString("q"));
        assertEquals(1234, quoted.getInt("m"));
        // Nothing remains buffered once the last object has been returned.
        assertFalse(parser.hasMesage());
        assertEquals(0, feed(parser, "   ").length);
        assertEquals("医生", new JSONObject(feed(parser, "{\"alert\":\"\\u533b\\u751f\"}")[0]).getString("alert"));
    }

    @Test
    public void rejectsTextThatIsNoObject() throws Exception {
        // The first text has characters before the brace, and the second closes an array with a
        // brace.
        for (String bad : new String[]{"hello{\"a\":1}", "{\"a\":[1}"}) {
            JSONParser parser = new JSONParser();
            try {
                feed(parser, bad);
                fail(bad);
            } catch (PushException e) {
                assertEquals(bad, PushException.PARSE_EXCEPTION_CODE, e.getCode());
            }
            // the bad text is dropped, so the next message still comes through
            assertEquals(bad, 1, feed(parser, "{\"b\":2}").length);
        }
    }
}
