/*
 * Keeps a blocking TCP channel open to the server named in PushConfig, registers with it, and
 * reads on whichever thread runs it. Each complete JSON message goes to a Handler (the main looper
 * by default) as what 1001. run() drives connect, then register, then read. It retries after
 * two-minute-step back-offs and posts what 1004 when it gives up or a live session fails. The
 * shared mShutdown flag gates the read loop. keep() sends a one-space keep-alive at most every 5
 * s.
 */
package com.lanrelor.push.client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanrelor.push.PushConfig;
import com.lanrelor.push.exception.PushException;
import com.lanrelor.push.parse.JSONParser;
import com.lanrelor.push.utils.L;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.NotYetConnectedException;
import java.nio.channels.SocketChannel;
import java.util.concurrent.atomic.AtomicBoolean;

public class PushClient implements Runnable {

	private static final String TAG = "PushClient";

	static {
		// Set when the class loads, before this class opens any channel, so lookups and sockets
		// favour IPv4.
		System.setProperty("java.net.preferIPv4Stack", "true");
		System.setProperty("java.net.preferIPv6Addresses", "false");
	}

	/**
	 * Size of the single direct receive buffer reused by every read; longer messages are stitched
	 * together by the parser across reads.
	 */
	private static final int BUFFER_SIZE = 1024 * 8;
	private static final String KEEP_MSG = " ";
	/**
	 * Back-off unit: after failed attempt n the loop waits n times two minutes, so 2 then 4
	 * minutes before the third try.
	 */
	private static final int RECONNECTED_TIME = 1000 * 60 * 2;
	private static final int _TIME = 1000 * 5;
	/**
	 * Two empty reads closer together than this are treated as a dead link.
	 */
	private static final int NULL_TIME = 1000 * 25;
	private static final String HOST_NAME_EXCEPTION = "url name is not valid: %s";
	private static final String PUSH_CONFIG_EXCEPTION = "push config is null";

	/**
	 * Set as the socket read timeout. read() reads through the channel, which does not apply it, so
	 * a quiet link stays open between the service's keep-alives.
	 */
	private static final int OUT_TIME = 1000 * 30;

	/**
	 * read() resets this to 0 whenever data arrives, so a session that received anything earns
	 * three fresh attempts.
	 */
	private volatile int reconnectionTimes = 0;
	private final Handler mHandler;
	/**
	 * True while a session is live: connect() sets it, read() loops on it, and shutdown() and read
	 * errors clear it; run() checks it to choose between retrying and stopping.
	 */
	private final AtomicBoolean mShutdown;
	private final ByteBuffer mReceiveBuf;
	private final JSONParser parser;
	private PushConfig pushConfig;
	private InetSocketAddress mRemoteAddress;
	private SocketChannel mSocketChannel;

	/**
	 * Time of the last received data, registration or keep-alive; timeIsLong() measures from it.
	 */
	private long lastTime;
	private long lastNullTime;

	public PushClient(PushConfig config, Handler handler) {
		this.pushConfig = config;
		this.mShutdown = new AtomicBoolean(false);
		this.mHandler = handler;
		this.mReceiveBuf = ByteBuffer.allocateDirect(BUFFER_SIZE);
		parser = new JSONParser();
	}

	public PushClient(PushConfig config) {
		this(config, new Handler(Looper.getMainLooper()));
	}

	/**
	 * A null config or empty url raises IllegalArgumentException, which connect() does not catch,
	 * so in run() it falls to the generic catch and only uses up one attempt.
	 */
	private InetAddress hostPortCheck() throws UnknownHostException {
		if (pushConfig == null) {
			throw new IllegalArgumentException(PUSH_CONFIG_EXCEPTION);
		}
		String url = pushConfig.getUrl();
		if (url == null || "".equals(url))
			throw new IllegalArgumentException(String.format(
					HOST_NAME_EXCEPTION, pushConfig.getHost()));
		return InetAddress.getByName(url);
	}

	/**
	 * Opens a fresh channel each time, replacing mSocketChannel; a failure becomes a
	 * connection-code exception, which run() retries.
	 */
	private void channelOpen() throws PushException {
		boolean success = false;
		try {
			d("channel open start");
			mSocketChannel = SocketChannel.open();
			mSocketChannel.socket().setSoTimeout(OUT_TIME);
			mSocketChannel.configureBlocking(true);
			success = true;
		} catch (IOException e) {
			d("channel open exception");
			throw PushException.conntectionException(e.getMessage());
		} finally {
			if (!success) {
				d("channel open error");
				try {
					mSocketChannel.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				d("channel open success");
			}
		}
	}

	private void d(String m) {
		L.d(TAG, m);
	}

	/**
	 * In blocking mode connect() returns only when the handshake ends or fails; success sets
	 * mShutdown so read() will loop, and every IO failure becomes code 2.
	 */
	public boolean connect() throws PushException {
		channelOpen();
		try {
			mRemoteAddress = new InetSocketAddress(hostPortCheck(),
					pushConfig.getPort());
			mSocketChannel.connect(mRemoteAddress);
			if (isConnection()) {
				mShutdown.set(true);
				d("push client is connected");
			} else {
				return false;
			}
			return true;
		} catch (UnknownHostException e) {
			d("push client unknow host exception");
			throw PushException.conntectionException(e.getMessage());
		} catch (IOException e) {
			d("push client connection exception");
			throw PushException.conntectionException(e.getMessage());
		}
	}

	/**
	 * When finishConnect() reports no connection, the method waits one second before returning
	 * false.
	 */
	private boolean isConnection() throws IOException {
		boolean isConnection = mSocketChannel.finishConnect();
		if (!isConnection) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return false;
		}
		return true;
	}

	public void run() {
		reconnectionTimes = 0;
		// Post-increment: the counter is 1 during the first pass and 3 during the last, so at most
		// three passes run unless read() resets it.
		while (reconnectionTimes++ < 3) {
			try {
				connect();
				register();
				d("start read");
				read();
			} catch (PushException e) {
				e.printStackTrace();
				if (e.getCode() == PushException.PUSH_CONNENTION_EXCEPTION_CODE) {
					shutdown();
					d(String.format(
							"connection exception, current times: %d",
							reconnectionTimes));
					if (reconnectionTimes < 3) {
						try {
							Thread.sleep(reconnectionTimes
									* RECONNECTED_TIME);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
					} else {
						mHandler.sendEmptyMessage(1004);
						break;
					}
				} else if (mShutdown.get()) {
					shutdown();
					mHandler.sendEmptyMessage(1004);
				} else {
					d("[PushClient] push exception, socket is shut down");
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Clears the flag so read() stops, drops half-parsed input and closes the channel; a null
	 * channel, before any connect, is skipped.
	 */
	public void shutdown() {
		mShutdown.set(false);
		parser.clean();
		parser.cleanCache();
		try {
			if (mSocketChannel != null) {
				mSocketChannel.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Zero or -1 counts are tolerated once per 25 s window: empty reads at t=0 s and t=10 s give
	 * 10 < 25, so after a one-second pause a bad channel connection exception is thrown and
	 * rethrown by the catch below.
	 */
	private void read() throws PushException {
		while (mShutdown.get()) {
			try {
				mReceiveBuf.clear();
				int count = mSocketChannel.read(mReceiveBuf);
				if (count > 0) {
					updateLastTime();
					mReceiveBuf.flip();
					parser.read(mReceiveBuf);
					handMessage();
					reconnectionTimes = 0;
				} else {
					long now = System.currentTimeMillis();
					if (now - lastNullTime < NULL_TIME) {
						Thread.sleep(1000);
						mShutdown.set(false);
						throw PushException.conntectionException("bad channel");
					} else {
						lastNullTime = now;
					}
					d(String
							.format("[SocketChannel] get message is null, read size: %d",
									count));
				}
			} catch (PushException e) {
				// Parse errors end the loop but are swallowed, so read() returns and run() starts
				// another pass.
				mShutdown.set(false);
				d(e.getMessage());
				if (e.getCode() == PushException.PUSH_CONNENTION_EXCEPTION_CODE)
					throw e;
			} catch (NotYetConnectedException e) {
				mShutdown.set(false);
				d(String.format("socket not connected exception: %s",
						e.getMessage()));
			} catch (ClosedChannelException e) {
				mShutdown.set(false);
				d(String.format("ClosedChannelException: %s", e.getMessage()));
			} catch (IOException e) {
				mShutdown.set(false);
				d(String.format("socket read exception: %s", e.getMessage()));
				throw PushException.read_writeException(e.getMessage());
			} catch (Exception e) {
				mShutdown.set(false);
				e.printStackTrace();
			}
		}
	}

	private void updateLastTime() {
		lastTime = System.currentTimeMillis();
	}

	/**
	 * Drains the parser's queue in arrival order.
	 */
	private void handMessage() {
		if (parser.hasMesage()) {
			for (String m : parser.getMessage()) {
				Message msg = mHandler.obtainMessage();
				msg.obj = m;
				msg.what = 1001;
				mHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * Stamps lastTime, so keep() waits at least 5 s before its first keep-alive.
	 */
	public void register() throws PushException {
		d(String.format("[register info] :%s", pushConfig.toJson()));
		updateLastTime();
		write(pushConfig.toJson());
	}

	/**
	 * Calls within 5 s of lastTime do nothing; the write blocks on the channel, hence the
	 * main-thread check.
	 */
	public void keep() throws PushException {
		if (timeIsLong()) {
			if (Looper.myLooper() == Looper.getMainLooper())
				throw new IllegalStateException(
						"This PushClient#keep() should not be called from the main/UI thread.");
			d("[PushClient] send keep live");
			write(KEEP_MSG);
		}
	}

	/**
	 * Synchronized so register() and keep() on different threads do not interleave bytes; only
	 * IOException reaches callers, as code 3.
	 */
	private synchronized void write(String message) throws PushException {
		try {
			ByteBuffer wb = ByteBuffer.wrap(message.getBytes("utf-8"));
			mSocketChannel.write(wb);
		} catch (IOException e) {
			d(String.format("write exception: %s", e.getMessage()));
			throw PushException.read_writeException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example: lastTime 10000 and now 14000 gives 4000 < 5000, so false and lastTime stays.
	 */
	private boolean timeIsLong() {
		long tempCurrent = System.currentTimeMillis();
		if (tempCurrent - lastTime < _TIME)
			return false;
		else
			lastTime = tempCurrent;
		return true;
	}
}
