/*
 * Maps each side to a start angle in degrees, measured clockwise from the right, so TOP is 270.
 */
package com.teldatro.piechart.views;

public enum Side {
	TOP(270.0f), RIGHT(0.0f), BOTTOM(90.0f), LEFT(180.0f);


	float startAngle;

	Side(float startAngle) {
		this.startAngle = startAngle;
	}
}
