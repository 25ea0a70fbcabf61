/*
 * Base of every request and reply. Subclasses set type in their constructor, extend encode and
 * override decode, while the static helpers move framed bytes.
 */
package com.belleria.war2victory.data.net;

import com.b.b.buffer.DynamicBuffer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 网络消息. Wire format of both servers: a frame is an int length, then that many bytes of
 * payload. A request payload is {@link #encode()}: the int type, then the request fields that a
 * subclass writes after super.encode(). A reply payload is the int type, the int result, then the
 * body: {@link #receive} reads type and result, sets success (the reply arrived), and only then
 * calls {@link #decode}, which reads the body; a body's shape may depend on result.
 */
public class NetMessage {
	public int type;
	public int result;
	/**
	 * Set true by receive; in the code shown, only NetManager's failure path sets it back to
	 * false.
	 */
	public boolean success;
	/** 服务器的说明文字（多为失败的原因），由读得到它的数据对象在 decode 里读 */
	public String message;
	/** 推送侦听: 未经请求到达的回应交给它 */
	protected MessageListener listener;

	public DynamicBuffer encode() {
		final DynamicBuffer buffer = new DynamicBuffer();
		buffer.writeInt(this.type);
		return buffer;
	}

	/**
	 * Does nothing by default, for replies with no body beyond the result.
	 */
	public void decode(final DynamicBuffer buffer) {
	}

	/** 读取回应: result, success, 然后 decode */
	final void receive(final DynamicBuffer buffer) {
		this.result = buffer.readInt();
		// success is set before decode, so it is true even when decode reads nothing for a failing
		// result.
		this.success = true;
		this.decode(buffer);
	}

	/** 写一帧 */
	static void writeFrame(final OutputStream out, final byte[] payload) throws IOException {
		final DynamicBuffer frame = new DynamicBuffer();
		frame.writeInt(payload.length);
		frame.writeBytes(payload);
		out.write(frame.toByteArray());
		out.flush();
	}

	/** 读一帧, 返回其载荷 (以类型开头) */
	static DynamicBuffer readFrame(final InputStream in) throws IOException {
		final DataInputStream data = new DataInputStream(in);
		// The length prefix sizes the payload. readFully blocks until every byte arrives, or
		// throws EOFException if the stream ends early.
		final byte[] payload = new byte[data.readInt()];
		data.readFully(payload);
		return new DynamicBuffer(payload);
	}
}
