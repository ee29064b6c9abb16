/*
 * Covers staff authentication. AuthorActivity collects a GPS fix, a station returned by
 * SearchActivity and a licence photo from camera or gallery, then submits and moves to
 * AuthoringActivity, which keeps asking for the status until the back office decides. Robolectric
 * shadows supply the last known location, the results of activities started for a result, and a
 * documents provider entry in the package manager. MediaProvider is registered under the
 * MediaStore authority to answer media queries. Each test first creates a staff account through
 * AppTestBase, and backOffice records approve or reject decisions that the waiting screen picks up
 * on its next status reply.
 */
package com.dranerex.admin.station.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranerex.admin.station.AppTestBase;
import com.dranerex.admin.station.R;
import com.dranerex.admin.station.activity.main.MainActivity;
import com.dranerex.admin.station.activity.others.SearchActivity;
import com.dranerex.admin.station.dao.local.helper.UserDBHelper;
import com.dranerex.admin.station.event.LoginEvent;
import com.dranerex.admin.station.event.StationEvent;
import com.dranerex.admin.station.event.SummaryEvent;
import com.dranerex.admin.station.tools.Tools;
import com.dranerex.admin.station.view.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Authenticate, search stations, wait for approval */
public class ApprovalTest extends AppTestBase {

    /**
     * Puts a GPS fix into the shadow LocationManager so that a request for the last known GPS
     * location returns these coordinates. Without it AuthorActivity stores an empty latitude, as
     * the no-fix test shows.
     */
    private static void setLastKnownLocation(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Taps a bottom-dialog button and gives the request the activity started */
    private static ShadowActivity.IntentForResult choosePhoto(FragmentActivity activity, int button) {
        // Finds the dialog fragment tagged "author" and taps one of its buttons. idle lets the
        // resulting startActivityForResult run before the shadow hands back the next started
        // request, which is null if nothing was started.
        dialog(activity, "author").getDialog().findViewById(button).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Android's media provider, which turns the camera's file:// target into a content:// one and
     * knows where the picture with the id "42" is stored
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Path that query returns for the selection argument "42". It is static so a test can set
         * it without a reference to the provider instance Robolectric creates.
         */
        static String sPicture42;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Ignores the method name, arg and extras and answers every call with one fixed media
            // content URI under the key "out".
            Bundle result = new Bundle();
            result.putParcelable("out", Uri.parse("content://media/external/images/media/1"));
            return result;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are the caller's projection, and the path is placed as the
            // row's only value, which suits a one-column projection. Only a first selection
            // argument of "42" yields a row; null args or any other id give an empty cursor.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (args != null && "42".equals(args[0])) {
                cursor.addRow(new Object[] {sPicture42});
            }
            return cursor;
        }

        /**
         * getType, insert, delete and update are not used by these flows and report nothing: no
         * type, no new row and zero rows changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void authenticateStoresTheFixPicksStationAndPhotoThenWaitsForApproval() throws Exception {
        // Routes this test's media queries and calls on MediaStore.AUTHORITY to MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        setLastKnownLocation(39.99, 116.47);
        registerStaff();
        AuthorActivity author = start(AuthorActivity.class);
        // The fix is read when AuthorActivity starts and kept by Tools as strings, so 39.99 reads
        // back as "39.99".
        assertEquals("39.99", Tools.getLatitude());
        assertEquals("116.47", Tools.getLongitude());

        // Submitting before a station is chosen is refused with a toast.
        click(author, R.id.head_right_txt);
        assertEquals("请先选择您的加油站", ShadowToast.getTextOfLatestToast());

        click(author, R.id.author_station_title_layout);
        // The station row starts SearchActivity for a result. Sending back id 3 with title and
        // address fills the station name view and hides the placeholder text view.
        ShadowActivity.IntentForResult search = shadowOf(author).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        shadowOf(author).receiveResult(search.intent, Activity.RESULT_OK, new Intent()
                .putExtra("station_id", "3").putExtra("station_title", "壳牌望京加油站").putExtra("station_address", "望京"));
        assertEquals("壳牌望京加油站", ((TextView) author.findViewById(R.id.author_station_name_txt)).getText().toString());
        assertEquals(View.GONE, author.findViewById(R.id.author_station_txt).getVisibility());

        click(author, R.id.author_pic_img);
        // The upper dialog button starts image capture with request code 2, and the lower one
        // starts ACTION_PICK with request code 1. Only the gallery result is delivered, as a file
        // URI to a test picture.
        ShadowActivity.IntentForResult camera = choosePhoto(author, R.id.dialog_btn_up);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(2, camera.requestCode);
        click(author, R.id.author_pic_img);
        ShadowActivity.IntentForResult gallery = choosePhoto(author, R.id.dialog_btn_down);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(1, gallery.requestCode);
        shadowOf(author).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(pictureFile("licence.jpg"))));
        idle();

        // before is never reassigned in this test, which the idleUntil lambda needs because it can
        // only capture effectively final locals. The wait counts LoginEvents after that point, so
        // both rapid submissions must produce a reply.
        int before = events.size();
        click(author, R.id.head_right_txt);
        click(author, R.id.head_right_txt);
        idleUntil("both submissions", () -> events.stream().skip(before).filter(e -> e.startsWith("LoginEvent")).count() == 2);
        // Once both replies arrive, no loading dialog fragment remains attached.
        assertNull("loading hidden", author.getSupportFragmentManager().findFragmentByTag("loading_dialog_fragment"));
        assertEquals("认证资料已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        followTo(AuthoringActivity.class);
        // After submitting, the stored account's approve status changes from -1 to 0.
        assertEquals(0, UserDBHelper.getInstance(author).getLoginData().getApproveStatus());
    }

    @Test
    public void aPhotoPickedAmongTheDownloadsIsShown() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        MediaProvider.sPicture42 = pictureFile("download.jpg").getPath();
        // A ResolveInfo for DocumentsContract.PROVIDER_INTERFACE with the downloads documents
        // authority lists that authority as an installed documents provider, so the picked content
        // URI can be recognised as a document URI.
        ResolveInfo downloads = new ResolveInfo();
        downloads.providerInfo = new ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        registerStaff();
        AuthorActivity author = start(AuthorActivity.class);
        click(author, R.id.author_pic_img);
        ShadowActivity.IntentForResult gallery = choosePhoto(author, R.id.dialog_btn_down);
        // Document id 42 matches the only id for which MediaProvider.query returns a row, here the
        // path set in sPicture42.
        shadowOf(author).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(
                Uri.parse("content://com.android.providers.downloads.documents/document/42")));
        idle();
        ImageView photo = author.findViewById(R.id.author_pic_img);
        // Once the picked file is loaded, the image no longer comes from the placeholder resource.
        assertNotEquals("the picked photo replaces the placeholder", R.drawable.icon_data_license_default,
                shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutAFixOrAPhotoNothingIsStoredOrSent() throws Exception {
        registerStaff();
        AuthorActivity author = start(AuthorActivity.class);
        // With no fix set, Tools keeps an empty latitude string.
        assertEquals("no fix, nothing stored", "", Tools.getLatitude());
        click(author, R.id.author_station_title_layout);
        // Only a station id is returned, and no photo is ever picked.
        shadowOf(author).receiveResult(shadowOf(author).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("station_id", "1"));
        // Submitting without a photo shows the upload-failure toast. The only started intent is
        // the earlier SearchActivity, and the second nextStarted being null shows the flow went no
        // further.
        click(author, R.id.head_right_txt);
        assertEquals("图片上传失败，请重新选择图片", ShadowToast.getTextOfLatestToast());
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull("went on without a photo", nextStarted());
    }

    @Test
    public void searchListsNearStationsFiltersByTextAndReturnsTheTappedOne() throws Exception {
        registerStaff();
        // Sets the search position directly through Tools instead of through a GPS fix.
        Tools.updateLocation(39.94, 116.35);
        SearchActivity search = start(SearchActivity.class);
        ((EditText) search.findViewById(R.id.head_search_edit)).setText("");
        int before = events.size();
        click(search, R.id.head_right_txt);
        awaitEvent(StationEvent.class, before);
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.search_station_listview)).getRefreshableView();
        // The adapter includes the pull-to-refresh header as its first row, so 5 rows mean 4
        // stations.
        assertEquals(4, list.getAdapter().getCount() - 1);
        idle();
        // The header row of a list that has not been pulled has zero height.
        assertEquals("header row of a list that is never pulled", 0, list.getChildAt(0).getHeight());

        ((EditText) search.findViewById(R.id.head_search_edit)).setText("望京");
        before = events.size();
        click(search, R.id.head_right_txt);
        awaitEvent(StationEvent.class, before);
        assertEquals(1, list.getAdapter().getCount() - 1);
        assertEquals("壳牌望京加油站", title(list, 1));

        // Clicking position 1 returns that station's id "3" and title as the result and finishes
        // the search screen.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(search.isFinishing());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("3", result.getStringExtra("station_id"));
        assertEquals("壳牌望京加油站", result.getStringExtra("station_title"));
    }

    private static String title(ListView list, int position) {
        // Builds a fresh row for the adapter position, with no recycled view, and reads its
        // station name; position 0 is the header, so stations start at 1.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.adapter_station_name_txt)).getText().toString();
    }

    /** Opens the waiting screen and answers its first status request with the back office's decision */
    private void decideWhileWaiting(String phone, int status) throws Exception {
        // The count is taken before start, because AuthoringActivity asks for the status while
        // starting. An undecided account must stay on the screen, so nothing has been started yet.
        int before = events.size();
        AuthoringActivity waiting = start(AuthoringActivity.class);
        awaitEvent(SummaryEvent.class, before);
        assertNull("left while still waiting", nextStarted());
        // The decision is recorded before the next status reply is awaited, so that reply carries
        // status 1 or 2. The pause(waiting, true) and pause(waiting, false) calls bracket that
        // wait.
        backOffice("/backoffice/staff/approve", "phone=" + phone + "&status=" + status);
        before = events.size();
        pause(waiting, true);
        awaitEvent(SummaryEvent.class, before);
        pause(waiting, false);
    }

    @Test
    public void waitingScreenMovesOnWhenTheBackOfficeDecides() throws Exception {
        // Each decision uses a freshly registered account. Status 1 leads to MainActivity, while
        // status 2 goes back to AuthorActivity with the failure toast.
        decideWhileWaiting(registerWaitingStaff(), 1);
        followTo(MainActivity.class);

        decideWhileWaiting(registerWaitingStaff(), 2);
        followTo(AuthorActivity.class);
        assertEquals("认证失败", ShadowToast.getTextOfLatestToast());
    }
}
