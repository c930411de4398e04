/*
 * Holds a push client's connection settings and identity, and turns the identity into JSON. The
 * identity is the user id, the device id with preId in front, and a key that getKey derives by
 * Base64-encoding the id followed by the prefixed device. toJson builds the JSON once and caches
 * it. setId and setDevice clear that cache so the next call rebuilds it. url, host and port are
 * not part of the JSON.
 */
package com.lanrelor.push;

import com.lanrelor.push.utils.PushBase64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调取push的配置实体
 */
public final class PushConfig {
    /**
     * 用户id
     */
    private String id;
    /**
     * 设备id
     */
    private String device;
    /**
     * 前缀
     */
    private String preId;
    /**
     * 验证码
     */
    private String key;
    /**
     * server地址
     */
    private String url;
    /**
     * 服务器域名
     */
    private String host;
    /**
     * 服务器端口
     */
    private int port;
    /**
     * 保存json数据
     */
    private String josnString;

    public PushConfig() {
    }

    public PushConfig(String url, String host, int port) {
        this.url = url;
        this.host = host;
        this.port = port;
    }

    public PushConfig(String host, int port) {
        // Delegates with a null url, so only host and port are set.
        this(null, host, port);
    }

    public String getUrl() {
        return url;
    }

    public int getPort() {
        return port;
    }

    /**
     * 设置端口
     */
    public void setPort(int port) {
        this.port = port;
    }

    /**
     * 设置地址
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 设置域名
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * 设置id前缀
     */
    public void setPreId(String preId) {
        this.preId = preId;
    }

    public String getHost() {
        return host;
    }

    /**
     * 验证码，由id和设备id经Base64编码得到
     */
    private String getKey() {
        // The key is computed on first use and then reused. For example, id "u1", preId "p" and
        // device "d" encode the string "u1pd".
        if (key == null)
            key = PushBase64.encode(id + getDevice());
        return key;
    }

    public String getId() {
        return id;
    }

    /**
     * 设置用户id
     */
    public void setId(String id) {
        this.josnString = null;
        this.id = id;
    }

    public String getDevice() {
        // The prefix and raw device id are concatenated on each call; they are not stored
        // together.
        return preId + device;
    }

    /**
     * 设置deviceId
     */
    public void setDevice(String device) {
        this.josnString = null;
        this.device = device;
    }

    public String toJson() {
        // The object with keys id, device and key is built only on the first call after
        // construction or after setId or setDevice; later calls return the same cached string.
        if (josnString == null) {
            JSONObject json = new JSONObject();
            try {
                json.put("id", id);
                json.put("device", getDevice());
                json.put("key", getKey());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            josnString = json.toString();
        }
        return josnString;
    }
}
