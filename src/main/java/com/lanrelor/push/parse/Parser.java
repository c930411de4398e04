/*
 * Contract met by JSONParser: feed bytes to read(), then take finished message strings.
 */
package com.lanrelor.push.parse;

import java.nio.ByteBuffer;

public interface Parser {
	public void read(ByteBuffer buf) throws Exception;

	public void addMessage(String message);

	public String[] getMessage();

	public boolean hasMesage();
}
