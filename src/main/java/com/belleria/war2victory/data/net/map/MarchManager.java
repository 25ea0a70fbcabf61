/*
 * Sends request 15015 with a center column and row, a row count and four option bytes. On result 1
 * it decodes a count of MarchData records. On any other result the previous marches list is kept.
 */
package com.belleria.war2victory.data.net.map;

import com.b.b.buffer.DynamicBuffer;
import com.belleria.war2victory.data.net.NetMessage;

import java.util.ArrayList;

/** 15015: 视图中心附近的行军 */
public final class MarchManager extends NetMessage {
	private int col;
	private int row;
	private int rows;
	/** 地图未设查询时 (情报窗口先问) 全开, 与设置的默认一样 */
	private final byte[] options = {1, 1, 1, 1};
	public final ArrayList<MarchData> marches = new ArrayList<MarchData>();

	public MarchManager() {
		this.type = 15015;
	}

	/** 中心格, 行数, 与四个地图选项 (格线, 名字, 部队, 城市) */
	public void setQuery(final int col, final int row, final int rows, final byte grid, final byte names,
			final byte armies, final byte cities) {
		// The options are written in place into the one array; setQuery must run before encode for
		// new values to be sent.
		this.col = col;
		this.row = row;
		this.rows = rows;
		this.options[0] = grid;
		this.options[1] = names;
		this.options[2] = armies;
		this.options[3] = cities;
	}

	@Override
	public DynamicBuffer encode() {
		final DynamicBuffer buffer = super.encode();
		// Layout: int col, int row, int rows, then the option bytes in index order (grid, names,
		// armies, cities).
		buffer.writeInt(this.col);
		buffer.writeInt(this.row);
		buffer.writeInt(this.rows);
		for (final byte option : this.options) {
			buffer.writeByte(option);
		}
		return buffer;
	}

	@Override
	public void decode(final DynamicBuffer buffer) {
		if (this.result != 1) {
			return;
		}
		this.marches.clear();
		// A count of zero or below yields an empty list after the clear.
		for (int i = buffer.readInt(); i > 0; i--) {
			this.marches.add(MarchData.read(buffer));
		}
	}
}
