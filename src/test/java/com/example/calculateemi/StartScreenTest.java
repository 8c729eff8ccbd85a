/*
 * Robolectric tests of Start_Activity: its native ad and calculate button, how it handles the
 * storage permission, cleanup of its broadcast receiver, and the promotion popup shown from the
 * fetched configuration. Backend.reset runs before each test, and the popup test first runs the
 * splash so that Popup_Ads holds two entries. Popups are driven through the public adsDialog and
 * read back with ShadowDialog.
 */
package com.example.calculateemi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.calculateemi.activity.MainActivity;
import com.example.calculateemi.activity.Start_Activity;
import com.example.calculateemi.tradingapp.Roma_AppUtils;
import com.example.calculateemi.tradingapp.Roma_Popup_Ads;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Before
    public void setUp() throws Exception {
        Backend.reset();
    }

    @Test
    public void calculateOpensCalculatorAndNativeAdFillsAdsLayout() {
        Start_Activity activity = Robolectric.buildActivity(Start_Activity.class).setup().get();
        Backend.idleFor(0);

        LinearLayout adsLayout = activity.findViewById(R.id.adsLayout);
        // After the looper is drained, the native ad is adsLayout's only child.
        assertEquals(1, adsLayout.getChildCount());
        assertEquals("Sample Advertiser", ((TextView) adsLayout.findViewById(R.id.native_ad_title)).getText().toString());

        activity.findViewById(R.id.imgcal).performClick();
        Backend.idleFor(0);
        assertEquals(MainActivity.class.getName(), Backend.nextStarted().getComponent().getClassName());
    }

    @Test
    public void receiverIsRegisteredOnceAndReleasedAtDestroy() {
        // Start_Activity registers a receiver for one filter.
        Backend.assertReceiversRegisteredOnceUntilDestroy(Start_Activity.class, 1);
    }

    @Test
    public void deniedStoragePermissionIsNotAskedForAgain() {
        ActivityController<Start_Activity> controller = Robolectric.buildActivity(Start_Activity.class).setup();
        // Creating the screen asks for WRITE_EXTERNAL_STORAGE.
        PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        // Answering with PERMISSION_DENIED acts as the user refusing the request.
        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The permission dialog pauses the screen, which resumes when the dialog closes.
        controller.pause().resume();
        // The last request is still the same object, so after the denial the screen does not ask
        // again on resume.
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
    }

    @Test
    public void popupPromotionShowsAnAppAndOpensItsStorePage() throws Exception {
        Backend.runSplash();
        // Two entries, from the configuration the splash fetched.
        List<Roma_Popup_Ads> popups = Roma_AppUtils.appManageArrayList.get(0).getPopup_Ads();

        Start_Activity activity = Robolectric.buildActivity(Start_Activity.class).setup().get();
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtTitle)).getText().toString();
        // Either popup may appear on start, so the test accepts both names.
        assertTrue(shown.equals(popups.get(0).getApp_name()) || shown.equals(popups.get(1).getApp_name()));

        for (Roma_Popup_Ads popup : popups) {
            // adsDialog is public, so each entry can be shown directly.
            activity.adsDialog(popup);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(popup.getApp_name(), ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
            assertEquals(popup.getApp_description(), ((TextView) dialog.findViewById(R.id.txtDescription)).getText().toString());
            assertEquals(popup.getIs_redirect() == 1 ? View.GONE : View.VISIBLE, dialog.findViewById(R.id.btnNoThanks).getVisibility());
            // The close button starts invisible and appears only after 2.5 s of main-looper time.
            assertEquals(View.INVISIBLE, dialog.findViewById(R.id.btnClose).getVisibility());
            Backend.idleFor(2500);
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnClose).getVisibility());

            // The first popup is followed from Free, the second from the dialog's main view.
            dialog.findViewById(popup == popups.get(0) ? R.id.btnFree : R.id.mainView).performClick();
            assertFalse(dialog.isShowing());
            assertEquals("market://details?id=" + popup.getApp_id(), Backend.nextStarted().getDataString());
        }
    }
}
