/*
 * Each nested class is a Robolectric shadow that replaces the stock one for its class. Methods
 * without a body here run the real framework code.
 */
package com.jalnomex.CursValutar;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host configuration, not app code: Robolectric's stock shadows fake the tab machinery, so these
 * empty ones let the framework's own TabActivity, ActivityGroup and TabHost run.
 */
public class TabShadows {

    @Implements(Activity.class)
    public static class RealParentActivity extends ShadowActivity {
        @RealObject Activity realActivity;

        @Override
        public Activity getParent() {
            // When the stock shadow reports no parent, the framework's own mParent field is read.
            // This lets a tab's child activity reach the tab host, as the tests' started helper
            // relies on.
            Activity parent = super.getParent();
            return parent != null ? parent : ReflectionHelpers.getField(realActivity, "mParent");
        }
    }

    /**
     * Inherits the getParent fallback, so activity groups get it too.
     */
    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends RealParentActivity {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends RealParentActivity {
    }

    /**
     * Extends ShadowViewGroup so the view-group shadow stays in place while TabHost's own methods
     * run for real.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /**
     * Applies only on API 34 and later. isInAndroidSdk is false because the class is not in the
     * public SDK.
     */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
            isInAndroidSdk = false, minSdk = 34)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            // Always answers false, so every intent is started as an ordinary activity.
            return false;
        }
    }
}
