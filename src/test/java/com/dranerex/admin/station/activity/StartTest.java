/*
 * Checks the startup flow. The splash lasts about 3 s and then routes by first-run state and by
 * the stored user's approval status, and the welcome pager leads either into registration or, on
 * back, to the main screen. splashFor3s is the shared step: it starts the splash and idles the
 * main looper to just under 3 s. It asserts that nothing has been started yet, then idles past the
 * mark so that the routing start is recorded for nextStarted. storeUser saves a user with the
 * given status before the splash runs.
 */
package com.dranerex.admin.station.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import com.dranerex.admin.station.AppTestBase;
import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.main.MainActivity;
import com.dranerex.admin.station.activity.others.SplashActivity;
import com.dranerex.admin.station.activity.others.WelcomeActivity;
import com.dranerex.admin.station.activity.user.AuthorActivity;
import com.dranerex.admin.station.activity.user.AuthoringActivity;
import com.dranerex.admin.station.activity.user.RegisterActivity;
import com.dranerex.admin.station.dao.local.UserBean;
import com.dranerex.admin.station.dao.local.helper.UserDBHelper;
import com.dranerex.admin.station.tags.Tags;
import com.dranerex.admin.station.tools.Tools;
import com.dranerex.admin.station.view.autoscrollviewpager.AutoScrollViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {

    /** Shows the splash and lets its 3 s run out, checking it routes no earlier */
    private void splashFor3s() {
        // The clock is read before start, so looper time used while starting counts against the
        // budget; if 40 ms pass during start, the next idle is 2860 ms.
        long shown = SystemClock.uptimeMillis();
        start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900 - (SystemClock.uptimeMillis() - shown)));
        // Checked at 2.9 s after the splash was shown.
        assertNull("left the splash too early", nextStarted());
        // 200 ms more reaches 3.1 s, which is past the 3 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private void storeUser(int approveStatus) {
        UserBean user = new UserBean();
        user.setPhone("13900000000");
        user.setApproveStatus(approveStatus);
        UserDBHelper.getInstance(RuntimeEnvironment.getApplication()).save(user);
    }

    @Test
    public void firstRunShowsTheWelcomePagerWhoseLastPageEntersRegistration() {
        // Checked before any screen is started.
        assertTrue("photo folder", new File(Tags.PHOTO_FOLDER).isDirectory());
        assertTrue(ImageLoader.getInstance().isInited());
        splashFor3s();
        WelcomeActivity welcome = followTo(WelcomeActivity.class);
        AutoScrollViewPager pager = welcome.findViewById(R.id.welcome_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        // Tapping the first welcome page starts nothing.
        assertNull("a welcome picture opens nothing", nextStarted());
        View enter = welcome.findViewById(R.id.welcome_txt);
        // The enter text stays hidden until the last page; with three pages that is index 2.
        assertEquals(View.INVISIBLE, enter.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        click(welcome, R.id.welcome_txt);
        followTo(RegisterActivity.class);
    }

    @Test
    public void welcomeBackGoesToMainWhenLoggedIn() {
        // Status 1 is the approved status; the routing test shows it leads to MainActivity.
        storeUser(1);
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // The back key is fed straight into onKeyDown; with a stored user, it starts MainActivity.
        welcome.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        followTo(MainActivity.class);
    }

    @Test
    public void laterRunsRouteByTheStoredApprovalStatus() {
        // This call is made only for its side effect: after it, the splash no longer routes to the
        // welcome pager as it does on fresh data.
        Tools.isFirstLoad();
        splashFor3s();
        // With no stored user, the splash routes to registration.
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Each round stores a new status and then shows a fresh splash, so each route reflects the
        // newest user: 0 leads to AuthoringActivity with a toast, 1 to MainActivity, and both 2
        // and -1 to AuthorActivity, each with its own toast.
        storeUser(0);
        splashFor3s();
        assertEquals(AuthoringActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("认证审核中，请耐心等待", ShadowToast.getTextOfLatestToast());

        storeUser(1);
        splashFor3s();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        storeUser(2);
        splashFor3s();
        assertEquals(AuthorActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("认证未通过，请重新认证", ShadowToast.getTextOfLatestToast());

        storeUser(-1);
        splashFor3s();
        assertEquals(AuthorActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("您还没有进行站长认证", ShadowToast.getTextOfLatestToast());
    }
}
