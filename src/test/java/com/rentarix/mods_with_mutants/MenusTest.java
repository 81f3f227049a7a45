/*
 * Checks the three menu screens and the back key with Robolectric. For each menu, both buttons of
 * every category from 1 to 5 must start StageSelectActivity. The extras must be the category
 * number, the menu's item-name string and that menu's fixed item number. The back test builds
 * every screen with category and item-number extras and expects back to finish it.
 */
package com.rentarix.mods_with_mutants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {
    /** Image button and text button of categories 1 to 5, in that order. */
    private static final int[][] BUTTONS = {
            {R.id.Gqar1ao, R.id.Seg0ivoz14quszvp}, {R.id.cnhamqd, R.id.ylkojowkph},
            {R.id.Eqj6ghycqjst, R.id.Gux0h9ei}, {R.id.lcyljsd, R.id.Ekqrfvxlnezog7j1},
            {R.id.hduyjjjxxqg, R.id.Ayhbnd8bnsbulmyj}};

    /**
     * Started intents are read from the application shadow's queue one per click, so each click
     * must start exactly one activity. A click that starts none gives null, and the getComponent
     * call then fails the test.
     */
    private void assertEveryButtonOpensStageSelect(Class<? extends Activity> menu, int itemName, String number) {
        Activity activity = Robolectric.buildActivity(menu).setup().get();
        for (int category = 1; category <= 5; category++) {
            // BUTTONS[category - 1] maps category 1 to the first pair, and both buttons of a pair
            // must send the same extras.
            for (int id : BUTTONS[category - 1]) {
                activity.findViewById(id).performClick();
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(StageSelectActivity.class.getName(), next.getComponent().getClassName());
                // The expected category is the loop counter as text: for example, either button of
                // the third pair must send "3".
                assertEquals(String.valueOf(category), next.getStringExtra("uyuismaqytop"));
                assertEquals(activity.getString(itemName), next.getStringExtra("kxoksgiliarzwxyvj"));
                assertEquals(number, next.getStringExtra("kxoksgiliarzwxyvjnum"));
            }
        }
    }

    @Test
    public void menuButtonsOpenStageSelect() {
        // MenuActivity sends item number "2", ModeMenuActivity sends "3" and
        // ModeMenuVariantActivity sends "1", each with its own name string.
        assertEveryButtonOpensStageSelect(MenuActivity.class, R.string.mmz1bzmdxms2, "2");
    }

    @Test
    public void modeMenuButtonsOpenStageSelect() {
        assertEveryButtonOpensStageSelect(ModeMenuActivity.class, R.string.Od8cxikk67fqbzu, "3");
    }

    @Test
    public void modeMenuVariantButtonsOpenStageSelect() {
        assertEveryButtonOpensStageSelect(ModeMenuVariantActivity.class, R.string.lmtogappdicosreg, "1");
    }

    @Test
    public void backClosesTheMenusAndTheProgressStage() {
        Class<?>[] screens = {MenuActivity.class, ModeMenuActivity.class, ModeMenuVariantActivity.class,
                ProgressStageActivity.class};
        // Every screen gets category "1" and item number "2", the values that MenuActivity's first
        // button sends according to StageFlowTest.
        Intent intent = new Intent().putExtra("uyuismaqytop", "1").putExtra("kxoksgiliarzwxyvjnum", "2");
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
            activity.onBackPressed();
            // isFinishing becomes true once finish() has been called, so the check holds however
            // the screen's back handling reaches it.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
