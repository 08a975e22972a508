package com.jalnomex.CursValutar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches HomeTabActivity as the launcher does, under
 * Robolectric, and prints what its screen shows. Not a test: surefire's default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabWidget tabs = home.getTabHost().getTabWidget();
        StringBuilder screen = new StringBuilder("== " + home.getTitle() + " ==\ntabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            screen.append(" [").append(((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText()).append(']');
        }
        screen.append("\nshown: ").append(home.getLocalActivityManager().getCurrentActivity().getClass().getSimpleName());
        System.out.println(screen);
    }
}
