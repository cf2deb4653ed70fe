/*
 * Declares an empty interface with no methods to implement.
 */
package com.teldatro.piechart.views;

public interface ChartRenderer {
}
