// Stand-in for the game's login server, game server and payment server (PaymentServer), on 127.0.0.1 only. It speaks the
// client's wire format (frames of int length + payload, built with DynamicBuffer; see
// data.net.NetMessage), keeps a small world in memory (World) and answers from it.
// Start: StubServers.main([loginPort [paymentPort]]) (default 17700, 7799), or StubServers.start(0) in tests.
package com.belleria.stub.server;

import com.b.b.buffer.DynamicBuffer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** 登录服务器和游戏服务器的替身 */
public final class StubServers {
	private final ServerSocket login;
	private final ServerSocket game;
	private final World world;
	private final PaymentServer payment;
	private final List<Socket> sockets = new CopyOnWriteArrayList<Socket>();

	private StubServers(final int loginPort, final int paymentPort) throws IOException {
		final InetAddress local = InetAddress.getByName("127.0.0.1");
		this.login = new ServerSocket(loginPort, 50, local);
		this.game = new ServerSocket(0, 50, local);
		this.world = new World("127.0.0.1:" + this.game.getLocalPort());
		this.payment = new PaymentServer(paymentPort, this.world);
		accept(this.login, false);
		accept(this.game, true);
	}

	/** 启动服务器; 端口 0 = 任一空闲端口 */
	public static StubServers start(final int loginPort, final int paymentPort) throws IOException {
		return new StubServers(loginPort, paymentPort);
	}

	/** 启动服务器, 支付服务器在任一空闲端口 */
	public static StubServers start(final int loginPort) throws IOException {
		return new StubServers(loginPort, 0);
	}

	public int loginPort() { return this.login.getLocalPort(); }
	public int gamePort() { return this.game.getLocalPort(); }
	public int paymentPort() { return this.payment.port(); }

	/** 支付服务器的订单: id → 已付款 */
	public Map<String, Boolean> orders() {
		synchronized (this.world) {
			final Map<String, Boolean> paid = new LinkedHashMap<String, Boolean>();
			this.payment.orders.forEach((id, order) -> paid.put(id, order.paid));
			return paid;
		}
	}

	/** 停止: 关闭监听和所有连接 */
	public void stop() throws IOException {
		this.login.close();
		this.game.close();
		this.payment.stop();
		for (final Socket socket : this.sockets) {
			socket.close();
		}
	}

	private void accept(final ServerSocket server, final boolean isGame) {
		new Thread(() -> {
			try {
				while (true) {
					final Socket socket = server.accept();
					this.sockets.add(socket);
					new Thread(() -> this.serve(socket, isGame)).start();
				}
			} catch (IOException e) {
				// closed by stop()
			}
		}, isGame ? "stub-game" : "stub-login").start();
	}

	/** 逐帧读请求, 逐帧回应 */
	private void serve(final Socket socket, final boolean isGame) {
		final World.Session session = new World.Session(reply -> send(socket, reply), () -> close(socket));
		try {
			final DataInputStream in = new DataInputStream(socket.getInputStream());
			while (true) {
				final byte[] payload = new byte[in.readInt()];
				in.readFully(payload);
				final DynamicBuffer request = new DynamicBuffer(payload);
				final int type = request.readInt();
				send(socket, isGame ? this.world.game(session, type, request) : this.world.login(type, request));
			}
		} catch (IOException e) {
			// the client closed or the connection was dropped
		} finally {
			this.world.leave(session);
			this.sockets.remove(socket);
			close(socket);
		}
	}

	/** 写一帧; 发不出去就断开 */
	private static void send(final Socket socket, final DynamicBuffer payload) {
		final DynamicBuffer frame = new DynamicBuffer();
		frame.writeInt(payload.size());
		frame.writeBytes(payload.toByteArray());
		synchronized (socket) {
			try {
				final OutputStream out = socket.getOutputStream();
				out.write(frame.toByteArray());
				out.flush();
			} catch (IOException e) {
				close(socket);
			}
		}
	}

	private static void close(final Socket socket) {
		try {
			socket.close();
		} catch (IOException ignored) {
		}
	}

	public static void main(final String[] args) throws IOException {
		final StubServers servers = start(args.length > 0 ? Integer.parseInt(args[0]) : 17700, args.length > 1 ? Integer.parseInt(args[1]) : 7799);
		System.out.println("login server 127.0.0.1:" + servers.loginPort() + ", game server 127.0.0.1:" + servers.gamePort()
				+ ", payment server 127.0.0.1:" + servers.paymentPort());
	}
}
