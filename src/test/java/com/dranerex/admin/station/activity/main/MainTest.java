/*
 * Exercises the main hub and the screens it reaches. Grid items start their activities. The advert
 * banner opens AdverActivity with either the bundled default picture or, for a stored advert, a
 * web page. About, Feedback and Instruction show their content, and the fifth item of the mine
 * grid logs out after a confirm dialog. tapItem is the shared step: it builds a cell from the
 * adapter, clicks it at its position, then idles so that any start or dialog is recorded before
 * the assertions look for it.
 */
package com.dranerex.admin.station.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerex.admin.station.AppTestBase;
import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.others.AdverActivity;
import com.dranerex.admin.station.activity.others.InstructionActivity;
import com.dranerex.admin.station.activity.user.AboutActivity;
import com.dranerex.admin.station.activity.user.FeedbackActivity;
import com.dranerex.admin.station.activity.user.LoginActivity;
import com.dranerex.admin.station.activity.user.UserHistoryActivity;
import com.dranerex.admin.station.activity.user.UserPwdActivity;
import com.dranerex.admin.station.adapter.ImagePagerAdapter;
import com.dranerex.admin.station.dao.local.AdverBean;
import com.dranerex.admin.station.dao.local.helper.AdverDBHelper;
import com.dranerex.admin.station.dao.local.helper.UserDBHelper;
import com.dranerex.admin.station.view.autoscrollviewpager.AutoScrollViewPager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The hub, the advert, About, Feedback, Instruction and log out */
public class MainTest extends AppTestBase {

    private void tapItem(GridView grid, int position) {
        // The cell comes from the adapter rather than from the grid's children, so the click does
        // not depend on layout; the position is also passed as the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    @Test
    public void hubItemsOpenTheirScreens() throws Exception {
        // Logging in an approved user lets the hub items open their screens.
        loginApprovedStaff();
        MainActivity main = start(MainActivity.class);
        GridView station = main.findViewById(R.id.main_bt_gridview);
        // Position 0 of the station grid is the entry for the user's own station.
        assertEquals("我的站点", ((TextView) station.getAdapter().getView(0, null, station)
                .findViewById(R.id.adapter_main_name_txt)).getText().toString());
        tapItem(station, 0);
        assertEquals(MyStationActivity.class.getName(), nextStarted().getComponent().getClassName());

        GridView mine = main.findViewById(R.id.mine_button_gridview);
        // These are positions 0 to 3 of the mine grid; position 4 is log out, as the log-out test
        // shows.
        Class<?>[] screens = {UserHistoryActivity.class, UserPwdActivity.class, AboutActivity.class,
                FeedbackActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tapItem(mine, i);
            // Each tap is checked right after it, so the start read here belongs to that tap.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void bannerShowsTheDefaultAdvertWhichOpensLarge() {
        // No adverts are stored, so the banner holds one page, the default advert.
        MainActivity main = start(MainActivity.class);
        AutoScrollViewPager banner = main.findViewById(R.id.main_view_pager);
        assertEquals(1, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        AdverActivity advert = followTo(AdverActivity.class);
        // For the default advert, the web view is gone and the large bundled picture is shown.
        assertEquals(View.GONE, advert.findViewById(R.id.adver_webview).getVisibility());
        assertEquals(R.drawable.res_default_adver_large,
                shadowOf(((ImageView) advert.findViewById(R.id.adver_img)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aBannerPageUsedForAnotherAdvertOpensThatAdvert() {
        // Two stored adverts, with ids 5 and 6, give the banner two pages.
        AdverDBHelper.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).saveAll(Arrays.asList(
                new AdverBean(5L, "-1"), new AdverBean(6L, "-1")));
        MainActivity main = start(MainActivity.class);
        ImagePagerAdapter banner = (ImagePagerAdapter) ((AutoScrollViewPager) main.findViewById(R.id.main_view_pager))
                .getAdapter();
        // The view built for position 0 is passed back as the convert view for position 1. The
        // click must then open advert 6, not advert 5, so a reused page takes on its new advert.
        View page = banner.getView(0, null, null);
        banner.getView(1, page, null).performClick();
        // The advert id travels as a string extra.
        assertEquals("6", nextStarted().getStringExtra("id"));
    }

    @Test
    public void anotherAdvertLoadsItsPage() {
        // For a stored advert, the id extra is what the screen loads; here it is 7.
        AdverActivity advert = start(AdverActivity.class, new Intent().setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), AdverActivity.class).putExtra("id", "7"));
        // The picture is hidden, and the id goes into the query of the detail page URL.
        assertEquals(View.GONE, advert.findViewById(R.id.adver_img).getVisibility());
        assertEquals("http://www.ad-portal.example:9999/manager/media/detailPage.html?id=7",
                shadowOf((WebView) advert.findViewById(R.id.adver_webview)).getLastLoadedUrl());
    }

    @Test
    public void aboutFeedbackAndInstructionShowTheirContent() {
        AboutActivity about = start(AboutActivity.class);
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.about_version_txt)).getText().toString());
        // The update check answers with a toast and starts nothing.
        click(about, R.id.about_update_txt);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // The back arrow in the shared header finishes the screen.
        click(about, R.id.head_back_img);
        assertTrue(about.isFinishing());

        FeedbackActivity feedback = start(FeedbackActivity.class);
        // Feedback shows the shared header.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.head_root_layout).getVisibility());
        InstructionActivity instruction = start(InstructionActivity.class);
        assertEquals("用户协议", ((TextView) instruction.findViewById(R.id.head_title_txt)).getText().toString());
    }

    @Test
    public void logOutConfirmsThenForgetsTheUserAndOpensLogin() throws Exception {
        loginApprovedStaff();
        MainActivity main = start(MainActivity.class);
        // Position 4 of the mine grid opens the log-out confirm dialog rather than a screen.
        tapItem((GridView) main.findViewById(R.id.mine_button_gridview), 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出当前账号吗？",
                ((TextView) dialog.findViewById(R.id.lizhi_dialog_content_textview)).getText().toString());
        // Cancel only closes the dialog; the hub stays open.
        dialog.findViewById(R.id.dialog_cancel_textview).performClick();
        assertFalse(main.isFinishing());

        tapItem((GridView) main.findViewById(R.id.mine_button_gridview), 4);
        // Confirming removes the stored login, starts LoginActivity and finishes the hub.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit_textview).performClick();
        // Idling lets the confirm's work run before the stored login is checked.
        idle();
        assertNull(UserDBHelper.getInstance(main).getLoginData());
        followTo(LoginActivity.class);
        assertTrue(main.isFinishing());
    }
}
