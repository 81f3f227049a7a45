/*
 * Menu screen whose ten buttons each open StageSelectActivity with three string extras. The
 * buttons come in five pairs of one ImageButton and one Button, and both buttons of a pair send
 * the same first extra, "1" through "5". The name extra, which comes from one string resource, and
 * the number extra "2" are the same for all ten buttons. Back presses go to StartApp before the
 * default handling. The options menu and consent dialog behave as in LoadingActivity and write the
 * same preference file and key.
 */
package com.rentarix.mods_with_mutants;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MenuActivity extends AppCompatActivity {

    /**
     * Uses the same menu resource as LoadingActivity, so the item ids handled in
     * onOptionsItemSelected match.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.qxvka32tko, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Handle StartApp
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    /******* Consent Dialog *******/
    private static final String SHARED_MYPREFS_CONSENT_DLGWASSHOWN = "gidipir_dlgwasshown";
    /**
     * Same values as LoadingActivity's constants but declared separately, so changing one copy
     * without the other splits the stored flag into two places.
     */
    public static final String MYPREFS_CONSENT_INFO = "gidipir_myprefs";

    private void saveConsent(boolean consent) {
        // Records the choice with the current time in milliseconds, then marks the dialog as shown
        // in private preferences.
        StartAppSDK.setUserConsent (MenuActivity.this,
                "pas",
                System.currentTimeMillis(),
                consent);
        SharedPreferences prefs = getSharedPreferences(MYPREFS_CONSENT_INFO, MODE_PRIVATE);

        // commit writes synchronously on the main thread, which is where the dialog's click
        // handlers call this.
        prefs.edit()
                .putBoolean(SHARED_MYPREFS_CONSENT_DLGWASSHOWN, true)
                .commit();

    }

    /**
     * Both buttons run the optional callback, store true (opt in) or false (opt out), then dismiss
     * the dialog.
     */
    private void showConsentDialog (final Runnable callback) {
        LayoutInflater inflater = this.getLayoutInflater();

        View layout =  inflater.inflate(R.layout.uoutclyckrq, null);

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        dialog.setContentView(layout);

        dialog.setOnCancelListener(new Dialog.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // With a null callback, as passed from the menu, cancelling the dialog stores no
                // choice at all.
                if (callback != null) {
                    callback.run();
                    saveConsent (false);
                }
            }
        });
        Button consentOptIn = layout.findViewById(R.id.Kuvqa3byqlhlu);
        consentOptIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.run();
                }
                // Saved before dismissing, so the preference write has finished by the time the
                // dialog closes.
                saveConsent (true);
                dialog.dismiss();
            }
        });
        Button consentOptOut = layout.findViewById(R.id.Srfxbknmiyqqj7w);
        consentOptOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.run();
                }
                saveConsent (false);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /******* Consent Dialog *******/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gew0ckw);
        // Locks this screen to portrait orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Each handler uses the same extra keys that LoadingActivity reads; only the first extra
        // differs between pairs.
        ImageButton equip = findViewById(R.id.Gqar1ao);
        equip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(MenuActivity.this, StageSelectActivity.class);
                // First extra "1" is shared with the weap button below; the name and number extras
                // are the same for all ten buttons.
                intent.putExtra("uyuismaqytop", "1");
                intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.mmz1bzmdxms2));
                intent.putExtra("kxoksgiliarzwxyvjnum", "2");
                startActivity(intent);
            }
        });

        // Text button paired with the equip image button; it sends identical extras.
        Button weap = findViewById(R.id.Seg0ivoz14quszvp);
        weap.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(MenuActivity.this, StageSelectActivity.class);
                intent.putExtra("uyuismaqytop", "1");
                intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.mmz1bzmdxms2));
                intent.putExtra("kxoksgiliarzwxyvjnum", "2");
                startActivity(intent);
            }
        });

        ImageButton body = findViewById(R.id.cnhamqd);
        body.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(MenuActivity.this, StageSelectActivity.class);
                // Second pair: the body and element buttons both send "2".
                intent.putExtra("uyuismaqytop", "2");
                intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.mmz1bzmdxms2));
                intent.putExtra("kxoksgiliarzwxyvjnum", "2");
                startActivity(intent);
            }
        });

        Button element = findViewById(R.id.ylkojowkph);
        element.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(MenuActivity.this, StageSelectActivity.class);
                intent.putExtra("uyuismaqytop", "2");
                intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.mmz1bzmdxms2));
                intent.putExtra("kxoksgiliarzwxyvjnum", "2");
                startActivity(intent);
            }
        });

        ImageButton mods = findViewById(R.id.Eqj6ghycqjst);
        mods.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(MenuActivity.this, StageSelectActivity.class);
                // Third pair: the mods and odds buttons both send "3".
                intent.putExtra("uyuismaqytop", "3");
                intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.mmz1bzmdxms2));
                intent.putExtra("kxoksgiliarzwxyvjnum", "2");
                startActivity(intent);
            }
        });

        Button odds = findViewById(R.id.Gux0h9ei);
        odds.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(MenuActivity.this, StageSelectActivity.class);
                intent.putExtra("uyuismaqytop", "3");
                intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.mmz1bzmdxms2));
                intent.putExtra("kxoksgiliarzwxyvjnum", "2");
                startActivity(intent);
            }
        });

        ImageButton auto = findViewById(R.id.lcyljsd);
        auto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(MenuActivity.this, StageSelectActivity.class);
                // Fourth pair: the auto and mobs buttons both send "4".
                intent.putExtra("uyuismaqytop", "4");
                intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.mmz1bzmdxms2));
                intent.putExtra("kxoksgiliarzwxyvjnum", "2");
                startActivity(intent);
            }
        });

        Button mobs = findViewById(R.id.Ekqrfvxlnezog7j1);
        mobs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(MenuActivity.this, StageSelectActivity.class);
                intent.putExtra("uyuismaqytop", "4");
                intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.mmz1bzmdxms2));
                intent.putExtra("kxoksgiliarzwxyvjnum", "2");
                startActivity(intent);
            }
        });

        ImageButton others = findViewById(R.id.hduyjjjxxqg);
        others.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(MenuActivity.this, StageSelectActivity.class);
                // Fifth pair: the others and misc buttons both send "5".
                intent.putExtra("uyuismaqytop", "5");
                intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.mmz1bzmdxms2));
                intent.putExtra("kxoksgiliarzwxyvjnum", "2");
                startActivity(intent);
            }
        });

        Button misc = findViewById(R.id.Ayhbnd8bnsbulmyj);
        misc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent(MenuActivity.this, StageSelectActivity.class);
                intent.putExtra("uyuismaqytop", "5");
                intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.mmz1bzmdxms2));
                intent.putExtra("kxoksgiliarzwxyvjnum", "2");
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int action = item.getItemId();
        if (action==R.id.Hg3oek1jgccjkz) {
            Uri uri = Uri.parse(getString(R.string.Lastne4kv2));
            Intent rate = new Intent(Intent.ACTION_VIEW, uri);
            // An empty catch swallows any failure to start the view intent, for example when no
            // app can handle the Uri.
            try { startActivity(rate); } catch (Exception e) { }
        }
        else if (action==R.id.gkvelpm5b3ain)
        {
            try {
                // Passes null, so the dialog's buttons run no callback and a cancel stores
                // nothing.
                showConsentDialog(null);
            } catch (Exception e) { }
        }
        // Returns true for every item, so no item ever falls through to the default handling.
        return true;
    }

}
