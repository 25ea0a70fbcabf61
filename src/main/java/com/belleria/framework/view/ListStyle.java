/*
 * Row background colour pairs for StyledListAdapter: even rows take the first colour and odd rows
 * take the second.
 */
package com.belleria.framework.view;

/**
 * 列表行的底色样式
 */
public enum ListStyle {
	/** 深浅相间 */
	dark_light(0xFF2A2A2A, 0xFF3A3A3A);

	final int evenColor;
	final int oddColor;

	ListStyle(int evenColor, int oddColor) {
		this.evenColor = evenColor;
		this.oddColor = oddColor;
	}
}
