/*
 * Holds per-request settings filled in through setters; of these, only scale and type can be read
 * back here.
 */
package com.belleria.params;

public final class RequestParams {
    private String content;
    private String channel;
    private String extra;
    /**
     * Scale starts at 1.0, so an unset scale reads back as 1.0, while type reads back as 0 until
     * setType is called.
     */
    private float scale = 1.0F;
    private int type;
    private String key;

    public RequestParams() {
    }

    public final float getScale() {
        return this.scale;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final int getType() {
        return this.type;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final void setContent(String content) {
        this.content = content;
    }
}
