/*
 * Drives the options menu on six screens, each started with category "1" and item-number "2"
 * extras. The rate test clicks the rate item and reads the VIEW intent it starts. It then repeats
 * the click with Robolectric checking activities, where a start that resolves to nothing throws,
 * and expects every screen to stay open. The consent test opens the consent dialog three times per
 * screen and checks agree, decline and back in turn. Before each opening, the recorded consent and
 * the preferences are reset.
 */
package com.rentarix.mods_with_mutants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The options menu of every screen that inflates it: the rate item and the consent dialog. */
@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {
    private static final Class<?>[] SCREENS = {MenuActivity.class, ModeMenuActivity.class,
            ModeMenuVariantActivity.class, StageSelectActivity.class, ProgressStageActivity.class,
            LoadingActivity.class};

    private static Activity start(Class<?> screen) {
        Intent intent = new Intent().putExtra("uyuismaqytop", "1").putExtra("kxoksgiliarzwxyvjnum", "2");
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void rateItemOpensTheLinkAndIsSafeWithoutAViewer() {
        for (Class<?> screen : SCREENS) {
            Activity activity = start(screen);
            // clickMenuItem hands the item straight to the activity, without opening the menu on
            // screen.
            shadowOf(activity).clickMenuItem(R.id.Hg3oek1jgccjkz);
            Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screen.getSimpleName(), Intent.ACTION_VIEW, rate.getAction());
            // The expected link is read from the string resource, so changing that resource
            // changes the expected URI as well.
            assertEquals(activity.getString(R.string.Lastne4kv2), rate.getDataString());
        }
        // From here on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. The second loop passes only if each screen copes with that
        // and does not finish.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Class<?> screen : SCREENS) {
            Activity activity = start(screen);
            shadowOf(activity).clickMenuItem(R.id.Hg3oek1jgccjkz);
            assertFalse(activity.isFinishing());
        }
    }

    private static Dialog openConsent(Activity activity) {
        // Both the SDK's last consent and the app's preference file are cleared before each
        // opening. Without this, one step's result could satisfy the next step's asserts, and the
        // back step could not prove that nothing was recorded.
        StartAppSDK.consentAccepted = null;
        prefs().edit().clear().commit();
        shadowOf(activity).clickMenuItem(R.id.gkvelpm5b3ain);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static SharedPreferences prefs() {
        // The app records whether the dialog was shown under "gidipir_dlgwasshown" in this private
        // file, and the test reads that same file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("gidipir_myprefs", Context.MODE_PRIVATE);
    }

    @Test
    public void consentAgreeDeclineAndBack() {
        for (Class<?> screen : SCREENS) {
            String name = screen.getSimpleName();
            Activity activity = start(screen);

            Dialog dialog = openConsent(activity);
            dialog.findViewById(R.id.Kuvqa3byqlhlu).performClick();
            assertEquals(name, Boolean.TRUE, StartAppSDK.consentAccepted);
            // Agreeing must record consent type "pas" with accepted true, mark the dialog as
            // shown, and dismiss the dialog.
            assertEquals(name, "pas", StartAppSDK.consentType);
            assertTrue(name, prefs().getBoolean("gidipir_dlgwasshown", false));
            assertFalse(name, dialog.isShowing());

            dialog = openConsent(activity);
            dialog.findViewById(R.id.Srfxbknmiyqqj7w).performClick();
            assertEquals(name, Boolean.FALSE, StartAppSDK.consentAccepted);
            assertTrue(name, prefs().getBoolean("gidipir_dlgwasshown", false));

            dialog = openConsent(activity);
            dialog.onBackPressed();
            assertFalse(name, dialog.isShowing());
            assertNull(name, StartAppSDK.consentAccepted);
            // contains is used instead of getBoolean so that a flag stored as false would also
            // fail: back must write nothing at all.
            assertFalse(name, prefs().contains("gidipir_dlgwasshown"));
        }
    }
}
