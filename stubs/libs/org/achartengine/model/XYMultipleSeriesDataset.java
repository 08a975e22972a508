package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AChartEngine's XYMultipleSeriesDataset: the series of one chart, in order.
 */
public class XYMultipleSeriesDataset implements Serializable {

    private final List<TimeSeries> series = new ArrayList<>();

    /**
     * Takes only TimeSeries, unlike AChartEngine, which accepts any XYSeries.
     */
    public void addSeries(TimeSeries timeSeries) {
        series.add(timeSeries);
    }

    public int getSeriesCount() {
        return series.size();
    }

    public TimeSeries getSeriesAt(int index) {
        return series.get(index);
    }
}
