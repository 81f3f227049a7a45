/*
 * Shows one item's header image and title built from the launching intent's three string extras. A
 * tap on the start button runs two timed progress passes on a background thread, then reveals a
 * button that passes the same extras on to ItemDetailActivity. The worker thread alone bumps the
 * shared progress counter between sleeps and posts every view change through the main-thread
 * handler. onDestroy sets a volatile flag that the worker checks before each tick's post. The
 * options menu either views a Uri taken from a string resource or opens a consent dialog that
 * records the choice with StartApp and in private preferences.
 */
package com.rentarix.mods_with_mutants;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class LoadingActivity extends AppCompatActivity {

    /******* Consent Dialog *******/
    private static final String SHARED_MYPREFS_CONSENT_DLGWASSHOWN = "gidipir_dlgwasshown";
    /**
     * MenuActivity declares the same file name and key values, so both screens write the same
     * flag.
     */
    public static final String MYPREFS_CONSENT_INFO = "gidipir_myprefs";
    /******* Consent Dialog *******/

    @Override
    protected void onDestroy() {
        // Ends a run still going and drops its pending updates, so none reach the dead views.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.qxvka32tko, menu);
        return true;
    }

    /**
     * Views below are touched from posted UI runnables; progress is counted and reset only by the
     * worker thread while it runs, and each label shows the step that posted it.
     */
    private ProgressBar progressBar;
    private TextView progressText;
    private Button startButton;
    private Button continueButton;
    private TextView titleText;
    private int progress = 0;
    /**
     * Built while the activity is constructed on the main thread, so it is bound to the main
     * looper and every runnable it posts runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Volatile so the worker thread sees the write made by onDestroy on the main thread without
     * other synchronisation.
     */
    private volatile boolean destroyed;
    String itemName;
    String itemNumber;
    String category;

    /******* Consent Dialog *******/
    private void saveConsent(boolean consent) {
        // Hands the choice and the current time in milliseconds to StartApp before marking the
        // dialog as shown.
        StartAppSDK.setUserConsent(LoadingActivity.this, "pas", System.currentTimeMillis(), consent);
        SharedPreferences prefs = getSharedPreferences(MYPREFS_CONSENT_INFO, MODE_PRIVATE);

        // commit writes synchronously and, since this runs from click handlers, blocks the main
        // thread until the write finishes.
        prefs.edit()
                .putBoolean(SHARED_MYPREFS_CONSENT_DLGWASSHOWN, true)
                .commit();

    }

    /**
     * Opens a full-screen dialog whose two buttons each run the optional callback, store true (opt
     * in) or false (opt out), then dismiss.
     */
    private void showConsentDialog(final Runnable callback) {
        LayoutInflater inflater = this.getLayoutInflater();

        View layout = inflater.inflate(R.layout.uoutclyckrq, null);

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        dialog.setContentView(layout);

        dialog.setOnCancelListener(new Dialog.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling, for example with the back key, stores a choice only when a callback
                // was given; the menu passes null, so a cancel from there records nothing.
                if (callback != null) {
                    callback.run();
                    saveConsent(false);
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
                saveConsent(true);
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
                saveConsent(false);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /******* Consent Dialog *******/

    public static Bitmap loadAssetBitmap(Context context, String path) {
        // Returns null when the asset cannot be opened, after printing the stack trace; it also
        // returns null when BitmapFactory cannot decode the bytes.
        AssetManager mng = context.getResources().getAssets();
        InputStream is = null;
        Bitmap bmp = null;

        try {
            is = mng.open(path);
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (final IOException e) {
            e.printStackTrace();
        }

        return bmp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hclwfot6k2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Missing extras come back as null, and string concatenation then puts the text "null"
        // into the title and the asset path.
        category = getIntent().getStringExtra("uyuismaqytop");
        itemName = getIntent().getStringExtra("kxoksgiliarzwxyvj");
        itemNumber = getIntent().getStringExtra("kxoksgiliarzwxyvjnum");

        titleText = findViewById(R.id.vclho3b);
        titleText.setText(getString(R.string.cab9cwiq) + " " + itemName);

        startButton = findViewById(R.id.pjubxys);
        progressText = findViewById(R.id.h1l0jceoh);
        continueButton = findViewById(R.id.Fcmdxy1);
        progressBar = findViewById(R.id.Ltltzo8i8bsa);
        continueButton.setVisibility(View.INVISIBLE);

        ImageView headerImage = findViewById(R.id.mjjeep4);
        headerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The path joins the number and then the category, so number "2" with category "1" ends in
        // "21.jpg"; a missing asset leaves the view with no image.
        headerImage.setImageBitmap(loadAssetBitmap(this, "big/n6psjfhuvmle4" + itemNumber + category + ".jpg"));
        headerImage.setAdjustViewBounds(true);

        // Two simulated progress passes on a worker thread, UI updates posted to the main thread
        Runnable loadingRunnable = new Runnable() {
            public void run() {
                // Waits 817 ms before the first tick.
                SystemClock.sleep(817);
                while (progress < 100) {
                    progress++;
                    // Copies the counter into a final local so each posted runnable shows its own
                    // tick and not whatever value the counter holds when the runnable runs.
                    final int step = progress;
                    Random r = new Random();
                    SystemClock.sleep(6);
                    // nextInt(159) yields 0 to 158, so together with the fixed 6 ms each tick
                    // sleeps 7 to 165 ms and a full pass of 100 ticks takes about 0.7 to 16.5 s.
                    SystemClock.sleep(r.nextInt(159) + 1);
                    // Checked after the sleep, so a destroyed activity stops within one tick and
                    // posts nothing more.
                    if (destroyed) return;
                    handler.post(new Runnable() {
                        public void run() {
                            progressText.setText(String.valueOf(step) + getString(R.string.xme8xr1lhn8) + " " + itemName);
                        }
                    });
                }
                // Runs once the loop reaches 100, hiding the bar while "100% OK" stays up through
                // the 1712 ms pause.
                handler.post(new Runnable() {
                    public void run() {

                        progressBar.setVisibility(View.INVISIBLE);
                        progressText.setText("100% OK");
                    }
                });
                // Reset here on the worker, which alone counts, so the second pass always runs.
                progress = 0;

                SystemClock.sleep(1712);

                handler.post(new Runnable() {
                    public void run() {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                });

                while (progress < 100) {
                    progress++;
                    final int step = progress;
                    Random r = new Random();
                    SystemClock.sleep(3);
                    // The second pass ticks faster: 3 ms plus 1 to 127 ms, so 4 to 130 ms per
                    // tick, and its label comes from a different string resource.
                    SystemClock.sleep(r.nextInt(127) + 1);
                    if (destroyed) return;
                    handler.post(new Runnable() {
                        public void run() {
                            progressText.setText(String.valueOf(step) + getString(R.string.piqzr96nfol5) + " " + itemName);
                        }
                    });
                }
                // Only this last post shows the continue button, which is the sole control that
                // enables the start button again.
                handler.post(new Runnable() {
                    public void run() {
                        progressText.setText("100% OK");
                        progress = 0;
                        continueButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });
            }
        };
        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startButton.setBackgroundResource(R.drawable.hdqavaejy4c2dfmh);
                progressBar.setVisibility(View.VISIBLE);
                // Disabling the button keeps a second worker from starting while one is running;
                // each tap starts a fresh thread on the same runnable.
                startButton.setEnabled(false);
                continueButton.setVisibility(View.INVISIBLE);
                progressText.setVisibility(View.VISIBLE);
                new Thread(loadingRunnable).start();
            }

        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the screen back into its pre-start state before leaving, so coming back
                // shows an enabled start button and an empty label.
                progress = 0;
                startButton.setBackgroundResource(R.drawable.ybfgzluvatm5);
                startButton.setEnabled(true);
                progressBar.setVisibility(View.INVISIBLE);
                continueButton.setVisibility(View.INVISIBLE);
                progressText.setText("");

                Intent intent = new Intent(LoadingActivity.this, ItemDetailActivity.class);
                // Forwards the three extras under the same keys that onCreate read them from.
                intent.putExtra("uyuismaqytop", category);
                intent.putExtra("kxoksgiliarzwxyvj", itemName);
                intent.putExtra("kxoksgiliarzwxyvjnum", itemNumber);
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
            // Any exception from starting the view intent, such as no app able to handle the Uri,
            // is swallowed silently.
            try { startActivity(rate); } catch (Exception e) { }
        }
        else if (action==R.id.gkvelpm5b3ain)
        {
            try {
                showConsentDialog(null);
            } catch (Exception e) { }
        }
        // Reports every item as handled, including ids that match neither branch.
        return true;
    }
}
