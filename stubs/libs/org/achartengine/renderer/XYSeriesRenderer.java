package org.achartengine.renderer;

import java.io.Serializable;

import org.achartengine.chart.PointStyle;

/**
 * Stand-in for AChartEngine's XYSeriesRenderer: keeps one series' colour and point style.
 */
public class XYSeriesRenderer implements Serializable {

    /**
     * Defaults to 0 here, not AChartEngine's blue.
     */
    private int color;
    private PointStyle pointStyle;

    public void setColor(int color) {
        this.color = color;
    }

    public void setPointStyle(PointStyle pointStyle) {
        this.pointStyle = pointStyle;
    }
}
