/*
 * Covers the station owner's screens against the back office. MyStationActivity shows the station,
 * its oil prices, cards and gifts, and each of these is added, edited or removed through its own
 * screen and server class. Spending a coupon is checked for single use and a correct signature.
 * Server replies arrive as events, so each step records events.size() before a call and passes it
 * to awaitEvent, which ties the assertion to that call's reply rather than an earlier one.
 * loginWithStation and openMyStation set up the common state: a logged-in approved user with
 * loaded summary and prices, and a station screen whose card and gift lists have arrived.
 */
package com.dranerex.admin.station.activity.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dranerex.admin.station.AppTestBase;
import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.main.MyStationActivity;
import com.dranerex.admin.station.dao.local.GiftBean;
import com.dranerex.admin.station.dao.local.helper.GiftDBHelper;
import com.dranerex.admin.station.dao.local.helper.HistoryDBHelper;
import com.dranerex.admin.station.dao.local.helper.OilPriceDBHelper;
import com.dranerex.admin.station.dao.model.PictureItem;
import com.dranerex.admin.station.dao.net.AppServer;
import com.dranerex.admin.station.dao.net.CardServer;
import com.dranerex.admin.station.dao.net.GiftServer;
import com.dranerex.admin.station.dao.net.StationServer;
import com.dranerex.admin.station.dao.net.UserServer;
import com.dranerex.admin.station.event.AppEvent;
import com.dranerex.admin.station.event.CardEvent;
import com.dranerex.admin.station.event.GiftEvent;
import com.dranerex.admin.station.event.HistoryEvent;
import com.dranerex.admin.station.event.OilPriceEvent;
import com.dranerex.admin.station.event.SummaryEvent;
import com.dranerex.admin.station.tools.ChecksumUtils;
import com.dranerex.admin.station.tags.Tags;
import com.dranerex.admin.station.view.PostPicView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** My station, its oil prices, cards and gifts, and spending a coupon */
public class StationTest extends AppTestBase {

    /** An approved staff member logged in as the Login screen does it: summary and station fetched */
    private void loginWithStation() throws Exception {
        loginApprovedStaff();
        int before = events.size();
        // The summary reply is awaited before the station info is requested.
        UserServer.getAccountSummary();
        awaitEvent(SummaryEvent.class, before);
        StationServer.getStationInfo();
        // No event is awaited for the station info; it counts as loaded once the local oil price
        // table is no longer empty.
        idleUntil("station prices", () -> !OilPriceDBHelper.getInstance(RuntimeEnvironment.getApplication())
                .loadAll().isEmpty());
    }

    private MyStationActivity openMyStation() {
        int before = events.size();
        MyStationActivity station = start(MyStationActivity.class);
        // Both waits start from the same count, so the card and gift replies may arrive in either
        // order.
        awaitEvent(CardEvent.class, before);
        awaitEvent(GiftEvent.class, before);
        return station;
    }

    private static <T extends View> T cellView(GridView grid, int position, int id) {
        // The cell is built from the adapter with no convert view, so it reflects the current data
        // whatever the grid has laid out.
        return grid.getAdapter().getView(position, null, grid).findViewById(id);
    }

    private static String cell(GridView grid, int position, int textId) {
        return ((TextView) cellView(grid, position, textId)).getText().toString();
    }

    private int uploadPicture() throws Exception {
        int before = events.size();
        AppServer.upload(pictureFile("gift.jpg").getPath());
        awaitEvent(AppEvent.class, before);
        // The same count selects the upload's AppEvent, whose picture id the server assigned.
        return ((AppEvent) eventObject(AppEvent.class, before)).mPictureId;
    }

    @Test
    public void myStationShowsTheStationItsPricesCardsAndGifts() throws Exception {
        loginWithStation();
        // Creates a card with the title, face value and real price given.
        createCard("满100减10", "100", "90");
        GiftBean gift = new GiftBean();
        gift.setTitle("洗车");
        gift.setDesc("加满送洗车");
        gift.setLogo("周末全天");
        gift.setStarttime(1L);
        gift.setEndtime(2L);
        // Three uploads give three ids joined by commas; ids 11, 12 and 13 would give "11,12,13".
        gift.setActivityattachvoList(uploadPicture() + "," + uploadPicture() + "," + uploadPicture());
        int before = events.size();
        GiftServer.createGift(gift);
        awaitEvent(GiftEvent.class, before);

        MyStationActivity station = openMyStation();
        assertEquals("中石化北辰加油站", ((TextView) station.findViewById(R.id.station_name_txt)).getText().toString());
        assertEquals("北京市朝阳区北辰东路8号",
                ((TextView) station.findViewById(R.id.station_address_txt)).getText().toString());
        // A rating of 4 also appears as text, with a unit suffix.
        assertEquals(4f, ((RatingBar) station.findViewById(R.id.station_rating_bar)).getRating(), 0);
        assertEquals("4分", ((TextView) station.findViewById(R.id.station_rating_txt)).getText().toString());
        GridView titles = station.findViewById(R.id.station_oil_title_gridview);
        GridView prices = station.findViewById(R.id.station_oil_price_gridview);
        assertEquals("92#", cell(titles, 0, R.id.adapter_oil_name_txt));
        // Title and price cells are matched by position across the two grids.
        assertEquals("¥6.8", cell(prices, 0, R.id.adapter_oil_name_txt));

        ListView cards = station.findViewById(R.id.station_card_listview);
        assertEquals(1, cards.getAdapter().getCount());
        View card = cards.getAdapter().getView(0, null, cards);
        assertEquals("满100减10", ((TextView) card.findViewById(R.id.station_card_title_txt)).getText().toString());
        assertEquals("¥90", ((TextView) card.findViewById(R.id.station_card_real_txt)).getText().toString());

        GridView gifts = station.findViewById(R.id.station_gift_gridview);
        assertEquals("加满送洗车", cell(gifts, 0, R.id.adapter_gift_title_txt));
        // A newly created gift is listed with the under-review status text.
        assertEquals("审核中", cell(gifts, 0, R.id.adapter_gift_status_txt));
        gifts.performItemClick(gifts.getAdapter().getView(0, null, gifts), 0, 0);
        // The gift's gallery dialog appears only after its pictures load, so the test idles until
        // the fragment is added.
        idleUntil("gift pictures", () -> station.getSupportFragmentManager()
                .findFragmentByTag("gallery_dialog_fragment") != null);
        ViewPager gallery = dialog(station, "gallery_dialog_fragment").getDialog().findViewById(R.id.gallery);
        assertEquals(3, gallery.getAdapter().getCount());
        // Jumps to the last of the three pages without animation.
        gallery.setCurrentItem(2, false);
        idle();
        // The pager keeps the shown page and one neighbour on each side, so page 2 of 0..2 leaves
        // pages 1 and 2 as children.
        assertEquals("pages kept beside the shown one", 2, gallery.getChildCount());

        before = events.size();
        // The delete button of the card row built earlier removes the card, and the reply empties
        // the list.
        card.findViewById(R.id.station_card_delete_txt).performClick();
        awaitEvent(CardEvent.class, before);
        assertEquals(0, cards.getAdapter().getCount());
        before = events.size();
        gifts.getAdapter().getView(0, null, gifts).findViewById(R.id.adapter_gift_delete_txt).performClick();
        awaitEvent(GiftEvent.class, before);
        assertEquals(0, gifts.getAdapter().getCount());

        // After recreation, the restored gallery still has three pages although the gift was
        // deleted, so the fragment keeps its own picture list across the change.
        MyStationActivity rotated = recreate(station);
        assertEquals(3, ((ViewPager) dialog(rotated, "gallery_dialog_fragment").getDialog().findViewById(R.id.gallery))
                .getAdapter().getCount());
    }

    @Test
    public void editedPricesAreSentAndShownOnMyStation() throws Exception {
        loginWithStation();
        MyStationActivity station = openMyStation();
        click(station, R.id.station_price_txt);
        // The station screen's lifecycle is moved around the editor's visit, as when another
        // screen covers it and later uncovers it.
        pause(station, false);
        PriceEditActivity edit = followTo(PriceEditActivity.class);
        ListView list = edit.findViewById(R.id.price_listview);
        assertEquals(6, list.getAdapter().getCount());
        // Of the six rows, row 1 becomes 7.1, row 2 is emptied, row 5 becomes 8, and row 4 gets
        // the non-number ".".
        setPrice(list, 1, "7.1");
        setPrice(list, 2, "");
        setPrice(list, 5, "8");
        setPrice(list, 4, ".");
        int before = events.size();
        click(edit, R.id.head_right_txt);
        // Saving finishes the editor at once, before the server replies.
        assertTrue(edit.isFinishing());
        pause(station, true);
        awaitEvent(OilPriceEvent.class, before);

        GridView titles = station.findViewById(R.id.station_oil_title_gridview);
        GridView prices = station.findViewById(R.id.station_oil_price_gridview);
        // Rows 2 and 4 are dropped, leaving rows 0, 1, 3 and 5. Index 1 is therefore row 1 at 7.1,
        // and index 3 is row 5 at 8.
        assertEquals(4, prices.getAdapter().getCount());
        assertEquals("92#", cell(titles, 1, R.id.adapter_oil_name_txt));
        assertEquals("¥7.1", cell(prices, 1, R.id.adapter_oil_name_txt));
        assertEquals("98#", cell(titles, 3, R.id.adapter_oil_name_txt));
        assertEquals("¥8", cell(prices, 3, R.id.adapter_oil_name_txt));
    }

    private static void setPrice(ListView list, int position, String price) {
        ((EditText) list.getAdapter().getView(position, null, list).findViewById(R.id.adapter_price_value_edt))
                .setText(price);
    }

    @Test
    public void addedCardAppearsOnMyStation() throws Exception {
        loginWithStation();
        MyStationActivity station = openMyStation();
        int before = events.size();
        CardServer.createCard("满200减19.5", ".", "180.5");
        // The server refuses "." as a value with code 10001; the event text reads as class, code
        // and message.
        assertEquals("CardEvent 10001 请输入正确的价格", awaitEvent(CardEvent.class, before));
        // The refused card leaves the station list empty.
        assertEquals(0, ((ListView) station.findViewById(R.id.station_card_listview)).getAdapter().getCount());

        click(station, R.id.station_card_txt);
        pause(station, false);
        CardAddActivity add = followTo(CardAddActivity.class);
        ((EditText) add.findViewById(R.id.station_card_value_txt)).setText("200");
        ((EditText) add.findViewById(R.id.station_card_real_txt)).setText("180.5");
        click(add, R.id.head_right_txt);
        // With the description missing, the screen shows a toast and sends nothing.
        assertEquals("请把信息填写完整", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.station_card_desc_txt)).setText("满200减19.5");
        before = events.size();
        click(add, R.id.head_right_txt);
        assertTrue(add.isFinishing());
        pause(station, true);
        // Saving finishes the form first, and the reply then refreshes the station list.
        awaitEvent(CardEvent.class, before);
        ListView cards = station.findViewById(R.id.station_card_listview);
        View card = cards.getAdapter().getView(0, null, cards);
        assertEquals("满200减19.5", ((TextView) card.findViewById(R.id.station_card_title_txt)).getText().toString());
        assertEquals("¥180.5", ((TextView) card.findViewById(R.id.station_card_real_txt)).getText().toString());
        // The face value appears on the icon without the currency sign, while the real price
        // carries it.
        assertEquals("200", ((TextView) card.findViewById(R.id.station_card_icon_price_txt)).getText().toString());
    }

    /** Picks a picture from the gallery through the add item's bottom dialog */
    private void addPicture(GiftAddActivity add, String name) throws Exception {
        GridView pictures = add.findViewById(R.id.picture_gridview);
        // The last cell is always the add item, so its index is count minus one; with no pictures
        // it is 0.
        int addItem = pictures.getAdapter().getCount() - 1;
        // A null view is passed because only the position matters to the click handler.
        pictures.performItemClick(null, addItem, addItem);
        idle();
        dialog(add, "pic").getDialog().findViewById(R.id.dialog_btn_down).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // The gallery pick is started with request code 1, and its result carries a file Uri for
        // the test picture.
        assertEquals(1, pick.requestCode);
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pictureFile(name))));
        idle();
    }

    @Test
    public void addGiftUploadsEachPictureThenCreatesTheGift() throws Exception {
        loginWithStation();
        GiftAddActivity add = start(GiftAddActivity.class);
        ((EditText) add.findViewById(R.id.gift_date_txt)).setText("10:00-12:00");
        click(add, R.id.head_right_txt);
        assertEquals("请把信息填写完整", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.gift_desc_txt)).setText("加油送矿泉水");
        click(add, R.id.head_right_txt);
        assertEquals("请至少添加一张图片", ShadowToast.getTextOfLatestToast());

        addPicture(add, "a.jpg");
        addPicture(add, "b.jpg");
        addPicture(add, "c.jpg");
        PostPicView post = add.findViewById(R.id.gift_postview);
        assertEquals(3, post.getPicList().size());
        List<PictureItem> added = new ArrayList<>(post.getPicList());
        GridView pictures = add.findViewById(R.id.picture_gridview);
        ImageView picture = cellView(pictures, 1, R.id.image_imageview);
        // With three pictures, index 3 is the add item.
        ImageView addButton = cellView(pictures, 3, R.id.image_imageview);
        // The cell shows the very bitmap held in the picture list.
        assertEquals(added.get(1).mBitmap, ((BitmapDrawable) picture.getDrawable()).getBitmap());
        assertEquals(R.drawable.selector_icon_add_pic, shadowOf(addButton.getDrawable()).getCreatedFromResId());
        // Tapping a picture, rather than the add item, opens the gallery dialog.
        pictures.performItemClick(null, 0, 0);
        idle();
        DialogFragment gallery = dialog(add, "gallery_dialog_fragment");
        ViewPager pager = gallery.getDialog().findViewById(R.id.gallery);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        idle();
        assertEquals("pages kept beside the shown one", 2, pager.getChildCount());
        // Delete removes the shown picture, index 2, so the first two remain in order.
        gallery.getDialog().findViewById(R.id.gallery_delete_btn).performClick();
        idle();
        assertEquals(added.subList(0, 2), post.getPicList());

        int before = events.size();
        click(add, R.id.head_right_txt);
        awaitEvent(GiftEvent.class, before);
        assertEquals("活动已提交审核", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        GiftBean gift = GiftDBHelper.getInstance(add).loadAll().get(0);
        assertEquals("加油送矿泉水", gift.getDesc());
        assertEquals("10:00-12:00", gift.getTime());
        // One attachment id is stored for each remaining picture.
        assertEquals(2, gift.getActivityattachvoList().split(",").length);
        // The logo is set to an attachment URL from the upload replies.
        assertTrue(gift.getLogo().startsWith("https://api.station.example:9999/manager/attach/"));
    }

    /** Fills the gift form and adds two pictures */
    private GiftAddActivity giftWithTwoPictures() throws Exception {
        GiftAddActivity add = start(GiftAddActivity.class);
        ((EditText) add.findViewById(R.id.gift_date_txt)).setText("10:00-12:00");
        ((EditText) add.findViewById(R.id.gift_desc_txt)).setText("加油送矿泉水");
        addPicture(add, "a.jpg");
        addPicture(add, "b.jpg");
        return add;
    }

    @Test
    public void aRefusedGiftIsSentAgainWithItsPicturesUploadedAfresh() throws Exception {
        String phone = registerWaitingStaff();
        GiftAddActivity add = giftWithTwoPictures();
        int before = events.size();
        click(add, R.id.head_right_txt);
        // A user still waiting for approval is refused with code 10003, and the screen stays open.
        assertEquals("GiftEvent 10003 尚未通过站长认证", awaitEvent(GiftEvent.class, before));
        // The back office approves the user, and the same form is sent again.
        backOffice("/backoffice/staff/approve", "phone=" + phone + "&status=1");

        before = events.size();
        click(add, R.id.head_right_txt);
        assertEquals("GiftEvent 10000 活动已提交审核", awaitEvent(GiftEvent.class, before));
        // The gift holds two ids, one per picture, and no ids from the refused attempt.
        assertEquals(2, GiftDBHelper.getInstance(add).loadAll().get(0).getActivityattachvoList().split(",").length);
    }

    @Test
    public void aPictureThatCannotBeSavedIsNotUploaded() throws Exception {
        // A plain file is put in place of the photo folder, so pictures cannot be saved there;
        // listFiles returns null when the path is no directory.
        registerStaff();
        File folder = new File(Tags.PHOTO_FOLDER);
        File[] inside = folder.listFiles();
        for (File file : inside == null ? new File[0] : inside) {
            file.delete();
        }
        folder.delete();
        assertTrue(folder.createNewFile());
        try {
            GiftAddActivity add = giftWithTwoPictures();
            int before = events.size();
            click(add, R.id.head_right_txt);
            // The upload step reports failure through an AppEvent, and the form stays open.
            awaitEvent(AppEvent.class, before);
            assertEquals("图片上传失败，请重新选择图片", ShadowToast.getTextOfLatestToast());
            assertFalse(add.isFinishing());
        } finally {
            // The folder is restored as a directory even when an assertion fails, because later
            // tests need it.
            folder.delete();
            folder.mkdirs();
        }
    }

    @Test
    public void aCouponIsSpentOnceAndCreditsTheAccountHistory() throws Exception {
        loginWithStation();
        long cardId = createCard("满100减10", "100", "90");
        // The back office issues a coupon for the card, with a number and a salt.
        JSONObject coupon = backOffice("/backoffice/coupons/issue", "cardId=" + cardId).getJSONObject("data");
        String number = coupon.getString("couponNo");
        String time = "" + System.currentTimeMillis();
        // The signature is the lowercase MD5 hex of number, time and salt joined; number "A", time
        // "1700" and salt "s" hash "A1700s".
        String sign = ChecksumUtils.getMD5(number + time + coupon.getString("salt")).toLowerCase();

        int before = events.size();
        CardServer.spendCard(number, time, sign);
        assertEquals("CardEvent 10000 消费成功", awaitEvent(CardEvent.class, before));
        before = events.size();
        CardServer.spendCard(number, time, sign);
        assertEquals("CardEvent 10001 该券已使用", awaitEvent(CardEvent.class, before));
        before = events.size();
        CardServer.spendCard(number, time, "forged");
        // Although the coupon is already spent, the forged signature gets the checksum failure, so
        // the signature is checked before the used state.
        assertEquals("CardEvent 10001 校验失败", awaitEvent(CardEvent.class, before));

        before = events.size();
        UserServer.getAccountHistory();
        awaitEvent(HistoryEvent.class, before);
        // Only the successful spend is recorded, and it credits 90, the card's real price.
        assertEquals(1, HistoryDBHelper.getInstance(RuntimeEnvironment.getApplication()).loadAll().size());
        assertEquals(90f, HistoryDBHelper.getInstance(RuntimeEnvironment.getApplication()).loadAll().get(0)
                .getMoney(), 0);
    }
}
