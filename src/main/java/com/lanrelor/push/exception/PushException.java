/*
 * Checked exception whose numeric code PushClient uses to choose between retrying, reporting and
 * stopping. The factories set 1 (parse), 2 (connection) or 3 (read/write); the one-argument and
 * no-argument constructors leave it 0.
 */
package com.lanrelor.push.exception;

public class PushException extends Exception {

	private static final long serialVersionUID = 8438630652128029014L;

	private int eCode;

	private static final String PUSH_READ_WRITE_EXCEPTION = "read or write exception, message: %s";
	public static final int PUSH_READ_WRITE_EXCEPTION_CODE = 0x03;

	private static final String PUSH_CONNENTION_EXCEPTION = "conntection exception, message: %s";
	public static final int PUSH_CONNENTION_EXCEPTION_CODE = 0x02;

	private static final String PARSE_EXCEPTION = "parse message exception, message: %s";
	public static final int PARSE_EXCEPTION_CODE = 0x01;

	public PushException() {
		super();
	}

	public PushException(String m) {
		super(m);
	}

	public PushException(int code, String m) {
		super(m);
		this.eCode = code;
	}

	public int getCode() {
		return eCode;
	}

	public static PushException parseException(String message) {
		PushException e = new PushException(String.format(PARSE_EXCEPTION,
				message));
		e.eCode = PARSE_EXCEPTION_CODE;
		return e;
	}

	public static PushException conntectionException(String message) {
		PushException e = new PushException(String.format(
				PUSH_CONNENTION_EXCEPTION, message));
		e.eCode = PUSH_CONNENTION_EXCEPTION_CODE;
		return e;
	}

	public static PushException read_writeException(String message) {
		PushException e = new PushException(String.format(
				PUSH_READ_WRITE_EXCEPTION, message));
		e.eCode = PUSH_READ_WRITE_EXCEPTION_CODE;
		return e;
	}

	@Override
	public String getMessage() {
		// Prefixes the code: conntectionException("bad channel").getMessage() gives
		// [PushException]code : 2, message: conntection exception, message: bad channel.
		return "[PushException]" + "code : " + eCode + ", " + "message: "
				+ super.getMessage();
	}
}
