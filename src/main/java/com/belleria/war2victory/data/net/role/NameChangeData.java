/*
 * Rename request 2021. prepare stores the target id and name, and encode appends them after
 * whatever super.encode wrote. decode reads one UTF-8 string whose meaning depends on the result
 * that is already set.
 */
package com.belleria.war2victory.data.net.role;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

/** 2021: 改名; 成功时回应新名字, 失败 (-1) 时回应原因 */
public final class NameChangeData extends NetMessage {
	private long targetId;
	private String targetName;
	public String newName;

	public NameChangeData() {
		this.type = 2021;
	}

	/**
	 * Call this before encode; otherwise encode sends the defaults or the values from an earlier
	 * prepare.
	 */
	public void prepare(final long id, final String name) {
		this.targetId = id;
		this.targetName = name;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.targetId);
		buffer.writeString(this.targetName);
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Exactly one string is read. Any result other than -1, including 0, counts as success and
		// fills newName.
		if (this.result != -1) {
			this.newName = buffer.readString("UTF-8");
		} else {
			this.message = buffer.readString("UTF-8");
		}
	}
}
