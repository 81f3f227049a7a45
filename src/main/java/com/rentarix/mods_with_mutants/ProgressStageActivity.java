/*
 * Shows a chosen item's title and asset picture, then on the start button runs a simulated
 * two-pass progress on a worker thread and, when it finishes, offers a button that opens
 * LoadingActivity with the same three extras. The worker only sleeps for random intervals while
 * counting to 100 twice, and it posts every label change through uiHandler to the main thread.
 * onDestroy sets destroyed and clears the handler, so a running worker stops at its next check.
 * The options menu opens a link from a string resource or shows the ad consent dialog.
 */
package com.rentarix.mods_with_mutants;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class ProgressStageActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Counted from 0 to 100 by the worker in each pass, and reset to 0 between passes, at the end
     * of a run and by the next button.
     */
    private int progress = 0;
    /**
     * Created with the activity on the main thread, so runnables the worker posts here run on the
     * UI thread and may touch views.
     */
    private Handler uiHandler = new Handler();
    /**
     * Written on the UI thread and polled by the worker; volatile makes the change visible to the
     * worker without locking.
     */
    private volatile boolean destroyed;
    String category;
    String itemNumber;
    private TextView titleView;
    String itemName;
    private Button nextButton;
    private Button startButton;
    /**
     * The prefs file and key that mark the consent dialog as answered; StageSelectActivity uses
     * the same names, so both screens share one flag.
     */
    public static final String MYPREFS_CONSENT_INFO = "gidipir_myprefs";
    private static final String SHARED_MYPREFS_CONSENT_DLGWASSHOWN = "gidipir_dlgwasshown";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.qxvka32tko, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Ends a run still going and drops its pending updates, so none reach the dead views.
        destroyed = true;
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Hands the back press to the ad SDK first, then lets the activity finish as usual.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
    /**
     * Passes the answer and the current time to the ad SDK, then uses commit() to store
     * synchronously that the dialog was answered, whatever the answer was.
     */
    private void saveConsent(boolean isOkPressed) {
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), isOkPressed);
        getSharedPreferences(MYPREFS_CONSENT_INFO, MODE_PRIVATE).edit().putBoolean(SHARED_MYPREFS_CONSENT_DLGWASSHOWN, true).commit();
    }

    /**
     * Builds a full-screen dialog from a layout with yes and no buttons; each button runs the
     * optional callback, stores true or false through saveConsent and closes the dialog.
     */
    private void showConsentDialog(final Runnable callback) {
        LayoutInflater linf = getLayoutInflater();
        View layout = linf.inflate(R.layout.uoutclyckrq, null);
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        dialog.setContentView(layout);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if(callback != null) {
                    callback.run();
                    saveConsent(false);
                }
            }
        });
        Button btnyes = layout.findViewById(R.id.Kuvqa3byqlhlu);
        btnyes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(callback != null) {
                    callback.run();
                }
                saveConsent(true);
                dialog.dismiss();
            }
        });
        Button btnno = layout.findViewById(R.id.Srfxbknmiyqqj7w);
        btnno.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(callback != null) {
                    callback.run();
                }
                saveConsent(false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Returns null if the asset can't be opened (the IOException is only logged) or if
     * BitmapFactory can't decode its bytes.
     */
    public static Bitmap loadBitmapFromAssets(Context context, String path) {
        AssetManager assetManager = context.getResources().getAssets();
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            inputStream = assetManager.open(path);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.q4bftvdzqrbd2pnax);
        ProgressStageActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The three extras are read once here and later forwarded unchanged; itemName is also
        // appended to the title and to every progress label, so a missing extra shows as "null".
        category = getIntent().getStringExtra("uyuismaqytop");
        itemName = getIntent().getStringExtra("kxoksgiliarzwxyvj");
        itemNumber = getIntent().getStringExtra("kxoksgiliarzwxyvjnum");
        titleView = findViewById(R.id.vclho3b);
        titleView.setText(getString(R.string.Afrrqq3wfqq9g) + " " + itemName);
        startButton = findViewById(R.id.qnnzejxtd2qd3p);
        progressText = findViewById(R.id.h1l0jceoh);
        nextButton = findViewById(R.id.Fcmdxy1);
        progressBar = findViewById(R.id.Ltltzo8i8bsa);
        nextButton.setVisibility(View.INVISIBLE);

        ImageView imageView = findViewById(R.id.mjjeep4);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);  // Устанавливаем масштабирование изображения
        // The asset path is built as prefix + itemNumber + category; if either extra is absent
        // the string "null" is spliced in, the open fails and the image stays empty.
        Bitmap bitmap = loadBitmapFromAssets(this, "big/n6psjfhuvmle4"+ itemNumber + category +".jpg");
        imageView.setImageBitmap(bitmap);
        imageView.setAdjustViewBounds(true);



        // A new thread runs this on each start click. The first pass waits 7 + (1..322) ms per
        // step, which gives 8 to 329 ms per step, or about 0.8 to 32.9 s over 100 steps. The
        // second pass waits 5 to 168 ms per step, about 0.5 to 16.8 s. The 817 ms and 1728 ms
        // pauses come on top of both.
        final Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {

                // This pause comes before the first label appears.
                SystemClock.sleep(817);

                // Each label shows the step that posted it; progress itself is read only here.
                while (progress < 100) {
                    progress++;
                    final int step = progress;
                    Random random = new Random();
                    SystemClock.sleep(7);
                    // nextInt(322) gives 0..321, so the + 1 makes this extra wait 1 to 322 ms; a
                    // fresh Random is made on every step.
                    SystemClock.sleep(random.nextInt(322)+1);
                    // The check comes after the sleeps, so a destroyed screen stops the worker
                    // before it posts to its views; the step already counted is simply dropped.
                    if (destroyed) return;

                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // For example, step 42 shows "42", then the resource text, then a
                            // space and the item name.
                            progressText.setText(String.valueOf(step) + getString(R.string.m1yotdpyab) + " " + itemName);
                        }
                    });
                }

                // It is queued after the last step's label, so the handler shows "100% OK" only
                // after the final count has appeared.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.INVISIBLE);
                        progressText.setText("100% OK");
                    }
                });
                // Reset here on the worker, which alone counts, so the second pass always runs.
                progress = 0;

                // Leaves "100% OK" on screen for this pause before the second pass begins.
                SystemClock.sleep(1728);


                uiHandler.post(new Runnable() {
                    public void run() {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                });

                // The second pass uses another label string and shorter waits: 4 + (1..164) ms per
                // step.
                while (progress < 100) {
                    progress++;
                    final int step = progress;
                    Random random = new Random();
                    SystemClock.sleep(4);
                    SystemClock.sleep(random.nextInt(164)+1);
                    if (destroyed) return;
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressText.setText(String.valueOf(step) + getString(R.string.Itpt3dml) + " " + itemName);
                        }
                    });
                }

                // Queued last, so the next button appears only after both passes have shown their
                // final labels.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressText.setText("100% OK");
                        progress = 0;
                        nextButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });
            }
        };

        // Disabling the button keeps a second worker from starting while one runs, since both
        // would count the same progress field.
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startButton.setBackgroundResource(R.drawable.hdqavaejy4c2dfmh);
                progressBar.setVisibility(View.VISIBLE);
                startButton.setEnabled(false);
                nextButton.setVisibility(View.INVISIBLE);
                progressText.setVisibility(View.VISIBLE);

                // The thread object is not kept; only the destroyed flag can end it early.
                new Thread(progressRunnable).start();
            }
        });

        // Puts the screen back in its pre-run state before leaving, so coming back with the back
        // button allows another run.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                progress = 0;
                startButton.setBackgroundResource(R.drawable.ybfgzluvatm5);
                startButton.setEnabled(true);
                progressBar.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                progressText.setText("");
                // Sends the three values on under the same extra keys that onCreate read them
                // from.
                Intent intent = new Intent(ProgressStageActivity.this, LoadingActivity.class);
                intent.putExtra("uyuismaqytop", category);
                intent.putExtra("kxoksgiliarzwxyvj", itemName);
                intent.putExtra("kxoksgiliarzwxyvjnum", itemNumber);

                startActivity(intent);
            }
        });
    }


    /**
     * Every branch returns true, including the default, so no item falls through to the superclass
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.Hg3oek1jgccjkz:
                // Any failure to start the viewer, such as no app able to open the link, is
                // swallowed.
                Uri uriUrl = Uri.parse(getString(R.string.Lastne4kv2));
                try {
                    Intent lanch = new Intent(Intent.ACTION_VIEW, uriUrl);
                    startActivity(lanch);
                } catch (Exception ex) {
                }
                return true;
            case R.id.gkvelpm5b3ain:
                try {
                    // No callback is passed here, so answering the dialog only stores the consent.
                    showConsentDialog(null);
                } catch (Exception ex) {
                }
                return true;
            default:
                return true;
        }

    }

}
