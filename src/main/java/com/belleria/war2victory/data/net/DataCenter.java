/*
 * Singleton. connect opens a socket on its own thread, which then becomes the reader, and sends go
 * through one executor thread in submission order. Every network result is posted to the main
 * thread and compared with the volatile current socket, so events from a socket that was closed or
 * replaced are dropped. The batch list and the received data are plain collections, changed by the
 * posted tasks and by request and close.
 */
package com.belleria.war2victory.data.net;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.core.GameStateListener;
import com.belleria.war2victory.game.core.PacketRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据中心: the game-server connection. Replies are decoded and dispatched on the main thread. A
 * request batch completes when a reply of each of its types has arrived; its listener then gets
 * the packet of the batch's last type, once. A reply that no batch awaits is a push and goes to
 * the listener set on its packet.
 */
public final class DataCenter {
	private static final DataCenter instance = new DataCenter();
	/** 连接超时 (毫秒) */
	private static final int TIMEOUT = 10000;

	/** 连接状态侦听 */
	private GameStateListener listener;
	/** 当前连接, 关闭后为null */
	private volatile Socket socket;
	/** 发送线程 */
	private final ExecutorService sender = Executors.newSingleThreadExecutor();
	/** 收到的数据 */
	private final SparseArray<NetMessage> data = new SparseArray<NetMessage>();
	/** 等待回应的请求批 */
	private final ArrayList<Batch> batches = new ArrayList<Batch>();

	public static DataCenter getInstance() { return instance; }

	public void setListener(final GameStateListener listener) {
		this.listener = listener;
	}

	/** 连接 AccountData.host:port; 结果在主线程报给侦听者 */
	public void connect() {
		// Closing first drops pending batches and makes callbacks from any earlier socket stale.
		this.close();
		final Socket s = new Socket();
		this.socket = s;
		// Host and port are read now on the calling thread, so later changes affect only the next
		// connect.
		final String host = AccountData.host;
		final int port = AccountData.port;

		new Thread(() -> {
			try {
				s.connect(new InetSocketAddress(host, port), TIMEOUT);
			} catch (IOException e) {
				post(() -> {
					// Only a socket that is still current reports failure; one already replaced by
					// another connect or a close is ignored.
					if (this.socket == s) {
						this.socket = null;
						if (this.listener != null) {
							this.listener.onConnectFailed();
						}
					}
				});
				return;
			}
			post(() -> {
				if (this.socket == s && this.listener != null) {
					this.listener.onConnected();
				}
			});
			// The connected report is posted before any reply, and both go to the same main
			// looper, so onConnected runs before the first receive.
			this.read(s);
		}, "game-server").start();
	}

	/** 读回应直到连接断开 */
	private void read(final Socket s) {
		try {
			final InputStream in = s.getInputStream();
			while (true) {
				final DynamicBuffer reply = NetMessage.readFrame(in);
				// Each frame is posted as its own task, which keeps arrival order on the main
				// thread.
				post(() -> {
					if (this.socket == s) {
						this.receive(reply);
					}
				});
			}
		} catch (IOException e) {
			// Any read error ends the loop, including the one a close causes. close clears socket
			// first, so a deliberate close produces no disconnect report.
			post(() -> {
				if (this.socket == s) {
					this.close();
					if (this.listener != null) {
						this.listener.onDisconnected();
					}
				}
			});
		}
	}

	/** 解一条回应并分发 */
	private void receive(final DynamicBuffer reply) {
		// The first int of a frame is its type, and it selects the registered packet object that
		// decodes the rest.
		final int type = reply.readInt();
		final NetMessage packet = this.getPacket(type);
		// Types with no registered packet are dropped without touching any batch.
		if (packet == null) {
			return;
		}
		// The registry's packet object is filled in place and also stored as the latest data for
		// its type.
		packet.receive(reply);
		this.data.put(type, packet);

		// Only the earliest batch waiting for this type takes the reply. If batches {3,4} and {4}
		// both wait for 4, one reply of type 4 counts only for the first.
		for (final Batch batch : this.batches) {
			if (batch.pending.remove(Integer.valueOf(type))) {
				// A completed batch is removed before its listener runs, and the return below ends
				// the loop at once.
				if (batch.pending.isEmpty()) {
					this.batches.remove(batch);
					// The listener gets the packet of the batch's last requested type, not the
					// reply that arrived last: types [3,4] answered 4 then 3 still pass packet 4.
					batch.listener.onMessage(this.getPacket(batch.lastType));
				}
				return;
			}
		}
		// A reply that a batch takes never also reaches the push listener.
		if (packet.listener != null) {
			packet.listener.onMessage(packet);
		}
	}

	/** 断开, 放弃等待中的请求 */
	public void close() {
		final Socket s = this.socket;
		this.socket = null;
		// Pending batches are dropped without calling their listeners.
		this.batches.clear();
		if (s != null) {
			try {
				s.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isConnected() {
		final Socket s = this.socket;
		// A socket that is still connecting does not count as connected.
		return s != null && s.isConnected() && !s.isClosed();
	}

	/** 丢弃收到的数据 */
	public void clearCache() {
		this.data.clear();
	}

	/** 断开并丢弃收到的数据 */
	public void reset() {
		this.close();
		this.clearCache();
	}

	/** 该类型的数据对象; 请求前在它上面设请求字段 */
	public NetMessage getPacket(final int type) {
		return PacketRegistry.getInstance().getPacket(type);
	}

	/** 该类型最后收到的数据, 没有为null */
	public Object getData(final int type) {
		return this.data.get(type);
	}

	/** 设 (true) 或撤下 (false) 这些类型的推送侦听; 没有数据对象的类型没有侦听 */
	public void setListener(final boolean on, final MessageListener listener, final int[] types) {
		for (final int type : types) {
			final NetMessage packet = this.getPacket(type);
			// Turning a listener off removes it only if it is the one currently set, so one caller
			// cannot clear another's listener.
			if (packet != null && (on || packet.listener == listener)) {
				packet.listener = on ? listener : null;
			}
		}
	}

	/** 发送一批请求; 全部回应后在主线程以最后一个类型的数据通知listener. 未连接时不发送 */
	public void request(final boolean showLoading, final MessageListener listener, final int[] types) {
		if (showLoading) {
			GameActivity.instance.showLoading();
		}
		final Socket s = this.socket;
		if (s == null) {
			return;
		}
		// types needs at least one entry; its last entry decides which packet the listener gets.
		final Batch batch = new Batch(listener, types[types.length - 1]);
		final ArrayList<byte[]> requests = new ArrayList<byte[]>();
		for (final int type : types) {
			batch.pending.add(type);
			// Encoded on the caller's thread from the request fields currently set on each packet.
			requests.add(this.getPacket(type).encode().toByteArray());
		}
		// The batch is registered before anything is sent, so no reply can arrive ahead of its
		// batch.
		this.batches.add(batch);

		// The single sender thread keeps frames from different requests from interleaving and
		// keeps call order.
		this.sender.execute(() -> {
			try {
				final OutputStream out = s.getOutputStream();
				for (final byte[] request : requests) {
					NetMessage.writeFrame(out, request);
				}
			} catch (IOException e) {
				// The reader thread then reports the lost connection.
				try {
					s.close();
				} catch (IOException ignored) {
				}
			}
		});
	}

	private static void post(final Runnable task) {
		// A new handler each time, but all of them use the main looper, so posted tasks run in
		// posting order.
		new Handler(Looper.getMainLooper()).post(task);
	}

	/** 请求批 */
	private static final class Batch {
		final MessageListener listener;
		final int lastType;
		/**
		 * Types still unanswered. A type listed twice is waited for twice, since remove takes one
		 * occurrence per reply.
		 */
		final ArrayList<Integer> pending = new ArrayList<Integer>();

		Batch(final MessageListener listener, final int lastType) {
			this.listener = listener;
			this.lastType = lastType;
		}
	}
}
