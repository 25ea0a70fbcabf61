// Stand-in for the payment server (see StubServers), on 127.0.0.1. It takes HTTP POSTs with the form
// field protocol=<JSON>, as the client's CommandTask sends them. /order/register keeps an order (user,
// server, item, price) for one of the market desk's packs at its price and answers state_code and
// order_id; /notify/<channel> finds the order by its orderId, checks the store's productId against the
// order's item, refuses an unknown or already paid order, else marks it paid and gives the player the
// pack (MarketDesk.give), which 1005 then shows. It keeps the orders in memory.
package com.belleria.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** 支付服务器的替身 */
final class PaymentServer {
	private final HttpServer http;
	private final World world;
	/** 订单id → 订单 */
	final Map<String, Order> orders = new LinkedHashMap<String, Order>();

	PaymentServer(final int port, final World world) throws IOException {
		this.world = world;
		this.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		this.http.createContext("/order/register", exchange -> this.answer(exchange, true));
		this.http.createContext("/notify/", exchange -> this.answer(exchange, false));
		this.http.start();
	}

	int port() {
		return this.http.getAddress().getPort();
	}

	void stop() {
		this.http.stop(0);
	}

	private void answer(final HttpExchange exchange, final boolean register) throws IOException {
		String reply;
		try {
			final String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			final JSONObject in = new JSONObject(URLDecoder.decode(form.substring(form.indexOf('=') + 1), "UTF-8"));
			synchronized (this.world) {
				reply = register ? this.register(in) : this.notify(in);
			}
		} catch (JSONException | RuntimeException e) {
			reply = null;
		}
		final byte[] body = (reply == null ? "bad request" : reply).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(reply == null ? 400 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** 登记订单: 未知的包或价格不对时拒绝 */
	private String register(final JSONObject in) throws JSONException {
		final int item = in.getInt("item_id");
		final Object[] pack = MarketDesk.PACKS.get(item);
		if (!this.world.players.containsKey(in.getString("user_id")) || pack == null
				|| (float) in.getDouble("price") != Float.parseFloat((String) pack[1])) {
			return new JSONObject().put("state_code", 0).toString();
		}
		final Order order = new Order();
		order.user = in.getString("user_id");
		order.server = in.getString("server_id");
		order.item = item;
		order.price = in.getDouble("price");
		final String id = "ORDER-" + (this.orders.size() + 1);
		this.orders.put(id, order);
		System.err.println("payment stand-in: " + id + " registered unpaid: " + order.user + ", pack " + item + ", " + order.price);
		return new JSONObject().put("state_code", 1).put("order_id", id).toString();
	}

	/** 付款通知: 订单付款一次, 玩家得到包的奖励 */
	private String notify(final JSONObject in) throws JSONException {
		final Order order = this.orders.get(in.optString("orderId"));
		final String product = in.getJSONObject("google_data").optString("productId");
		if (order == null || order.paid || !product.endsWith(".diamond_" + order.item)) {
			return new JSONObject().put("stateCode", 0).toString();
		}
		order.paid = true;
		MarketDesk.give(this.world.players.get(order.user), order.item);
		System.err.println("payment stand-in: " + in.optString("orderId") + " paid");
		return new JSONObject().put("stateCode", 1).toString();
	}

	/** 订单 */
	static final class Order {
		String user;
		String server;
		int item;
		double price;
		boolean paid;
	}
}
