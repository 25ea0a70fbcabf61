/*
 * Growable byte buffer that writes and reads big-endian primitives and length-prefixed strings
 * through one cursor shared by reads and writes. Writers grow the backing ByteBuffer on demand and
 * raise length, the logical end of the data, up to the cursor. Readers and remaining() stop at
 * length, not at capacity. Callers write, then seek(0) or build the object from bytes, and read
 * back in the same order. discardBytes drops consumed bytes from the front and puts the cursor
 * back at 0.
 */
package com.b.b.buffer;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 
 * <p>
 * 文件描述：动态缓冲流
 * </p>
 */
public final class DynamicBuffer {

	private ByteBuffer buffer; // 内存缓冲流

	/**
	 * High-water mark of written bytes. A write after seeking back never lowers it, and
	 * toByteArray copies exactly this many bytes.
	 */
	private int length; // 缓冲区长度

	/**
	 * 缓冲流
	 */
	public DynamicBuffer() {
		buffer = null;
		length = 0;
		buffer = ByteBuffer.allocate(128);
		rewind();
	}

	/**
	 * 缓冲流
	 * 
	 * @param bytes
	 *            缓冲流字节
	 */
	public DynamicBuffer(byte[] bytes) {
		buffer = null;
		length = 0;
		// Starts at 128 bytes and writeBytes grows it as needed. rewind then puts the cursor back
		// at 0 so the given bytes can be read.
		buffer = ByteBuffer.allocate(length + 128);
		writeBytes(bytes);
		rewind();
	}

	/**
	 * grow
	 * 
	 * @param newCap
	 *            容量
	 */
	private void grow(int newCap) {
		// The caller chooses the new capacity: for example, length 10 plus a 4-byte int plus 128
		// gives 142. Only the first length bytes are copied, and the cursor is restored
		// afterwards.
		ByteBuffer newBuffer = ByteBuffer.allocate(newCap);
		newBuffer.put(toByteArray());
		int position = buffer.position();
		buffer = newBuffer;
		((Buffer) buffer).position(position);
	}

	/**
	 * 指针归0
	 */
	private void rewind() {
		((Buffer) buffer).rewind();
	}

	/**
	 * 获取整数
	 * 
	 * @return 返回整数
	 */
	public final int readInt() {
		return buffer.getInt();
	}

	/**
	 * 获取字节
	 * 
	 * @param value
	 *            目标数组
	 * @return 读取的字节数
	 */
	public final int readBytes(byte[] value) {
		int count;
		if (value != null) {
			count = value.length;
			// Clamped to remaining(), so a read stops at the logical end and the rest of value is
			// left untouched.
			if (count > remaining())
				count = remaining();
			buffer.get(value, 0, count);
		} else {
			count = 0;
		}
		return count;
	}

	/**
	 * 获取字符穿
	 * 
	 * @param format
	 *            编码格式
	 * @return 返回字符串
	 */
	public final String readString(String format) {
		// Expects the 4-byte prefix that writeString writes. A positive size reads that many
		// bytes, 0 gives an empty string, and a negative size or an unsupported charset gives
		// null.
		int size = buffer.getInt();
		String text = null;
		if (size > 0) {
			byte bytes[] = new byte[size];
			readBytes(bytes);
			try {
				text = new String(bytes, format);
			} catch (UnsupportedEncodingException e) {
				text = null;
			}
		} else if (size == 0) {
			text = new String();
		}
		return text;
	}

	/**
	 * 写入字节
	 * 
	 * @param value
	 *            字节
	 */
	public final void writeByte(byte value) {
		// remaining() is measured up to length, not capacity, so any append at the logical end
		// reallocates.
		if (remaining() <= 0)
			grow(length + 1 + 128);
		buffer.put(value);
		length = Math.max(length, buffer.position());
	}

	/**
	 * 写入整数
	 * 
	 * @param value
	 *            值
	 */
	public final void writeInt(int value) {
		if (remaining() < 4)
			grow(length + 4 + 128);
		buffer.putInt(value);
		length = Math.max(length, buffer.position());
	}

	/**
	 * 写入长整数
	 * 
	 * @param value
	 *            值
	 */
	public final void writeLong(long value) {
		if (remaining() < 8)
			grow(length + 8 + 128);
		buffer.putLong(value);
		length = Math.max(length, buffer.position());
	}

	/**
	 * 写入指定长度的字节
	 * 
	 * @param value
	 *            值
	 * @param size
	 *            长度
	 */
	public final void writeBytesWithLength(byte[] value, int size) {
		if (value == null)
			return;
		int count = size;
		if (count > value.length)
			count = value.length;
		if (remaining() < count)
			grow(length + count + 128);
		buffer.put(value, 0, count);
		length = Math.max(length, buffer.position());
	}

	/**
	 * 获取短整数
	 * 
	 * @return 短整数
	 */
	public final short readShort() {
		return buffer.getShort();
	}

	/**
	 * 丢弃开头的字节
	 * 
	 * @param size
	 *            字节数
	 */
	public final void discardBytes(int size) {
		int count = size;
		// Example: with length 20, discarding 5 leaves 15 bytes in a 143-byte buffer with the
		// cursor at 0. A size of length or more empties the buffer.
		if (count > length)
			count = length;
		if (length < 0 || count <= 0)
			return;

		ByteBuffer newBuffer = ByteBuffer.allocate(length - count + 128);
		byte bytes[] = toByteArray();
		byte dst[] = new byte[length - count];
		System.arraycopy(bytes, count, dst, 0, length - count);
		newBuffer.put(dst);
		buffer = newBuffer;
		((Buffer) buffer).position(0);
		length -= count;
	}

	/**
	 * 写入字符串
	 * 
	 * @param value
	 *            值
	 */
	public final void writeString(String value) {
		// Null and empty strings both write a zero prefix, so readString returns an empty string
		// for either.
		if (TextUtils.isEmpty(value)) {
			writeInt(0);
		} else {
			try {
				byte[] data = value.getBytes("UTF-8");
				writeInt(data.length);
				if (remaining() < data.length)
					grow(length + data.length + 128);
				writeBytes(data);
			} catch (UnsupportedEncodingException e) {
				writeInt(0);
			}
		}
	}

	/**
	 * 写入字节
	 * 
	 * @param value
	 *            字节
	 */
	public final void writeBytes(byte[] value) {
		if (value != null)
			writeBytesWithLength(value, value.length);
	}

	/**
	 * 读取长整数
	 * 
	 * @return 长整数
	 */
	public final long readLong() {
		return buffer.getLong();
	}

	/**
	 * 移动读写位置
	 * 
	 * @param value
	 *            位置
	 */
	public final void seek(int value) {
		// A position outside 0..length is ignored without any error.
		if (value >= 0 && value <= length)
			((Buffer) buffer).position(value);
	}

	/**
	 * 获取字节
	 * 
	 * @return 字节
	 */
	public final byte readByte() {
		return buffer.get();
	}

	/**
	 * 写入Double 0
	 */
	public final void writeDouble() {
		if (remaining() < 8)
			grow(length + 8 + 128);
		buffer.putDouble(0D);
		length = Math.max(length, buffer.position());
	}

	/**
	 * 返回缓冲字节副本
	 * 
	 * @return 字节数组
	 */
	public final byte[] toByteArray() {
		// Copies from index 0 wherever the cursor is.
		byte value[] = new byte[length];
		System.arraycopy(buffer.array(), 0, value, 0, length);
		return value;
	}

	/**
	 * 数据重置
	 */
	public final void reset() {
		((Buffer) buffer).clear();
		buffer = null;
		buffer = ByteBuffer.allocate(128);
		length = 0;
	}

	/**
	 * 可用缓冲总数
	 * 
	 * @return 可数总数
	 */
	public final int remaining() {
		return length - buffer.position();
	}

	/**
	 * 缓冲长度
	 * 
	 * @return 长度
	 */
	public final int size() {
		return length;
	}
}
