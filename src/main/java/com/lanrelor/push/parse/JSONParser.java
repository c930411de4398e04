/*
 * Splits a stream of received text into complete top-level JSON objects without building them.
 * read() appends decoded characters to cacheChar. parse() walks those characters with a bracket
 * stack and copies tokens into buffer. It queues buffer as one message when the stack empties.
 * Text left unfinished when the input ends goes back into cacheChar, so the next read() scans it
 * again with the new chunk.
 */
package com.lanrelor.push.parse;

import android.text.TextUtils;

import com.lanrelor.push.exception.PushException;
import com.lanrelor.push.utils.L;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Stack;

public final class JSONParser extends AbsParser {
	private static final String TAG = "JSONParser";
	public Stack<Character> stack = new Stack<Character>();
	private Charset decoder = Charset.forName("utf-8");
	/**
	 * True while waiting for the '{' that opens the next object; only whitespace may precede it.
	 */
	private boolean isStart = false;
	private StringBuffer buffer = new StringBuffer();
	/**
	 * Unconsumed characters: the leftover of an unfinished object followed by new input; index
	 * points into it.
	 */
	private ArrayList<Character> cacheChar = new ArrayList<Character>();
	private int index = 0;

	@Override
	public void read(ByteBuffer buf) throws PushException {
		if (buf == null)
			return;
		CharBuffer charbuf = decoder.decode(buf);
		int readByte = charbuf.remaining();
		if (readByte > 0) {
			String temp = charbuf.toString().trim();
			L.i(TAG, "start parse msessage: " + temp);
			if (temp == null || TextUtils.isEmpty(temp))
				return;
			init(charbuf.array());
			parse();
		}
	}

	private void init(char[] buf) {
		index = 0;
		isStart = true;
		for (char c : buf) {
			cacheChar.add(Character.valueOf(c));
		}
	}

	/**
	 * Example: {"a":1}{"b" queues {"a":1}, then hits the end with buffer {"b" and caches it; a
	 * first non-blank character other than '{' throws and discards all cached input.
	 */
	private void parse() throws PushException {
		char c;
		for (;;) {
			c = nextClean();
			L.d(TAG, String.format("current char : %c", c));
			// Character 0 is next()'s end marker.
			if (c == 0) {
				cache();
				clean();
				break;
			}
			if (isStart && (c == '\n' || c == '\r' || c == ' '))
				continue;
			if (isStart && c != '{') {
				clean();
				cleanCache();
				throw PushException.parseException(String.format(
						"A JSONObject text must begin with '{' : %c", c));
			}
			if (isStart)
				isStart = false;

			switch (c) {
			case '{':
			case '[':
				stack.add(c);
				buffer.append(c);
				String key = nextValue();
				// A bracket returned by nextValue() was stepped back over, so the loop reads it
				// next.
				if (!"[".equals(key) && !"{".equals(key)) {
					buffer.append(key);
				}
				break;
			case ']':
			case '}':
				boolean end = popLast(c);
				buffer.append(c);
				if (end) {
					L.i(TAG,
							String.format("get parse message : %s", buffer));
					addMessage(buffer.toString());
					clean();
				}
				break;
			case ',':
			case ':':
				buffer.append(c);
				key = nextValue();
				if (!"[".equals(key) && !"{".equals(key)) {
					buffer.append(key);
				}
				break;
			default:
				clean();
			}
		}
	}

	/**
	 * Returns a quoted string with its quotes, or an unquoted run ended by a delimiter or control
	 * character; index then steps back so parse() sees that delimiter.
	 */
	public String nextValue() throws PushException {
		char c = nextClean();
		String s;
		switch (c) {
		case '"':
		case '\'':
			s = nextString(c);
			break;
		case '[':
		case '{':
			index--;
			return String.valueOf(c);
		default:
			StringBuffer sb = new StringBuffer();
			for (; c >= ' ' && ",:]}/\\\"[{;=#".indexOf(c) < 0; c = next()) {
				sb.append(c);
			}
			// back up one character
			index--;

			s = sb.toString().trim();
		}
		return s;
	}

	/**
	 * Returns true once the outermost bracket has closed.
	 */
	private synchronized boolean popLast(char ch) throws PushException {
		char t = stack.pop();
		if (ch == '}' && t != '{') {
			clean();
			cleanCache();
			throw PushException.parseException("not valid json input");
		}
		if (ch == ']' && t != '[') {
			clean();
			cleanCache();
			throw PushException.parseException("not valid json input");
		}
		return stack.isEmpty();
	}

	/**
	 * Keeps quotes and escape pairs as written, so the message stays valid JSON; end of input
	 * returns the part read so far.
	 */
	public String nextString(char quote) throws PushException {
		StringBuffer sb = new StringBuffer();
		sb.append(quote);
		char c;
		for (;;) {
			c = next();
			switch (c) {
			case 0:
				return sb.toString();
			case '\n':
			case '\r':
				clean();
				cleanCache();
				throw PushException.parseException("Expected '" + c
						+ "' and instead saw '" + index + "'");
			case '\\':
				c = next();
				switch (c) {
				case 'b':
					sb.append("\\b");
					break;
				case 't':
					sb.append("\\t");
					break;
				case 'n':
					sb.append("\\n");
					break;
				case 'f':
					sb.append("\\f");
					break;
				case 'r':
					sb.append("\\r");
					break;
				case 'u':
					sb.append("\\u");
					break;
				case '"':
				case '\'':
				case '\\':
				case '/':
					sb.append('\\').append(c);
					break;
				case 0:
					return sb.toString();
				default:
					clean();
					cleanCache();
					throw PushException.parseException("Expected '" + c
							+ "' and instead saw '" + index + "'");
				}
				break;
			default:
				if (c == quote) {
					sb.append(quote);
					L.d(TAG,
							String.format("current string : %s", sb.toString()));
					return sb.toString();
				}
				sb.append(c);
			}
		}
	}

	public void clean() {
		isStart = true;
		stack.clear();
		buffer.setLength(0);
	}

	public void cleanCache() {
		cacheChar.clear();
	}

	/**
	 * Replaces the cache with the unfinished object's text, dropping characters already consumed.
	 */
	private void cache() {
		cacheChar.clear();
		int len = buffer.length();
		for (int i = 0; i < len; i++) {
			cacheChar.add(Character.valueOf(buffer.charAt(i)));
		}
	}

	/**
	 * Past the end this returns 0 but still advances index, which nextValue()'s step back undoes.
	 */
	private char next() {
		int c = 0;
		try {
			c = cacheChar.get(index++);
		} catch (IndexOutOfBoundsException e) {
		}
		return (char) c;
	}

	public char nextClean() {
		char c;
		do {
			c = next();
		} while (c != 0 && c <= ' ');
		return c;
	}
}
