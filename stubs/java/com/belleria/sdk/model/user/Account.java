// Stand-in for the sign-in SDK's account model: a local account signed in by SdkManager.
package com.belleria.sdk.model.user;

/** SDK账户 */
public final class Account {
	private final String belleriaId;
	private final String email;
	private final boolean tempId;

	public Account(String belleriaId, String email, boolean tempId) {
		this.belleriaId = belleriaId;
		this.email = email;
		this.tempId = tempId;
	}

	public String getBelleriaId() { return this.belleriaId; }
	public String getEmail() { return this.email; }
	/** 未绑定邮箱的临时账户 */
	public boolean isTempId() { return this.tempId; }
}
