/*
 * The signedIn rule gives every test a backend and the signed-in seed account. The test waits
 * until the banner adapter exists and discards screens started so far. It then taps the banner
 * pager and expects a WebViewActivity whose webUrl ends with the seeded page's path.
 */
package com.welraria.client;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.welraria.client.activity.MainActivity;
import com.welraria.home.fragment.HomeFragment;

import org.junit.Rule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A seeded WEB banner on the Home tab opens its web page. */
@RunWith(RobolectricTestRunner.class)
public class MainBannerTest {

    @Rule
    public final ExternalResource signedIn = MainScreen.signedIn();

    @Test
    public void seededBannerOpensItsWebPage() throws Exception {
        MainActivity main = MainScreen.openMain().get();
        HomeFragment home = MainScreen.home(main);
        MainScreen.until("banners", () -> home.binding.bannerLooper.adapter != null);
        // awaitStarted matches by class name, so an earlier started intent must not be left to
        // match.
        MainScreen.drainStartedActivities();

        long now = SystemClock.uptimeMillis();
        View pager = Screens.tappable(home.binding.bannerLooper.viewPager);
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The up event comes 50 ms after the down event at the same point (10, 10), so the pager
        // sees a tap rather than a swipe.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));

        Intent web = MainScreen.awaitStarted("WebViewActivity");
        assertTrue(web.getStringExtra("webUrl").endsWith("/media/activities/summer.html"));
    }
}
