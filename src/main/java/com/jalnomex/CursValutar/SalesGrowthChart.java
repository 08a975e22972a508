/*
 * Builds the intent for a time chart of the downloaded rate history in
 * CursActivity.valutaEvolutie, one green series with dates on the x axis and rates on the y axis.
 * Each row's date text is split into year, month and day, and the lowest and highest rates bound
 * the y axis. The helpers buildRenderer, setChartSettings and buildDateDataset come from
 * AbstractDemoChart.
 */
package com.jalnomex.CursValutar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Time chart of the selected currency's evolution.
 */
public class SalesGrowthChart extends AbstractDemoChart {
  /**
   * Executes the chart demo.
   * 
   * @param context the context
   * @return the built intent
   */
  @Override
  public Intent execute(Context context) {
	  
    // The only series title, so it appears as the legend text.
    String[] titles = new String[] { "Graficul se poate mari sau micsora in zona dorita." };
    List<Date[]> x = new ArrayList<Date[]>();
    List<double[]> values = new ArrayList<double[]>();

    // Both bounds start from the first row, so the list must hold at least one entry.
    double minim = Double.parseDouble(CursActivity.valutaEvolutie.get(0).get("valoare"));
    double maxim = Double.parseDouble(CursActivity.valutaEvolutie.get(0).get("valoare"));

    int k = CursActivity.valutaEvolutie.size();
    Date[] dates = new Date[k];
    double[] data = new double[CursActivity.valutaEvolutie.size()];
    for(int i = 0; i < CursActivity.valutaEvolutie.size(); ++i) {
      
    	// Expects the date text as year-month-day separated by hyphens; fewer parts would throw an
    	// index error.
    	String[] dataCurent = CursActivity.valutaEvolutie.get(i).get("data").split("-");
    	
    	String an = dataCurent[0];
    	String luna = dataCurent[1];
    	String zi = dataCurent[2];
    	
    	// java.util.Date counts years from 1900 and months from 0, so a month text of 03 becomes
    	// 2.
    	dates[i] = new Date(Integer.parseInt(an)-1900, Integer.parseInt(luna)-1, Integer.parseInt(zi));
      data[i] = Double.parseDouble(CursActivity.valutaEvolutie.get(i).get("valoare"));
      
      // Example: rates 4.90, 4.87 and 4.95 leave minim at 4.87 and maxim at 4.95.
      if(Double.parseDouble(CursActivity.valutaEvolutie.get(i).get("valoare")) < minim)
    	  minim = Double.parseDouble(CursActivity.valutaEvolutie.get(i).get("valoare"));
      
      if(Double.parseDouble(CursActivity.valutaEvolutie.get(i).get("valoare")) > maxim)
    	  maxim = Double.parseDouble(CursActivity.valutaEvolutie.get(i).get("valoare"));
    }
    x.add(dates);
    values.add(data);

    
    int[] colors = new int[] { Color.GREEN };
    PointStyle[] styles = new PointStyle[] { PointStyle.POINT };
    XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
    // The x axis runs from the first row's date to the last row's, so the rows are drawn in list
    // order.
    setChartSettings(renderer, "Evolutia " + CursActivity.val_cur,
        "Data valuta", "Valoare valuta",
        dates[0].getTime(), dates[k-1].getTime(), minim,
        maxim, Color.GRAY, Color.LTGRAY);
    renderer.setYLabels(10);
    renderer.setShowGrid(true);
    renderer.setZoomButtonsVisible(true);
    
    
    // Dates on the axis are labelled in the dd/MM/yyyy pattern.
    return ChartFactory.getTimeChartIntent(context, buildDateDataset(titles, x, values),
        renderer, "dd/MM/yyyy");
  }

  /**
   * Returns the chart name.
   * 
   * @return the chart name
   */
  @Override
  public String getName() {
    return "Sales growth";
  }

  /**
   * Returns the chart description.
   * 
   * @return the chart description
   */
  @Override
  public String getDesc() {
    return "The sales growth across several years (time chart)";
  }
}
