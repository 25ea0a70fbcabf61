/*
 * Gzips a JSON payload, tags the request with the CRC32 of the compressed bytes and posts it
 * through HttpPoster. It reports success only for HTTP 200.
 */
package com.tendcloud.tenddata.lifecycle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

import com.tendcloud.tenddata.SdkContext;

final class GzipUploader {
	private static String serverHost = "203.0.113.10";
	/**
	 * Shared across calls; post resets it before each checksum.
	 */
	private static final CRC32 crc = new CRC32();

	static boolean post(String json) {
		DebugLog.log("Send data to server.");
		byte[] requestBody = gzip(json);
		if (DebugLog.enabled) {
			DebugLog.log("after gzip size "+requestBody.length);
		}
		crc.reset();
		crc.update(requestBody);
		try {
			// The crc query parameter carries the hex CRC of the gzipped body, not of the original
			// JSON.
			String dgst = Long.toHexString(crc.getValue());
			String url = "http://collector.example/g/d?crc=" + dgst;
			String host = "collector.example";
			HttpPoster httpClient = HttpPoster.send(SdkContext.getContext(), host, serverHost, url, "", requestBody);
			int statusCode = httpClient.statusCode;
			String[] logArgs = { "Post data operation response status code: " + statusCode };
			DebugLog.trace();
			if (statusCode == 200) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private static byte[] gzip(String data) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		GZIPOutputStream gos = null;
		try {
			gos = new GZIPOutputStream(baos);
			gos.write(data.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// finish writes the gzip trailer before close; without it, toByteArray would return an
			// incomplete stream. After an IOException, the bytes written so far are still
			// returned.
			if (gos != null) {
				try {
					gos.finish();
					gos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return baos.toByteArray();
	}
}
