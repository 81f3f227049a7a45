/*
 * Reads the same three extras, shows the item's title and asset picture, and on start runs a
 * worker thread that sleeps random intervals through two counts to 100, posting each label to the
 * main thread via uiHandler. The next button appears only after both passes; pressing it resets
 * the screen and hands the extras on. On creation it also shows a rating dialog once, remembered
 * in shared preferences, and turns on the ad SDK's automatic interstitials. onDestroy stops a
 * running worker at its next check and drops its queued updates.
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

import com.androidsx.rateme.RateMeDialog;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Stage screen opened first: same two-pass progress flow as ProgressStageActivity, then opens
 * ProgressStageActivity, forwarding category, itemName and itemNumber.
 */
public class StageSelectActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * The worker counts this to 100 once per pass; it is reset between passes, at the end of a run
     * and by the next button.
     */
    private int progress = 0;
    /**
     * The prefs file and key that record that the rating dialog has been shown; once set to true,
     * it is never cleared here.
     */
    public static final String MYPREFS_RATINGTOUS = "ratingtous_pref";
    private static final String SHARED_MYPREFS_RATINGTOUSSHOWED = "ratingtous_d_showed";
    /**
     * Bound to the main thread's looper because the activity is built there, so posts from the
     * worker update views safely.
     */
    private Handler uiHandler = new Handler();
    /**
     * Set on the UI thread in onDestroy and read by the worker after each step's sleeps; volatile
     * makes the write visible across threads.
     */
    private volatile boolean destroyed;
    String category;
    String itemNumber;
    private TextView titleView;
    String itemName;
    private Button nextButton;
    private Button startButton;
    /**
     * These names match ProgressStageActivity, so answering consent on either screen sets the same
     * flag.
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

    /**
     * Reports the answer with the current time to the ad SDK, then commits synchronously that the
     * dialog was answered, for yes and no alike.
     */
    private void saveConsent(boolean isOkPressed) {
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), isOkPressed);
        getSharedPreferences(MYPREFS_CONSENT_INFO, MODE_PRIVATE).edit().putBoolean(SHARED_MYPREFS_CONSENT_DLGWASSHOWN, true).commit();
    }

    /**
     * Each button runs the callback if one is given, stores its answer through saveConsent and
     * dismisses the full-screen dialog.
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
     * Yields null when the asset is missing (the exception is only printed) or when its bytes
     * don't decode as an image.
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
        setContentView(R.layout.d7ylz1incqpjsjff);
        // Fixes the screen to portrait, so rotation does not recreate the activity.
        StageSelectActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Each of these stays null if the launching intent lacks it; all three are passed on
        // unchanged when next is pressed.
        category = getIntent().getStringExtra("uyuismaqytop");
        itemName = getIntent().getStringExtra("kxoksgiliarzwxyvj");
        itemNumber = getIntent().getStringExtra("kxoksgiliarzwxyvjnum");
        titleView = findViewById(R.id.vclho3b);
        titleView.setText(getString(R.string.Pzyvuey0nixc) + " " + itemName);
        startButton = findViewById(R.id.Ujjr2opp);
        progressText = findViewById(R.id.h1l0jceoh);
        nextButton = findViewById(R.id.Fcmdxy1);
        progressBar = findViewById(R.id.Ltltzo8i8bsa);
        nextButton.setVisibility(View.INVISIBLE);

        ImageView imageView = findViewById(R.id.mjjeep4);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);  // Устанавливаем масштабирование изображения
        // The path joins the prefix, itemNumber, category and ".jpg"; for example, itemNumber "3"
        // and category "a" give the prefix followed by "3a.jpg". A null extra becomes "null" in
        // the path, and the failed load leaves the view empty.
        Bitmap bitmap = loadBitmapFromAssets(this, "big/n6psjfhuvmle4"+ itemNumber + category +".jpg");
        imageView.setImageBitmap(bitmap);
        imageView.setAdjustViewBounds(true);



        // A new thread runs this on each start click. The first pass waits 7 + (1..351) ms per
        // step, which gives 8 to 358 ms per step, about 0.8 to 35.8 s over 100 steps. The second
        // waits 5 to 180 ms per step, about 0.5 to 18 s. The 703 ms and 1682 ms pauses come on top
        // of both.
        final Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {

                // The screen shows only the bar during this first pause.
                SystemClock.sleep(703);

                // Each label shows the step that posted it; progress itself is read only here.
                while (progress < 100) {
                    progress++;
                    final int step = progress;
                    Random random = new Random();
                    SystemClock.sleep(7);
                    // nextInt(351) returns 0..350, so the added wait is 1 to 351 ms.
                    SystemClock.sleep(random.nextInt(351)+1);
                    // Returning here stops the thread without posting; the increment already made
                    // for this step is never shown.
                    if (destroyed) return;

                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The captured step keeps each label matching the count at its post;
                            // for example, step 7 reads "7", then the resource text and the item
                            // name.
                            progressText.setText(String.valueOf(step) + getString(R.string.Du2hmxglenzrgl) + " " + itemName);
                        }
                    });
                }

                // Posted behind the last step's label, so the handler's queue order shows the
                // final count before "100% OK".
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.INVISIBLE);
                        progressText.setText("100% OK");
                    }
                });
                // Reset here on the worker, which alone counts, so the second pass always runs.
                progress = 0;

                // The finished label stays visible for this pause before the second pass.
                SystemClock.sleep(1682);


                uiHandler.post(new Runnable() {
                    public void run() {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                });

                // The second pass is shorter per step, 4 + (1..176) ms, and uses a different label
                // string.
                while (progress < 100) {
                    progress++;
                    final int step = progress;
                    Random random = new Random();
                    SystemClock.sleep(4);
                    SystemClock.sleep(random.nextInt(176)+1);
                    if (destroyed) return;
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressText.setText(String.valueOf(step) + getString(R.string.Iu4uksq) + " " + itemName);
                        }
                    });
                }

                // The last post of a run; because it is queued behind every label, the next button
                // shows only after both passes are drawn.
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

        // Disabling start while the worker runs keeps two threads from counting the same progress
        // field at once.
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startButton.setBackgroundResource(R.drawable.hdqavaejy4c2dfmh);
                progressBar.setVisibility(View.VISIBLE);
                startButton.setEnabled(false);
                nextButton.setVisibility(View.INVISIBLE);
                progressText.setVisibility(View.VISIBLE);

                // The thread is not stored, so only the destroyed flag can end it early.
                new Thread(progressRunnable).start();
            }
        });

        // Restores the pre-run look and re-enables start before leaving, so going back to this
        // screen allows another run.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                progress = 0;
                startButton.setBackgroundResource(R.drawable.ybfgzluvatm5);
                startButton.setEnabled(true);
                progressBar.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                progressText.setText("");
                // Moves on to ProgressStageActivity with the same extras under the same keys it
                // expects.
                Intent intent = new Intent(StageSelectActivity.this, ProgressStageActivity.class);
                intent.putExtra("uyuismaqytop", category);
                intent.putExtra("kxoksgiliarzwxyvj", itemName);
                intent.putExtra("kxoksgiliarzwxyvjnum", itemNumber);

                startActivity(intent);
            }
        });

        // The flag is written right after the dialog is shown, so later creations skip it whether
        // or not the user rated.
        if (!getSharedPreferences(MYPREFS_RATINGTOUS, Context.MODE_PRIVATE).getBoolean(SHARED_MYPREFS_RATINGTOUSSHOWED, false)) {
            // Colours come from app colour resources; the body and close icon share one colour,
            // and five stars are preselected.
            RateMeDialog rateMeDialog = new RateMeDialog.Builder(getPackageName(), getString(R.string.app_name))
                    .setIconCloseColorFilter(getResources().getColor(R.color.qh3tjay3bkq))
                    .setBodyTextColor(getResources().getColor(R.color.Eljnhcne66332yy))
                    .showAppIcon(R.mipmap.ic_launcher)
                    .setRateButtonBackgroundColor(getResources().getColor(R.color.sxdpb7z))
                    .setDefaultNumberOfStars(5)
                    .setBodyBackgroundColor(getResources().getColor(R.color.qh3tjay3bkq))
                    .setRateButtonTextColor(getResources().getColor(R.color.Eljnhcne66332yy))
                    .setHeaderBackgroundColor(getResources().getColor(R.color.cbwoqldvz4wysq4y))
                    .setRateButtonPressedBackgroundColor(getResources().getColor(R.color.sxdpb7z))
                    .build();
            // Shown through the platform fragment manager, not the support one.
            rateMeDialog.show(getFragmentManager(), "custom-dialog");
            getSharedPreferences(MYPREFS_RATINGTOUS, Context.MODE_PRIVATE).edit().putBoolean(SHARED_MYPREFS_RATINGTOUSSHOWED, true).commit();//Запоминаем что показали диалог
        }


        // Switches on the ad SDK's automatic interstitials; this runs on every creation of this
        // screen.
        StartAppAd.enableAutoInterstitial();
    }

    /**
     * All branches return true, so no item reaches the superclass handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.Hg3oek1jgccjkz:
                // If starting the viewer fails, for example because no app can open the link, the
                // exception is ignored.
                Uri uriUrl = Uri.parse(getString(R.string.Lastne4kv2));
                try {
                    Intent lanch = new Intent(Intent.ACTION_VIEW, uriUrl);
                    startActivity(lanch);
                } catch (Exception ex) {
                }
                return true;
            case R.id.gkvelpm5b3ain:
                try {
                    // Called without a callback, so answering only records consent.
                    showConsentDialog(null);
                } catch (Exception ex) {
                }
                return true;
            default:
                return true;
        }

    }
}
