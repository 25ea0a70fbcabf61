/*
 * Login request 1001. setAccount must come before encode, which writes the account's id and email,
 * a temp-id flag byte and the shared AccountData.sessionId. decode reads at most one field, chosen
 * by the result.
 */
package com.belleria.war2victory.data.net.role;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.sdk.model.user.Account;
import com.belleria.war2victory.data.net.AccountData;
import com.belleria.war2victory.data.net.NetMessage;

/**
 * 1001: 帐号进入游戏服务器. Result 1 = the account has a role, 2 = no role yet, 3 = server busy
 * (countdown seconds), -1/-2 = message, -5 = tipMessage.
 */
public final class RegisterPacket extends NetMessage {
	public int countdown;
	public String tipMessage;
	/** 帐号 */
	private Account account;

	public RegisterPacket() {
		this.type = 1001;
	}

	public void setAccount(final Account account) {
		this.account = account;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		// This dereferences account, so setAccount must have been called first.
		buffer.writeString(this.account.getBelleriaId());
		buffer.writeString(this.account.getEmail());
		// One byte: 1 for a temporary id, 0 otherwise.
		buffer.writeByte((byte)(this.account.isTempId() ? 1 : 0));
		buffer.writeString(AccountData.sessionId);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Results 1, 2 and any unlisted value read nothing, so countdown, message and tipMessage
		// keep the values from earlier replies.
		if (this.result == 3) {
			this.countdown = buffer.readInt();
		} else if (this.result == -1 || this.result == -2) {
			this.message = buffer.readString("UTF-8");
		} else if (this.result == -5) {
			this.tipMessage = buffer.readString("UTF-8");
		}
	}
}
