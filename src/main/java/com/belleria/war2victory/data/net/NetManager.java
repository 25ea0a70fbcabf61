/*
 * Sends batches of login-server requests over a short-lived socket and hands the decoded replies
 * back on the main thread. Callers pass type codes, and getPacket supplies one cached NetMessage
 * per code. Encoding, decoding and getData therefore share the same objects in packets. Encoding
 * runs on the caller's thread and the socket work on a new thread. Decoding and the listener
 * callback are posted to the main looper.
 */
package com.belleria.war2victory.data.net;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.GameConfig;
import com.belleria.war2victory.data.net.login.AccountLoginPacket;
import com.belleria.war2victory.data.net.login.LoginDataPacket;
import com.belleria.war2victory.data.net.login.LoginPacket;
import com.belleria.war2victory.data.net.login.ServerListPacket;
import com.belleria.war2victory.data.net.login.SubscribePacket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 网络通讯管理器: the login server (GameConfig.loginServer, "host:port"). Each request batch opens
 * a connection, sends the batch, reads one reply per request and closes; the listener then gets
 * the packet of the batch's last type on the main thread. When the server cannot be reached that
 * packet comes with success false and result 0.
 */
public final class NetManager {
	/**
	 * Created eagerly when the class loads, so every caller shares one packet cache.
	 */
	private static final NetManager instance = new NetManager();
	/** 超时 (毫秒) */
	private static final int TIMEOUT = 10000;

	/** 数据对象, 每个类型一个 */
	private final SparseArray<NetMessage> packets = new SparseArray<NetMessage>();

	public static NetManager getInstance() { return instance; }

	/**
	 * types must be non-empty, and every code must be one that getPacket knows; the last code
	 * picks the packet handed to the listener.
	 */
	public void request(final boolean showLoading, final MessageListener listener, final int[] types) {
		if (showLoading) {
			GameActivity.instance.showLoading();
		}
		// Requests are encoded now, on the calling thread, so the worker only moves bytes. Fields
		// changed on the packets after this call do not alter what is sent.
		final byte[][] requests = new byte[types.length][];
		for (int i = 0; i < types.length; i++) {
			requests[i] = this.getPacket(types[i]).encode().toByteArray();
		}
		// Only this packet reaches the listener; earlier types in the batch are decoded into their
		// cached packets and are read through getData.
		final NetMessage last = this.getPacket(types[types.length - 1]);
		// The address is read once here, so a later change to GameConfig.loginServer does not
		// affect this batch.
		final String address = GameConfig.loginServer;

		// Each call starts its own thread and socket, so overlapping batches run in parallel and
		// their results may be posted in any order.
		new Thread(() -> {
			final DynamicBuffer[] replies = new DynamicBuffer[types.length];
			try (Socket socket = new Socket()) {
				// Splitting at the last colon leaves any earlier colons in the host; for example
				// "h:8000" gives host "h" and port 8000.
				final int colon = address.lastIndexOf(':');
				socket.connect(new InetSocketAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))), TIMEOUT);
				// TIMEOUT bounds the connect and also each blocking read, so a silent server fails
				// the batch instead of holding the thread.
				socket.setSoTimeout(TIMEOUT);
				final OutputStream out = socket.getOutputStream();
				// All requests are written before any reply is read. Replies are then taken by
				// count, one frame per request, and each is routed by its own type code.
				for (final byte[] request : requests) {
					NetMessage.writeFrame(out, request);
				}
				final InputStream in = socket.getInputStream();
				for (int i = 0; i < replies.length; i++) {
					replies[i] = NetMessage.readFrame(in);
				}
			} catch (IOException e) {
				// A timeout or short frame counts as a failure too. Only the last packet is
				// marked, so earlier packets keep their previous data, and getData returns null
				// for the last one.
				post(() -> {
					last.result = 0;
					last.success = false;
					listener.onMessage(last);
				});
				return;
			}
			// Decoding is posted rather than done on the worker, so receive only writes packet
			// fields on the main thread.
			post(() -> {
				for (final DynamicBuffer reply : replies) {
					// The leading type selects the cached packet, then receive reads the result
					// and the body. A reply whose type differs from its request updates that other
					// packet.
					this.getPacket(reply.readInt()).receive(reply);
				}
				listener.onMessage(last);
			});
		}, "login-server").start();
	}

	/** 该类型最后收到的数据, 没有为null */
	public NetMessage getData(final int type) {
		// Returns null both when the type was never requested and when its last batch failed, so a
		// failed refresh hides the older data.
		final NetMessage packet = this.packets.get(type);
		return packet != null && packet.success ? packet : null;
	}

	/** 登录服务器的数据对象 */
	private NetMessage getPacket(final int type) {
		// Packets are created lazily and cached one per type, so repeated requests reuse and
		// overwrite the same object.
		NetMessage packet = this.packets.get(type);
		if (packet == null) {
			switch (type) {
				case 1: packet = new AccountLoginPacket(); break;
				case 2: packet = new ServerListPacket(); break;
				case 3: packet = new LoginDataPacket(); break;
				case 5: packet = new LoginPacket(); break;
				case 6: packet = new SubscribePacket(); break;
				// Unknown types are neither created nor cached and yield null.
				default: return null;
			}
			this.packets.put(type, packet);
		}
		return packet;
	}

	private static void post(final Runnable task) {
		// A new Handler on the main looper is made per post; tasks run on the main thread in
		// posting order.
		new Handler(Looper.getMainLooper()).post(task);
	}
}
