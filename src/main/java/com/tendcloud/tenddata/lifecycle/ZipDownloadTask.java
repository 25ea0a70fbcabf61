/*
 * Downloads a zip and extracts it on a background thread, then passes the local index page to
 * ContentUpdater on the main thread. The arguments are positional: element 0 is the URL and
 * element 1 the target directory, whose old contents are wiped first. isDownloading is raised when
 * the work begins and lowered in onPostExecute, whether or not it succeeded.
 */
package com.tendcloud.tenddata.lifecycle;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class ZipDownloadTask extends AsyncTask {

	public static boolean isDownloading = false;

	private Context context;
	private JSONObject params;

	public ZipDownloadTask(Context context, JSONObject params) {
		this.context = context;
		this.params = params;
	}

	private String downloadAndUnzip(String... params) {
		isDownloading = true;
		URL url;
		String filePath = null;
		try {
			// Deleted and recreated so files from an earlier download never mix with the new
			// archive.
			File file = new File(params[1]);
			deleteRecursively(file);

			file.mkdirs();

			url = new URL(params[0].toString());
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestProperty("Accept-Encoding", "");
			urlConnection.setRequestProperty("Content-Type", "");
			urlConnection.connect();
			int statusCode = urlConnection.getResponseCode();
			// Any status other than 200 leaves filePath null, which onPostExecute logs as a
			// download error.
			if (statusCode == 200) {
				try (InputStream fileIs = urlConnection.getInputStream();
						OutputStream tempFout = new FileOutputStream(params[1] + "/tmp.zip")) {
					byte[] buffer = new byte[1024];
					while (true) {
						int byteCount = fileIs.read(buffer);
						if (-1 == byteCount) {
							break;
						}
						tempFout.write(buffer, 0, byteCount);
					}
					// The streams close before extraction, so the archive is complete on disk when
					// ZipExtractor opens it.
					tempFout.flush();
				}

				ZipExtractor unZip = new ZipExtractor(this, params[1] + "/tmp.zip", params[1] + "/");

				unZip.unzip();

				filePath = "file://" + params[1] + "/index.html";
				String[] debugs = { "Decompress", filePath };
				DebugLog.trace();
			}
			urlConnection.disconnect();
		} catch (Exception e) {

		}
		// Null after any exception, including a failed extraction, because every error is caught
		// above.
		return filePath;
	}

	/**
	 * Depth first, because File.delete removes a directory only once it is empty.
	 */
	private void deleteRecursively(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File[] files = file.listFiles();
				if (files == null || files.length == 0) {// 空文件夹
					file.delete();
				} else {
					for (File subFile : files) {
						deleteRecursively(subFile);
					}
					file.delete();
				}
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return downloadAndUnzip((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result != null) {
			String url = (String) result;
			// Without a params object the result is discarded, but the flag is still cleared.
			if (params != null) {
				try {
					params.put("url", url);
				} catch (JSONException e) {

				}
				ContentUpdater.apply(params);
			}
		} else {
			Log.e("TDZipDownload", "download error");
		}

		isDownloading = false;

		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		super.onProgressUpdate((Integer[]) values);
	}

}
