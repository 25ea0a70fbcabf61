/*
 * Checks that NetworkClient posts a RegisterOrderCommand as a form body to a local HttpServer and
 * parses the JSON reply into the same command type. Before each test, startServer binds a free
 * port, and its handler stores the decoded form value in received, so the test can check what was
 * sent once the callback has fired. send points the singleton client at a base URL, runs the
 * command and pumps the main looper until the callback arrives, because the result is delivered
 * there. A base URL that leads past the registered context gives the failure state code.
 */
package com.belleria.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belleria.net.command.Command;
import com.belleria.order.RegisterOrderCommand;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkClientTest {
    private HttpServer server;
    /**
     * An AtomicReference because the handler runs on the server's thread while the test thread
     * reads the value.
     */
    private final AtomicReference<String> received = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which the tests read back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/order/register", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The handler expects a body that starts with "protocol=" and holds that one field; it
            // strips the prefix and URL-decodes the rest into the JSON the command sent.
            received.set(URLDecoder.decode(form.substring("protocol=".length()), "UTF-8"));
            byte[] body = "{\"state_code\":1,\"order_id\":\"A-77\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Command send(String baseUrl) throws Exception {
        RegisterOrderCommand command = new RegisterOrderCommand();
        command.setOrderInfo("APP", "12", "3", "001001003", "wst_add_en_001", "USD", "en", 4.99, 2);
        AtomicReference<Command> result = new AtomicReference<>();
        NetworkClient.getInstance().setBaseUrl(baseUrl);
        NetworkClient.getInstance().execute(result::set, command);
        // Up to 500 rounds of 10 ms, about 5 s; each round idles the main looper so that a posted
        // callback can run.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("callback on the main looper", result.get());
        return result.get();
    }

    @Test
    public void commandIsPostedAndReplyParsed() throws Exception {
        RegisterOrderCommand reply = (RegisterOrderCommand) send("http://127.0.0.1:" + server.getAddress().getPort());
        assertEquals(1, reply.stateCode);
        assertEquals("A-77", reply.orderId);
        JSONObject sent = new JSONObject(received.get());
        assertEquals("12", sent.getString("user_id"));
        assertEquals("ADD", sent.getString("platform"));
    }

    @Test
    public void failedRequestGivesMinus999() throws Exception {
        // With /missing in front of the path, the request cannot match the /order/register
        // context, so the reply is never the JSON above and the client's failure path sets
        // stateCode.
        assertEquals(-999, send("http://127.0.0.1:" + server.getAddress().getPort() + "/missing").stateCode);
    }
}
