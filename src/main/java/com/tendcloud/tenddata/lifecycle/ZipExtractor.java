/*
 * Extracts a zip file into a destination directory, which the constructor creates. Directory
 * entries become folders. Each file entry is copied byte by byte to its own output file after its
 * parent folders are made. Any exception is logged and rethrown to the caller.
 */
package com.tendcloud.tenddata.lifecycle;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class ZipExtractor {
	private String destDir;
	private String zipPath;
	final ZipDownloadTask owner;

	/**
	 * destDir must end with a separator, because entry names are joined to it by plain string
	 * concatenation; ZipDownloadTask passes a trailing slash.
	 */
	public ZipExtractor(ZipDownloadTask task, String zipPath, String destDir) {
		owner = task;
		this.zipPath = zipPath;
		this.destDir = destDir;
		ensureDir("");
	}

	private void ensureDir(String fileFullName) {
		File dir = new File(destDir, fileFullName);
		if (!dir.isDirectory())
			dir.mkdirs();
	}

	public final void unzip() throws Exception {
		try (FileInputStream is = new FileInputStream(zipPath); ZipInputStream zin = new ZipInputStream(is)) {
			ZipEntry ze = null;
			while ((ze = zin.getNextEntry()) != null) {

				String[] debugs = { "Decompress", "Unzipping " + ze.getName() };
				DebugLog.trace();
				if (ze.isDirectory()) {
					ensureDir(ze.getName());
				} else {
					File outFile = new File(destDir + ze.getName());
					// Skip entries whose path would leave the target directory.
					if (!outFile.getCanonicalPath().startsWith(new File(destDir).getCanonicalPath() + File.separator)) {
						continue;
					}
					outFile.getParentFile().mkdirs();
					try (FileOutputStream fout = new FileOutputStream(outFile)) {
						// Stops at the end of the current entry, since ZipInputStream returns -1
						// at each entry boundary.
						for (int c = zin.read(); c != -1; c = zin.read())
							fout.write(c);
					}
					zin.closeEntry();
				}

			}
		} catch (Exception e) {
			Log.e("Decompress", "unzip" + e.getMessage());
			throw e;
		}

	}
}
