package org.achartengine;

import android.app.Activity;
import android.os.Bundle;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Stand-in for AChartEngine's chart activity: it draws no chart, it only shows the chart's title.
 */
public class GraphicalActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XYMultipleSeriesRenderer renderer =
                (XYMultipleSeriesRenderer) getIntent().getSerializableExtra(ChartFactory.RENDERER);
        // The title comes from the renderer, unlike AChartEngine, which uses the intent's title
        // extra.
        setTitle(renderer.getChartTitle());
    }
}
