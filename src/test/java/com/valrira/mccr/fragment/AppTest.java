/*
 * Robolectric tests that run MainActivity against a local HTTP server fed from the sample JSON and
 * drive the home tab through clicks, taps and changes to the server's data. The server is made
 * once and shared by every test; each start replaces its data, resets its answer count and builds
 * a new activity. Tests edit server.data between steps to shape later answers, then check results
 * through Robolectric's shadows of toasts, dialogs, started intents and the main looper.
 */
package com.valrira.mccr.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.*;
import android.widget.TextView;

import apiserver.ApiServer;
import preference.PreferenceUtils;

import com.google.gson.*;
import com.valrira.mccr.R;
import com.valrira.mccr.activity.MainActivity;
import com.valrira.mccr.baseclass.BaseFragment;

import java.io.FileReader;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Static so it outlives each test: it is built once, and BaseFragment.apiUrl points at it,
     * which matters because BaseFragment reads apiUrl only when it first builds its service.
     */
    static ApiServer server;
    static MainActivity activity;
    static HostFragment home;

    /** Starts the app on the sample data, with changes: path, JSON, ... */
    static void start(String... changes) throws Exception {
        // The sample file is read relative to the working directory, so the tests must run from
        // the project root.
        JsonObject data = new JsonParser().parse(new FileReader("stubs/apiserver/sample.json")).getAsJsonObject();
        for (int i = 0; i < changes.length; i += 2) {
            // Each change names a top-level member and one key inside it: "home.ads" replaces ads
            // within home. The changes array must have even length, path[0] must name a JSON
            // object, and a path with more dots uses only its first two parts.
            String[] path = changes[i].split("\\.");
            // JsonParser parses leniently, so unquoted keys and single-quoted strings, as in the
            // banner test, are accepted.
            data.getAsJsonObject(path[0]).add(path[1], new JsonParser().parse(changes[i + 1]));
        }
        if (server == null) {
            // apiUrl is set only when the server is first made; later starts reuse both.
            server = new ApiServer(data);
            BaseFragment.apiUrl = server.url();
        }
        // Reset on each start, because the server outlives each activity and served must count
        // only answers since this start.
        server.data = data;
        server.served = 0;
        // setup drives create, start and resume, so the fragments' views exist and their first
        // requests have been sent.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 0 is the home tab, the fragment MainActivity.onCreate adds first.
        home = (HostFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Three answers are what the home tab's first load is expected to take.
        settle(3);
    }

    /** Waits until the app has handled that many answers since the start. */
    static void settle(int answers) throws Exception {
        // && binds tighter than ||, so the loop always runs at least 20 rounds (about 200 ms) and
        // then continues until served reaches answers or 500 rounds (about 5 s) have passed;
        // hitting 500 does not fail the test. With answers 3 and served at 3 by round 5, rounds 6
        // to 19 still run.
        for (int i = 0; i < 500 && server.served < answers || i < 20; i++) {
            // The server answers on its own thread, and served counts answers sent, not handled;
            // the sleep gives the client time, and idle runs the main-looper callbacks that
            // Retrofit posted.
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * A down and an up at the same point and time read as a single tap to GestureDetector; x and y
     * are in the view's own coordinates, and idle runs whatever the tap posted.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Asserts the screen started last, with its extras: "VideoDetail cid 1". */
    static void assertOpened(String expected) {
        // Takes the next started intent off Robolectric's queue, so each call consumes one; with
        // none left, the null intent throws NullPointerException below.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        String[] keys = expected.split(" ");
        // For this app's screens, flattenToShortString gives a package, "/.activity." and the
        // class name; the regex removes everything up to the class and the word Activity, so
        // VideoDetailActivity becomes "VideoDetail". Other packages keep their full form, such as
        // com.tencent.mm/.ui.LauncherUI.
        String opened = intent.getComponent().flattenToShortString().replaceAll(".*/.activity.|Activity", "");
        // Every odd-indexed word is an extra key, followed by the intent's string extra for it
        // (null if absent), so "VideoDetail cid 101 vid 7" checks two extras.
        for (int i = 1; i < keys.length; i += 2) {
            opened += " " + keys[i] + " " + intent.getStringExtra(keys[i]);
        }
        assertEquals(expected, opened);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void tabsSwitchBetweenHomeAndHotCourses() throws Exception {
        start();
        View badge = activity.findViewById(R.id.v_message_badge);
        assertTrue(home.isVisible() && home.banner.isTurning() && badge.isShown());
        // Counted so the end can check that returning to home opens no new dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();

        activity.findViewById(R.id.tv_tab_hot).performClick();
        shadowOf(getMainLooper()).idle();
        HotCourseListItemFragment hot = (HotCourseListItemFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(hot.isVisible() && !home.isVisible() && !home.banner.isTurning());
        assertEquals(0, hot.rvHotCourse.getAdapter().getItemCount());

        // With unread now 0 on the server, showing home again is expected to fetch personal data
        // once more and hide the badge; settle(4) waits for that one extra answer.
        server.data.getAsJsonObject("personal").addProperty("unread", 0);
        activity.findViewById(R.id.tv_tab_home).performClick();
        settle(4);
        assertTrue(home.isVisible() && home.banner.isTurning() && !badge.isShown());
        // An equal count means the refetch did not show the task dialog a second time.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void homeDataFillsBannerAndLists() throws Exception {
        start();
        // The sample holds three ads; banner child 1 is the dots indicator, shown because there is
        // more than one ad.
        assertEquals(3, ((ViewPager) home.banner.getChildAt(0)).getAdapter().getCount());
        assertTrue(home.banner.getChildAt(1).isShown());
        assertEquals("高考数学冲刺套餐", ((TextView) home.rvRecommendPackage.getChildAt(0)).getText());
        assertEquals("力学基础", ((TextView) home.rvRecommendCourse.getChildAt(1)).getText());
    }

    @Test
    public void pullLoadsAgainAndAnErrorAnswerShowsItsMessageAndEndsTheRefresh() throws Exception {
        start();
        // Without home, the server answers code 404 with msg "no such path: home", which
        // HttpCallback passes to onError.
        server.data.remove("home");
        home.crlRefresh.setRefreshing(true);
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field and called as a pull gesture would call it; this depends on that field's name in
        // the support library.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(home.crlRefresh)).onRefresh();
        settle(4);
        assertEquals("no such path: home", ShadowToast.getTextOfLatestToast());
        // The error path must also stop the refresh spinner.
        assertFalse(home.crlRefresh.isRefreshing());
    }

    @Test
    public void tappingRowsOpensThePackageAndTheCourseAfterARefreshWithoutLists() throws Exception {
        start();
        // The refreshed home data has no lists at all; rows must still be there to tap afterwards.
        server.data.add("home", new JsonObject());
        home.onRefresh();
        settle(4);
        // getY is the row's top within the list, so the tap lands 10 pixels inside row 1, at x 10.
        tap(home.rvRecommendPackage, 10, home.rvRecommendPackage.getChildAt(1).getY() + 10);
        assertOpened("PackageDetail sid 202");
        tap(home.rvRecommendCourse, 10, home.rvRecommendCourse.getChildAt(2).getY() + 10);
        assertOpened("VideoDetail cid 103");
    }

    @Test
    public void bannerTapsOpenWhatTheAdNames() throws Exception {
        // Seven ads cover each route: the chapter and package types, a plain web link, a linkurl
        // holding JSON that names an activity class, packagedetail/ and coursedetail/ paths, and a
        // JSON class name that does not exist, which must open nothing.
        start("home.ads", "[{type:chapter,id:c1},{type:package,id:p1},{type:webpage,linkurl:'http://x.cn'},"
                + "{type:webpage,linkurl:'{Android:{className:com.valrira.mccr.activity.PackageDetailActivity}}'},"
                + "{type:webpage,linkurl:'packagedetail/p2'},{type:webpage,linkurl:'coursedetail/c2'},"
                + "{type:webpage,linkurl:'{Android:{className:no.Such}}'}]");
        ViewPager pager = (ViewPager) home.banner.getChildAt(0);
        String[] opens = {"VideoDetail cid c1", "PackageDetail sid p1", "WebDis jump_url http://x.cn",
                "PackageDetail", "PackageDetail sid p2", "VideoDetail cid c2", ""};
        for (int i = 0; i < opens.length; i++) {
            // Jumps to page i without animation, and idle settles the pager before the tap.
            pager.setCurrentItem(i, false);
            shadowOf(getMainLooper()).idle();
            tap(pager, 100, 100);
            // An empty expectation means that no screen was started.
            if (opens[i].isEmpty()) {
                assertNull(shadowOf(activity).getNextStartedActivity());
            } else {
                assertOpened(opens[i]);
            }
        }
    }

    @Test
    public void oneAdHasNoDots() throws Exception {
        // With a single ad the banner shows, but child 1, the dots, stays hidden.
        start("home.ads", "[{type:chapter,id:c1}]");
        assertTrue(home.banner.isShown() && !home.banner.getChildAt(1).isShown());
    }

    @Test
    public void serviceDialogCopiesTheIdAndOpensWeChat() throws Exception {
        start();
        // The dialog shows the sample's id; its action copies the id to the clipboard and, with
        // the package not installed, shows a toast and closes the dialog.
        home.llTopbarCustomService.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("微信号 HELPDESK-002 已复制", text(dialog.findViewById(R.id.tv_wechat)));
        dialog.findViewById(R.id.tv_to_wechat).performClick();
        assertEquals("HELPDESK-002", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("未检测到微信，请先安装微信~", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        home.llTopbarCustomService.performClick();
        // A second click shows the same dialog object again rather than building another.
        assertTrue(dialog == ShadowDialog.getLatestDialog() && dialog.isShowing());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());

        // Adding the package to the shadow PackageManager makes AppUtils report it installed; the
        // stored wx_id replaces the sample id once start rebuilds the activity, because
        // preferences persist within a test.
        shadowOf(activity.getPackageManager()).addPackage("com.tencent.mm");
        PreferenceUtils.put(activity, "wx_id", "kf-01");
        start();
        home.llTopbarCustomService.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("微信号 kf-01 已复制", text(dialog.findViewById(R.id.tv_wechat)));
        dialog.findViewById(R.id.tv_to_wechat).performClick();
        // With the package present, the action starts that package's LauncherUI screen, a name
        // assertOpened keeps whole.
        assertOpened("com.tencent.mm/.ui.LauncherUI");
    }

    @Test
    public void personalDataIsStoredAndShowsTheTaskDialogAndBadge() throws Exception {
        start();
        // The personal data is saved as JSON under USER_DATA; getString would give "0" if nothing
        // had been stored.
        assertTrue(PreferenceUtils.getString(activity, "USER_DATA").contains("\"unread\":2"));
        assertEquals("今天已完成 3 个任务，获得 30 积分", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        View badge = activity.findViewById(R.id.v_message_badge);
        // Only RESULT_OK for this request code hides the badge; a cancelled result leaves it
        // shown.
        home.onActivityResult(0x1068, Activity.RESULT_CANCELED, null);
        assertTrue(badge.isShown());
        home.onActivityResult(0x1068, Activity.RESULT_OK, null);
        assertFalse(badge.isShown());
    }

    @Test
    public void lastVideoOffersToContinueWatching() throws Exception {
        start();
        // Child 1 of the coordinator layout is the snackbar; the later count of 1 means no
        // snackbar was added.
        View snackbar = home.clSnackbar.getChildAt(1);
        assertEquals("您上次退出时正在观看《函数的单调性》，继续观看?", text(snackbar.findViewById(android.support.design.R.id.snackbar_text)));
        // The snackbar's action opens the video with cid and vid extras.
        snackbar.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertOpened("VideoDetail cid 101 vid 7");

        // A position of 0 in last_video must produce no snackbar.
        start("last_video.position", "0");
        assertEquals(1, home.clSnackbar.getChildCount());
    }
}
