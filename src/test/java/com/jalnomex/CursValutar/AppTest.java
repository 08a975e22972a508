/*
 * Forms the base of the app's Robolectric tests. Before each test it clears the app's static lists
 * and writes the test data to a temporary CSV file. It then starts a RatesServer on that file and
 * sends AsyncTask work to a counted thread pool, so tests can wait for it. Subclasses call
 * startHome to launch, showTab to switch tabs, shown to reach the current child activity, and
 * started with assertChart to check what a tab launched. The port is fixed once per JVM, so all
 * test classes restart their server on the same port.
 */
package com.jalnomex.CursValutar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalActivity;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ratesserver.RatesServer;

/**
 * Runs the app as HomeTabActivity starts it, against the stand-in rates server on 127.0.0.1 with
 * the tests' own small data; mapi.url points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Rows are date,symbol,name,value. The latest date, 2026-12-01, has three currencies, so the
     * list shows three rows. EUR has five dates over a year, with a lowest value of 4.95 and a
     * highest of 5.01.
     */
    static final String RATES = "2025-12-01,EUR,Euro,4.9500\n"
            + "2026-06-01,EUR,Euro,5.0100\n"
            + "2026-10-01,EUR,Euro,4.9800\n"
            + "2026-11-20,EUR,Euro,4.9700\n2026-11-20,USD,Dolarul SUA,4.3000\n2026-11-20,GBP,Lira sterlina,5.7000\n"
            + "2026-12-01,EUR,Euro,4.9711\n2026-12-01,USD,Dolarul SUA,4.2989\n2026-12-01,GBP,Lira sterlina,5.7000\n";
    /**
     * Runs during class initialisation, so mapi.url is set before any app code reads it.
     */
    static final int PORT = port();
    static final ExecutorService threads = Executors.newCachedThreadPool();
    static final AtomicInteger running = new AtomicInteger();

    Path rates;
    RatesServer server;

    /**
     * If mapi.url is already set, its port is used as given. Otherwise binding port 0 picks a free
     * port, and the socket is closed so that RatesServer can bind that port later.
     */
    private static int port() {
        if (System.getProperty("mapi.url") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("mapi.url", "http://127.0.0.1:" + socket.getLocalPort() + "/mapi-curs/index.php?");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // If a preset mapi.url has no explicit port, getPort returns -1.
        return URI.create(System.getProperty("mapi.url")).getPort();
    }

    /**
     * Subclasses override this to serve other data; StartApp reads a file instead.
     */
    String ratesData() throws IOException {
        return RATES;
    }

    @Before
    public void startServer() throws IOException {
        // These lists are static, so without clearing them rows from an earlier test in the same
        // JVM would leak into this one.
        CursActivity.mylist.clear();
        CursActivity.valutaEvolutie.clear();
        // AsyncTasks run on these threads, counted, so that a test can wait for them to end.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            // The counter goes up before the task is queued, so waitForBackground cannot see zero
            // while a task is still waiting to start.
            running.incrementAndGet();
            threads.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        });
        // Each test gets its own temporary file. Tests may append to it through the rates field,
        // and the running server then serves the new rows.
        rates = Files.createTempFile("rates", ".csv");
        Files.writeString(rates, ratesData());
        server = new RatesServer(rates, PORT);
        server.start();
    }

    @After
    public void stopServer() throws IOException {
        // The server is stopped before the file is deleted. Tests that already called stop call it
        // a second time here.
        server.stop();
        Files.delete(rates);
    }

    HomeTabActivity startHome() {
        // setup drives create, start and resume. The wait then lets the first rates request finish
        // and its results reach the main thread.
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        waitForTasks();
        return home;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T shown(HomeTabActivity home) {
        // Returns the tab's current child activity. The cast is unchecked, so a wrong type fails
        // with ClassCastException at the caller's assignment.
        return (T) home.getLocalActivityManager().getCurrentActivity();
    }

    static void showTab(HomeTabActivity home, int tab) {
        home.getTabHost().setCurrentTab(tab);
        // Idling runs the work posted by the tab switch, so the new tab's activity exists when
        // this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The activity a tab started: a child's startActivity may be recorded on the host. */
    static Intent started(Activity home, Activity child) {
        Intent intent = shadowOf(child).getNextStartedActivity();
        return intent != null ? intent : shadowOf(home).getNextStartedActivity();
    }

    /** Checks a started chart: one series of the points, X from the first date to the last, Y from min to max. */
    static void assertChart(Intent intent, String title, int points, Date first, Date last, double min, double max) {
        assertEquals(GraphicalActivity.class.getName(), intent.getComponent().getClassName());
        XYMultipleSeriesRenderer renderer = (XYMultipleSeriesRenderer) intent.getSerializableExtra(ChartFactory.RENDERER);
        XYMultipleSeriesDataset dataset = (XYMultipleSeriesDataset) intent.getSerializableExtra(ChartFactory.DATASET);
        assertEquals(title, renderer.getChartTitle());
        assertEquals(1, dataset.getSeriesCount());
        assertEquals(points, dataset.getSeriesAt(0).getItemCount());
        // X values are millisecond times compared with delta 0, so the first point must fall
        // exactly on first.
        assertEquals(first.getTime(), dataset.getSeriesAt(0).getX(0), 0);
        assertEquals(first.getTime(), renderer.getXAxisMin(), 0);
        assertEquals(last.getTime(), renderer.getXAxisMax(), 0);
        assertEquals(min, renderer.getYAxisMin(), 0);
        assertEquals(max, renderer.getYAxisMax(), 0);
    }

    /** Waits (10 s at most) for the app's AsyncTasks to end, then runs what they posted. */
    static void waitForTasks() {
        waitForBackground();
        // After the background threads finish, this runs onPostExecute callbacks they posted, plus
        // anything delayed by up to 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits (10 s at most) for the app's AsyncTasks to end their background work. */
    static void waitForBackground() {
        // Returns without failing once 10 s pass, even if tasks are still running; later
        // assertions then catch the stalled state.
        long end = System.currentTimeMillis() + 10000;
        while (running.get() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
