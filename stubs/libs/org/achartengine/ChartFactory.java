package org.achartengine;

import android.content.Context;
import android.content.Intent;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Stand-in for AChartEngine's ChartFactory (not served by the registries here): the time chart
 * intent opens the stand-in GraphicalActivity and carries the dataset, renderer and date format as
 * they were given.
 */
public class ChartFactory {

    public static final String DATASET = "dataset";
    public static final String RENDERER = "renderer";
    public static final String DATE_FORMAT = "date_format";

    public static Intent getTimeChartIntent(Context context, XYMultipleSeriesDataset dataset,
                                            XYMultipleSeriesRenderer renderer, String format) {
        // No argument check, unlike AChartEngine, which throws on null inputs or mismatched series
        // counts.
        Intent intent = new Intent(context, GraphicalActivity.class);
        intent.putExtra(DATASET, dataset);
        intent.putExtra(RENDERER, renderer);
        intent.putExtra(DATE_FORMAT, format);
        return intent;
    }
}
