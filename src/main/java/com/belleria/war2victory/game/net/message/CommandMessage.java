/*
 * Sends a produce (98) or collect (101) command. send() copies the data object's fields into id
 * and values. encode() writes them after the base header. decode() keeps only the server's reply
 * text, and onMessage shows that text in the tip bar. The same object serves as the request, the
 * reply holder and the listener.
 */
package com.belleria.war2victory.game.net.message;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.DataCenter;
import com.belleria.war2victory.data.net.MessageListener;
import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.game.ui.mainui.MainInterface;

/**
 * 一条命令 (98 造兵: ProduceData, 101 征收: CollectData): 发出命令的数据, 回应的文字显示在提示栏
 */
public final class CommandMessage extends NetMessage implements MessageListener {
	/**
	 * City id taken from the last data object sent.
	 */
	private long id;
	/**
	 * Fields written after the id, in order. It starts empty, so encoding before any send() writes
	 * only the header and the id.
	 */
	private int[] values = new int[0];

	public CommandMessage(final int type) {
		this.type = type;
	}

	/**
	 * Anything that is not a ProduceData is cast to CollectData, so passing any other type throws
	 * ClassCastException before a request is made.
	 */
	public void send(final Object data) {
		if (data instanceof ProduceData) {
			final ProduceData produce = (ProduceData) data;
			this.id = produce.id;
			// The byte mode widens to int, so each value takes four bytes. For example, mode 1,
			// cost 50 and count 10 encode as the id followed by the ints 1, 50 and 10.
			this.values = new int[] { produce.mode, produce.cost, produce.count };
		} else {
			final CollectData collect = (CollectData) data;
			this.id = collect.id;
			// A collect sends two ints instead of three, so the length of the encoded body depends
			// on which data type was sent.
			this.values = new int[] { collect.mode, collect.amount };
		}
		// This object is passed as the listener, so its own onMessage handles the reply.
		DataCenter.getInstance().request(true, this, new int[] { this.type });
	}

	@Override
	public DynamicBuffer encode() {
		// Starts from the base class's buffer, so the id and values follow whatever header the
		// parent writes.
		final DynamicBuffer buffer = super.encode();
		buffer.writeLong(this.id);
		for (final int value : this.values) {
			buffer.writeInt(value);
		}
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		// Reads the reply as a single UTF-8 string into the inherited message field. Nothing else
		// in the reply is parsed.
		this.message = buffer.readString("UTF-8");
	}

	@Override
	public void onMessage(final NetMessage message) {
		GameActivity.instance.hideLoading();
		// Shows this object's decoded text, not the parameter's.
		MainInterface.getInstance().tipView.show(this.message);
	}
}
