/*
 * Holds shared chart helpers. Subclasses build a renderer with one colour and point style per
 * series, then set its titles, axis ranges and colours. They also turn parallel lists of dates and
 * values into a dataset with one time series per title. The renderer's series order follows the
 * colours array and the dataset's follows the titles array, so both arrays must list the series in
 * the same order.
 */
package com.jalnomex.CursValutar;

import java.util.Date;
import java.util.List;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Base of the charts: builds the renderer, its settings and the date dataset.
 */
public abstract class AbstractDemoChart implements IDemoChart {

  /**
   * Builds a renderer with one series renderer per colour, each with the point style at the same
   * index.
   */
  protected XYMultipleSeriesRenderer buildRenderer(int[] colors, PointStyle[] styles) {
    XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
    // Runs once per colour, so styles must be at least as long as colors or styles[i] throws
    // ArrayIndexOutOfBoundsException; extra styles are ignored.
    for (int i = 0; i < colors.length; i++) {
      XYSeriesRenderer r = new XYSeriesRenderer();
      r.setColor(colors[i]);
      r.setPointStyle(styles[i]);
      renderer.addSeriesRenderer(r);
    }
    return renderer;
  }

  /**
   * Copies the titles, axis limits and colours onto the renderer as given, with no check that xMin
   * is below xMax or yMin below yMax.
   */
  protected void setChartSettings(XYMultipleSeriesRenderer renderer, String title, String xTitle,
      String yTitle, double xMin, double xMax, double yMin, double yMax, int axesColor,
      int labelsColor) {
    renderer.setChartTitle(title);
    renderer.setXTitle(xTitle);
    renderer.setYTitle(yTitle);
    renderer.setXAxisMin(xMin);
    renderer.setXAxisMax(xMax);
    renderer.setYAxisMin(yMin);
    renderer.setYAxisMax(yMax);
    renderer.setAxesColor(axesColor);
    renderer.setLabelsColor(labelsColor);
  }

  /**
   * Builds one time series per title, pairing the dates in x with the values at the same index.
   */
  protected XYMultipleSeriesDataset buildDateDataset(String[] titles, List<Date[]> x,
      List<double[]> values) {
    XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
    // Needs x and values to hold at least titles.length entries, and each values array at least as
    // long as its dates array.
    for (int i = 0; i < titles.length; i++) {
      TimeSeries series = new TimeSeries(titles[i]);
      Date[] dates = x.get(i);
      double[] v = values.get(i);
      for (int k = 0; k < dates.length; k++) {
        // The series keeps each date as its millisecond time on the X axis, which is why the chart
        // tests compare getX(0) with Date.getTime().
        series.add(dates[k], v[k]);
      }
      dataset.addSeries(series);
    }
    return dataset;
  }
}
