/*
 * Message queue for parsers: null messages are ignored, and getMessage returns queued strings in
 * order and empties the queue.
 */
package com.lanrelor.push.parse;

import java.util.ArrayList;

public abstract class AbsParser implements Parser {
	protected ArrayList<String> msg = new ArrayList<String>();

	public void addMessage(final String message) {
		if (message != null)
			this.msg.add(message);
	}

	public String[] getMessage() {
		String[] stringMsg = new String[msg.size()];
		msg.toArray(stringMsg);
		msg.clear();
		return stringMsg;
	}

	public boolean hasMesage() {
		return msg.size() > 0 ? true : false;
	}
}
