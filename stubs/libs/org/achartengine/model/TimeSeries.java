package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for AChartEngine's TimeSeries: a titled list of (date, value) points, dates kept as
 * milliseconds.
 */
public class TimeSeries implements Serializable {

    private final String title;
    private final List<double[]> points = new ArrayList<>();

    public TimeSeries(String title) {
        this.title = title;
    }

    public void add(Date x, double y) {
        points.add(new double[] { x.getTime(), y });
    }

    public String getTitle() {
        return title;
    }

    public int getItemCount() {
        return points.size();
    }

    public double getX(int index) {
        return points.get(index)[0];
    }

    public double getY(int index) {
        return points.get(index)[1];
    }
}
