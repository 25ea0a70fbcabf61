/*
 * A Runnable that downloads service.downloadUrl into service.apkFile and reports the outcome to
 * the service's handler.
 */
package com.belleria.war2victory.service;

/**
 * 在后台线程中下载更新包。下载完成向服务的 handler 发 0，失败发 1
 */
final class DownloadTask implements Runnable {
	private final UpdateService service;

	DownloadTask(UpdateService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			service.downloadFile(service.downloadUrl, service.apkFile);
			service.handler.sendEmptyMessage(0);
		} catch (Exception e) {
			service.handler.sendEmptyMessage(1);
		}
	}
}
