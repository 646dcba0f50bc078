/*
 * Drives the game activity through Robolectric and checks its views, ad dialogs, toasts and the
 * Chartboost calls it logs. Each test calls setup() on its own controller, then reads results from
 * shadows: ShadowLog for the call sequence, ShadowDialog and ShadowAlertDialog for shown pages,
 * and ShadowToast for failures. Work posted to the main looper, such as the stubbed ad loads, only
 * runs when idle() is called.
 */
package com.garnetia.shopgame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.net.ConnectivityManager;
import android.view.*;
import android.widget.RelativeLayout;
import com.chartboost.sdk.*;
import com.google.android.gms.ads.AdView;
import java.lang.reflect.Field;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SweetStoreManiaTest {
    /**
     * JUnit builds a new test instance for each method, so every test gets its own unstarted
     * activity.
     */
    private final ActivityController<SweetStoreMania> controller = Robolectric.buildActivity(SweetStoreMania.class);

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static String chartboostCalls() {
        // Joins the messages logged under the Chartboost tag in call order, so startWithAppId
        // followed by setDelegate gives "startWithAppId,setDelegate".
        return String.join(",", ShadowLog.getLogsForTag("Chartboost").stream().map(log -> log.msg).toList());
    }

    @Test
    public void startShowsTheEngineViewAndLifecycleReachesChartboost() {
        ViewGroup content = controller.setup().get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // setup() already ran create, start and resume, which is why those calls come before
        // onPause in the expected string.
        controller.pause().stop().destroy();
        assertEquals("startWithAppId,setDelegate,onCreate,onStart,onResume,onPause,onStop,onDestroy", chartboostCalls());
    }

    @Test
    public void bannerSitsInAFullScreenOverlayAtTheBottomCentre() {
        ViewGroup content = controller.setup().get().findViewById(android.R.id.content);
        // The overlay is read as the last child of content, so the activity must add it after the
        // engine view.
        RelativeLayout overlay = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, overlay.getGravity());
        assertTrue(overlay.getChildAt(0) instanceof AdView);
    }

    @Test
    public void interstitialIsShownAtStartAndByShowAd() {
        controller.setup();
        Dialog atStart = ShadowDialog.getLatestDialog();
        assertTrue(atStart.isShowing());
        SweetStoreMania.showAd();
        idle();
        // The stub shows a loaded ad only once, so a new dialog here means showAd loaded another
        // ad first.
        assertNotSame(atStart, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showAdOfflineToastsTheFailure() {
        controller.setup();
        Dialog atStart = ShadowDialog.getLatestDialog();
        // With no active network the stubbed load fails, so the toast is the only visible result.
        shadowOf(controller.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SweetStoreMania.showAd();
        idle();
        assertEquals("Interstitial Ads loading failed", ShadowToast.getTextOfLatestToast());
        assertSame(atStart, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAndNativeBackOpenTheExitDialogAndNoGoesOn() {
        SweetStoreMania activity = controller.setup().get();
        activity.onBackPressed();
        idle();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit the Game", shadowOf(exit).getTitle());
        assertEquals("Are you sure?", shadowOf(exit).getMessage());
        assertEquals(R.drawable.ic_launcher, shadowOf(exit).getIconId());
        assertEquals("Yes", exit.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing() || activity.isFinishing());
        // The static native-back entry must open a fresh exit dialog rather than reshow the
        // dismissed one.
        SweetStoreMania.onKeyBackClicked();
        idle();
        assertNotSame(exit, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Exit the Game", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void dismissedChartboostInterstitialIsCachedAgain() {
        controller.setup().get().showCBInterstitial();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertTrue(chartboostCalls().endsWith(",showInterstitial Default,cacheInterstitial Default"));
    }

    @Test
    public void dismissedMoreAppsShowsAgainAndDismissedRewardedVideoIsCached() throws Exception {
        controller.setup();
        Chartboost.showMoreApps("Home");
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // The stub has no way to show a rewarded video, so the test fetches its private static
        // delegate by reflection and calls the delegate directly.
        Field registered = Chartboost.class.getDeclaredField("delegate");
        registered.setAccessible(true);
        ((ChartboostDelegate) registered.get(null)).didDismissRewardedVideo("Level");
        // showMoreApps Home appears twice: once from the test, then again from the activity after
        // the dismiss.
        assertTrue(chartboostCalls().endsWith(",showMoreApps Home,showMoreApps Home,cacheRewardedVideo Level"));
    }
}
