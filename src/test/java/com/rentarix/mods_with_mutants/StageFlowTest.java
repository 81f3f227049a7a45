/*
 * Follows one item through the stage screens with Robolectric, each screen taking the intent that
 * the one before it sent. A menu click builds the first intent, then StageSelectActivity leads to
 * ProgressStageActivity, then LoadingActivity, then ItemDetailActivity. On each stage screen,
 * pressing Start runs two passes of 100 progress steps in one label and then reveals Next;
 * runPasses and pressNext check that cycle and the forwarded extras. Further tests cover leaving
 * during a run, the item picture, and the rating offer, which must not appear on a second
 * StageSelectActivity.
 */
package com.rentarix.mods_with_mutants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StageFlowTest {

    /** The intent that MenuActivity's first button sends: category 1, item number 2. */
    private static Intent fromMenu() {
        // The menu must be set up before the click so that its views exist.
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.Gqar1ao).performClick();
        return nextStarted();
    }

    /** Starts a stage screen with the given intent and returns what its Next button sends. */
    private static Intent throughNext(Class<? extends Activity> screen, Intent intent) {
        Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.Fcmdxy1).performClick();
        return nextStarted();
    }

    /**
     * Takes the oldest unread intent from the application's started-activity queue. Each helper
     * must therefore read exactly the intents it caused, or later reads get stale ones.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Records the step number of each progress label shown, skipping "100% OK" and "". */
    private static List<String> recordSteps(Activity activity) {
        // The watcher fills this list as the label changes, and the list is returned at once, so
        // callers read it only after the run they care about.
        final List<String> steps = new ArrayList<>();
        ((TextView) activity.findViewById(R.id.h1l0jceoh)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && !s.toString().equals("100% OK")) {
                    // The regex deletes everything from the first non-digit to the end: a label
                    // starting with "42" followed by a non-digit is recorded as "42".
                    steps.add(s.toString().replaceAll("\\D.*", ""));
                }
            }
        });
        return steps;
    }

    /**
     * Presses Start, waits for both passes by idling the main looper, then checks the end state
     * and that each pass showed its steps 1 to 100 in order.
     */
    private static void runPasses(Activity activity, int startId, String titlePrefix) {
        List<String> steps = recordSteps(activity);
        TextView title = activity.findViewById(R.id.vclho3b);
        // The title is the screen's prefix, one space, then the item name "Mutant Mods" that the
        // menu sent.
        assertEquals(titlePrefix + " Mutant Mods", title.getText().toString());
        Button start = activity.findViewById(startId);
        View next = activity.findViewById(R.id.Fcmdxy1);
        assertEquals(View.INVISIBLE, next.getVisibility());
        start.performClick();
        assertFalse(start.isEnabled());
        // Steps arrive as work posted to the main looper, so the loop idles it until Next appears.
        // The 30-second deadline stops a stuck run from hanging the build, and the assert below
        // then fails.
        long deadline = System.currentTimeMillis() + 30000;
        while (next.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals("100% OK", ((TextView) activity.findViewById(R.id.h1l0jceoh)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.Ltltzo8i8bsa).getVisibility());
        // Start stays disabled after the run ends; pressNext checks that Next is what enables it
        // again.
        assertFalse(start.isEnabled());
        List<String> expected = new ArrayList<>();
        // Builds 200 entries, 1 to 100 twice: i = 99 gives 100 and i = 100 wraps back to 1. Any
        // skipped, repeated or reordered label therefore fails the equality.
        for (int i = 0; i < 200; i++) {
            expected.add(String.valueOf(i % 100 + 1));
        }
        assertEquals(expected, steps);
    }

    /** Presses Next (or Continue) and checks the reset screen and the forwarded extras. */
    private static Intent pressNext(Activity activity, int startId, Class<?> expected) {
        // After Next the screen must be back in its starting state: Start enabled, Next hidden and
        // the label empty.
        activity.findViewById(R.id.Fcmdxy1).performClick();
        assertTrue(activity.findViewById(startId).isEnabled());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.Fcmdxy1).getVisibility());
        assertEquals("", ((TextView) activity.findViewById(R.id.h1l0jceoh)).getText().toString());
        Intent intent = nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // All three extras must pass through every screen unchanged: category "1" and item number
        // "2" from MenuActivity's first button, plus the item name.
        assertEquals("1", intent.getStringExtra("uyuismaqytop"));
        assertEquals("Mutant Mods", intent.getStringExtra("kxoksgiliarzwxyvj"));
        assertEquals("2", intent.getStringExtra("kxoksgiliarzwxyvjnum"));
        return intent;
    }

    private static Bitmap picture(Activity activity) {
        // The ImageView must hold a BitmapDrawable, as setImageBitmap gives; any other drawable
        // fails the cast.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.mjjeep4)).getDrawable()).getBitmap();
    }

    @Test
    public void stageSelectRunsBothPassesThenOpensProgressStage() {
        Activity stage = Robolectric.buildActivity(StageSelectActivity.class, fromMenu()).setup().get();
        assertEquals(160, picture(stage).getWidth());
        runPasses(stage, R.id.Ujjr2opp, "Select stage:");
        pressNext(stage, R.id.Ujjr2opp, ProgressStageActivity.class);
    }

    @Test
    public void progressStageOpensLoading() {
        Activity progress = Robolectric.buildActivity(ProgressStageActivity.class,
                throughNext(StageSelectActivity.class, fromMenu())).setup().get();
        runPasses(progress, R.id.qnnzejxtd2qd3p, "Stage:");
        pressNext(progress, R.id.qnnzejxtd2qd3p, LoadingActivity.class);
    }

    @Test
    public void loadingOpensItemDetailThatShowsTheItem() {
        // Chains all three earlier screens, so LoadingActivity receives the extras exactly as the
        // flow forwards them.
        Intent intent = throughNext(ProgressStageActivity.class, throughNext(StageSelectActivity.class, fromMenu()));
        Activity loading = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        runPasses(loading, R.id.pjubxys, "Loading:");
        Activity item = Robolectric.buildActivity(ItemDetailActivity.class,
                pressNext(loading, R.id.pjubxys, ItemDetailActivity.class)).setup().get();
        assertEquals("Mutant Mods", ((TextView) item.findViewById(R.id.vclho3b)).getText().toString());
        // Picture 21: a red circle on grey.
        Bitmap bitmap = picture(item);
        int centre = bitmap.getPixel(80, 60);
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 100);
        assertTrue(Color.green(bitmap.getPixel(2, 2)) > 180);
    }

    @Test
    public void leavingDuringARunDropsItsUpdates() throws InterruptedException {
        // The controller is kept so that the screen can be paused, stopped and destroyed in the
        // middle of a run.
        ActivityController<ProgressStageActivity> controller = Robolectric.buildActivity(
                ProgressStageActivity.class, throughNext(StageSelectActivity.class, fromMenu())).setup();
        List<String> steps = recordSteps(controller.get());
        controller.get().findViewById(R.id.qnnzejxtd2qd3p).performClick();
        // The screen is torn down right after Start, before the looper has run any posted step.
        controller.pause().stop().destroy();
        // The sleep gives the worker time to reach its next step after the destroy; idling then
        // delivers whatever it posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The worker stops at its next step: only a label it was posting as the screen closed shows.
        assertTrue(steps.toString(), steps.size() <= 1);
    }

    @Test
    public void ratingOfferShowsOnceAndOpensTheStorePage() {
        Intent intent = fromMenu();
        Activity first = Robolectric.buildActivity(StageSelectActivity.class, intent).setup().get();
        // Setting up StageSelectActivity must turn on the auto interstitial.
        assertTrue(StartAppAd.autoInterstitialEnabled);
        DialogFragment offer = (DialogFragment) first.getFragmentManager().findFragmentByTag("custom-dialog");
        assertNotNull(offer);
        // The first Button found depth first in the offer's window must be the one that opens the
        // store page.
        findButton(offer.getDialog().getWindow().getDecorView()).performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.rentarix.mods_with_mutants", rate.getDataString());

        // A second screen, built with the same intent in the same test, must not show the offer
        // again.
        Activity second = Robolectric.buildActivity(StageSelectActivity.class, intent).setup().get();
        assertNull(second.getFragmentManager().findFragmentByTag("custom-dialog"));
    }

    private static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        // The loop condition also covers views that are not groups, so a plain View ends the
        // search without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = findButton(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Returns null when the tree holds no Button; the caller's performClick would then throw.
        return null;
    }
}
