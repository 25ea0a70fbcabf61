/*
 * Sends one blocking HTTP request to the payment server and wraps the status and body in a
 * Response. It is either a GET with no parameter or a POST of a single URL-encoded name=value form
 * field. Both timeouts are 15 seconds, and the connection is always disconnected, even when an
 * IOException propagates to the caller.
 */
package com.belleria.pay.net.response;

import com.belleria.net.response.Response;

import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 支付服务器的HTTP请求
 */
public final class HttpHelper {

    public static Response request(String url) throws IOException {
        return send(url, null);
    }

    public static Response requestWithParam(String url, BasicNameValuePair param) throws IOException {
        // Name and value are each encoded as UTF-8: name "a b" with value "1&2" becomes a+b=1%262.
        return send(url, URLEncoder.encode(param.getName(), "UTF-8") + "=" + URLEncoder.encode(param.getValue(), "UTF-8"));
    }

    private static Response send(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Only a form switches the request to POST; without one, the connection's default GET
            // is used.
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
            }
            Response response = new Response();
            response.setCode(connection.getResponseCode());
            // Status codes of 400 and above carry their body on the error stream, and
            // getInputStream throws for them.
            InputStream in = response.getCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The error stream can be null, which leaves the body empty.
            if (in != null) {
                byte[] buffer = new byte[4096];
                // Reads until read returns -1 at the end of the stream; the loop also stops on a
                // 0-byte read.
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                in.close();
            }
            response.setBody(body.toString("UTF-8"));
            return response;
        } finally {
            connection.disconnect();
        }
    }
}
