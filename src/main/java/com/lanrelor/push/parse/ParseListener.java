/*
 * Callback that turns one queued JSON message string into a value of type T.
 */
package com.lanrelor.push.parse;

public interface ParseListener<T> {
	/** 
	 * 解析json消息
	 */
	T parse(String json);
}
