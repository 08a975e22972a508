package org.achartengine.chart;

/**
 * Stand-in for AChartEngine's PointStyle: the style the app uses.
 */
public enum PointStyle {
    /**
     * Only POINT, unlike AChartEngine's several styles.
     */
    POINT
}
