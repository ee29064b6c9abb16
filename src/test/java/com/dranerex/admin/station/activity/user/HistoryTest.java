/*
 * Checks the account history screen: it loads when opened, shows the empty view when there are no
 * records, and reloads when the list is pulled down. A coupon is created, issued and spent through
 * CardServer between the first load and the pull, so the reload must show exactly one row with
 * that coupon's title and amount. pullDown builds the gesture from raw touch events, and idling
 * the main looper lets the refreshing header collapse afterwards.
 */
package com.dranerex.admin.station.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranerex.admin.station.AppTestBase;
import com.dranerex.admin.station.R;
import com.dranerex.admin.station.dao.net.CardServer;
import com.dranerex.admin.station.event.CardEvent;
import com.dranerex.admin.station.event.HistoryEvent;
import com.dranerex.admin.station.tools.ChecksumUtils;
import com.dranerex.admin.station.view.pulltorefresh.PullToRefreshListView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;

/** The account history list */
public class HistoryTest extends AppTestBase {

    /**
     * Creates a card with the given title and two amounts, issues one coupon from it and spends it
     * with "1". The checksum is the lower-cased MD5 of the coupon number, "1" and the coupon's
     * salt, concatenated in that order.
     */
    private void spendACoupon() throws Exception {
        JSONObject coupon = issueCoupon(createCard("满50减5", "50", "45"));
        String number = coupon.getString("couponNo");
        int before = events.size();
        CardServer.spendCard(number, "1", ChecksumUtils.getMD5(number + "1" + coupon.getString("salt")).toLowerCase());
        awaitEvent(CardEvent.class, before);
    }

    /**
     * Sends a down at y 10, ten moves every 40 pixels from 40 to 400 and an up at 400, all at the
     * horizontal centre with rising event times, then idles so the list handles the release.
     */
    private static void pullDown(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 400; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, x, 400, 0));
        idle();
    }

    @Test
    public void historyLoadsOnOpenShowsEmptyAndRefreshesWhenPulled() throws Exception {
        loginApprovedStaff();
        int before = events.size();
        UserHistoryActivity history = start(UserHistoryActivity.class);
        awaitEvent(HistoryEvent.class, before);
        PullToRefreshListView refresh = history.findViewById(R.id.history_listview);
        View empty = history.getWindow().getDecorView().findViewById(R.id.empty_image);
        // With no records, the parent of the empty image is visible, and the zero-height child 0
        // is the pull-to-refresh header.
        assertEquals(View.VISIBLE, ((View) empty.getParent()).getVisibility());
        ListView list = refresh.getRefreshableView();
        assertEquals("header before the pull", 0, list.getChildAt(0).getHeight());

        spendACoupon();
        before = events.size();
        // After the pull the empty view is hidden, and the header is visible with the refreshing
        // label while the reload finishes.
        pullDown(refresh);
        awaitEvent(HistoryEvent.class, before);
        assertEquals(View.GONE, ((View) empty.getParent()).getVisibility());
        TextView header = list.getChildAt(0).findViewById(R.id.pull_to_refresh_text);
        assertTrue("header shown while refreshing", header.isShown() && header.getHeight() > 0);
        assertEquals(history.getString(R.string.pull_to_refresh_refreshing_label), header.getText().toString());
        // One second on the main looper lets the header collapse back to zero height.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("header after the refresh", 0, list.getChildAt(0).getHeight());
        // One row besides the header: the spent coupon, whose "45" amount is shown as 45.0.
        assertEquals(1, list.getAdapter().getCount() - 1);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("卡券消费：满50减5", ((TextView) row.findViewById(R.id.adapter_history_title_txt)).getText().toString());
        assertEquals("45.0", ((TextView) row.findViewById(R.id.adapter_history_money_txt)).getText().toString());
    }
}
