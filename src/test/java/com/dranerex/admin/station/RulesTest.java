/*
 * Checks single rules that the app's screens depend on, each against the fresh app and back office
 * that AppTestBase sets up for every test. Most tests call the app's helpers directly and read
 * their state back; two start GiftAddActivity and drive its views. One sends requests to a back
 * office that cannot be reached and waits on the events the app posts. The last compares every R
 * field the sources use with the packaged resources.
 */
package com.dranerex.admin.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.GridView;
import android.widget.TextView;

import com.dranerex.admin.station.activity.station.GiftAddActivity;
import com.dranerex.admin.station.dao.local.AttachBean;
import com.dranerex.admin.station.dao.local.GiftBean;
import com.dranerex.admin.station.dao.local.TimeBean;
import com.dranerex.admin.station.dao.local.UserBean;
import com.dranerex.admin.station.dao.local.helper.AttachDBHelper;
import com.dranerex.admin.station.dao.local.helper.TimeDBHelper;
import com.dranerex.admin.station.dao.local.helper.UserDBHelper;
import com.dranerex.admin.station.dao.model.PictureItem;
import com.dranerex.admin.station.dao.model.PriceItem;
import com.dranerex.admin.station.dao.net.CardServer;
import com.dranerex.admin.station.dao.net.GiftServer;
import com.dranerex.admin.station.dao.net.OilServer;
import com.dranerex.admin.station.dao.net.StationServer;
import com.dranerex.admin.station.tools.Tools;
import com.dranerex.admin.station.view.PostPicView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on */
public class RulesTest extends AppTestBase {

    @Test
    public void listsAreFetchedAgainOnlyAfterFifteenMinutes() {
        Application app = RuntimeEnvironment.getApplication();
        TimeDBHelper times = TimeDBHelper.getInstance(app);
        // The first check, with no stored time, answers true and records the time, so an immediate
        // second check is false.
        assertTrue(times.isLongTime("history"));
        assertFalse(times.isLongTime("history"));
        long now = System.currentTimeMillis();
        // A stored time 14 minutes back is still inside the window; one 15 minutes back is enough
        // to fetch again.
        BaseApplication.getDaoSession(app).getTimeBeanDao().insertOrReplace(new TimeBean("history", now - 14 * 60000));
        assertFalse(times.isLongTime("history"));
        BaseApplication.getDaoSession(app).getTimeBeanDao().insertOrReplace(new TimeBean("history", now - 15 * 60000));
        assertTrue(times.isLongTime("history"));
        assertFalse("the window starts again", times.isLongTime("history"));
    }

    @Test
    public void pricesDropAZeroFraction() {
        // Float arguments: a whole value loses its zero fraction, and a fractional one keeps it.
        assertEquals("5", Tools.getIntegerFromDouble(5.0f));
        assertEquals("5.5", Tools.getIntegerFromDouble(5.5f));
    }

    @Test
    public void onlyOneUserIsStored() {
        UserDBHelper users = UserDBHelper.getInstance(RuntimeEnvironment.getApplication());
        UserBean first = new UserBean();
        first.setPhone("13900000001");
        users.save(first);
        UserBean second = new UserBean();
        second.setPhone("13900000002");
        // Saving a second user replaces the first, so the logged-in data is the second phone; exit
        // then leaves no one logged in.
        users.save(second);
        assertTrue(users.isLogin());
        assertEquals("13900000002", users.getLoginData().getPhone());
        users.exit();
        assertFalse(users.isLogin());
    }

    @Test
    public void giftPicturesAreJoinedWithSemicolons() {
        AttachDBHelper attachs = AttachDBHelper.getInstance(RuntimeEnvironment.getApplication());
        attachs.saveAll(Arrays.asList(new AttachBean(null, 1L, 5L, "http://a/1"), new AttachBean(null, 2L, 5L,
                "http://a/2"), new AttachBean(null, 3L, 6L, "http://a/3")));
        // The two beans with third value 5 are the ones joined for "5". Saving bean 2 again leaves
        // its URL there only once, and "7", with no beans, gives null rather than an empty string.
        attachs.saveAll(Arrays.asList(new AttachBean(null, 2L, 5L, "http://a/2")));
        assertEquals("http://a/1;http://a/2", attachs.loadAttachImgUrl("5"));
        assertNull(attachs.loadAttachImgUrl("7"));
    }

    @Test
    public void theAddItemStaysWhileThereAreFewerThanFourPictures() {
        GiftAddActivity activity = start(GiftAddActivity.class);
        PostPicView post = activity.findViewById(R.id.gift_postview);
        GridView grid = activity.findViewById(R.id.picture_gridview);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        for (int i = 1; i <= 3; i++) {
            // Below four pictures the grid shows one extra add cell, so 1 picture gives 2 cells
            // and 3 give 4.
            post.addItem(new PictureItem(0, "/p" + i, bitmap));
            assertEquals(i + 1, grid.getAdapter().getCount());
        }
        // At four pictures the add cell is gone and the grid shows exactly the four.
        post.addItem(new PictureItem(0, "/p4", bitmap));
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(4, post.getPicList().size());
        // Deleting one brings the add cell back: 3 pictures plus 1 gives 4 cells.
        post.deleteItem(0);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(3, post.getPicList().size());
    }

    @Test
    public void theLoadingDialogJumpsItsDotsUntilHidden() {
        GiftAddActivity activity = start(GiftAddActivity.class);
        activity.showLoading("正在上传");
        // Idling lets the fragment transaction commit before the fragment is looked up by its tag.
        idle();
        DialogFragment loading = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("loading_dialog_fragment");
        TextView text = loading.getDialog().findViewById(R.id.loading_textview);
        String first = text.getText().toString();
        // 300 ms of looper time runs the animation's delayed posts; the text must still begin with
        // the message given to showLoading, yet differ from the first text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(first + " then " + text.getText(), text.getText().toString().startsWith("正在上传")
                && !first.equals(text.getText().toString()));
        activity.hideLoading();
        idle();
        // Once hidden, the fragment is no longer added to the activity.
        assertFalse(loading.isAdded());
    }

    @Test
    public void requestsTellTheirScreensWhenTheBackOfficeCannotBeReached() throws Exception {
        // Five requests to different servers go to a port that drops each connection; each must
        // post one event with code 500 and its own message.
        backOfficeUnreachable();
        PriceItem price = new PriceItem();
        price.mName = "type92";
        price.mValue = "7";
        CardServer.getCard("1");
        CardServer.spendCard("1", "2", "3");
        GiftServer.createGift(new GiftBean());
        OilServer.updateOilPrice(Collections.singletonList(price));
        StationServer.getByLocation("");
        // Waits for exactly five events and times out if any request posts nothing; the sets are
        // compared because answers may arrive in any order.
        idleUntil("five answers", () -> events.size() == 5);
        assertEquals(new TreeSet<>(Arrays.asList("CardEvent 500 获取卡券失败", "CardEvent 500 消费失败",
                "GiftEvent 500 提交失败", "OilPriceEvent 500 油价更新失败", "StationEvent 500 搜索失败")),
                new TreeSet<>(events));
    }

    /** Each R.java field the app's code uses names the packaged resource of that name */
    @Test
    public void everyResourceTheCodeUsesIsPinnedToItsRNumber() throws Exception {
        // Matches uses such as R.id.name in these eight resource types only; uses of other types
        // are not checked.
        Pattern use = Pattern.compile("R\\.(anim|color|dimen|drawable|id|layout|string|style)\\.(\\w+)");
        TreeSet<String> uses = new TreeSet<>();
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                // R.java itself is skipped so its own declarations do not count as uses.
                if (!file.endsWith("R.java")) {
                    Matcher m = use.matcher(read(file));
                    while (m.find()) {
                        uses.add(m.group(1) + "/" + m.group(2));
                    }
                }
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        for (String name : uses) {
            String[] parts = name.split("/");
            // Reads the compiled constant from the nested class by reflection and compares it with
            // the id the packaged resources give for the same type and name; getIdentifier returns
            // 0 for an unknown name, so a missing resource fails too.
            Field field = Class.forName(R.class.getName() + "$" + parts[0]).getField(parts[1]);
            assertEquals(name, field.getInt(null),
                    app.getResources().getIdentifier(parts[1], parts[0], app.getPackageName()));
        }
        // A floor on the count makes the test fail if the walk or the pattern finds nothing, which
        // would otherwise pass the loop above.
        assertTrue(uses.size() > 200);
    }

    private static String read(Path file) throws IOException {
        // Sources are decoded as UTF-8 before matching.
        return new String(Files.readAllBytes(file), "UTF-8");
    }
}
