/*
 * Shows a portrait menu of five button pairs that each open StageSelectActivity with string
 * extras, plus an options menu that opens a web page or a consent dialog. Each pair, an
 * ImageButton and a Button, sends one "uyuismaqytop" value from "1" to "5", while every button
 * sends the same "kxoksgiliarzwxyvj" string resource and a "kxoksgiliarzwxyvjnum" of "3". The
 * consent dialog feeds saveConsent, which reports the choice to StartAppSDK and records in private
 * shared preferences that an answer was given. Back presses pass through StartAppAd before the
 * normal back handling.
 */
package com.rentarix.mods_with_mutants;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class ModeMenuActivity extends AppCompatActivity {
	/**
	 * Preferences file name; ModeMenuVariantActivity declares the same value, so both activities
	 * write their flag into one file.
	 */
	public static final String MYPREFS_CONSENT_INFO = "gidipir_myprefs"; 
	/**
	 * Key of a boolean that is set to true whenever consent is saved; it records that an answer
	 * was given, not which answer.
	 */
	private static final String SHARED_MYPREFS_CONSENT_DLGWASSHOWN = "gidipir_dlgwasshown"; 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.qxvka32tko, menu);
		return true;
	}
	@Override
	public void onBackPressed() {
		// StartAppAd sees the back press first, then super.onBackPressed runs the normal back
		// behaviour of the activity.
		StartAppAd.onBackPressed(this);
		super.onBackPressed();
	}
	/**
	 * Passes the current time in milliseconds with the choice to StartAppSDK, then sets the shown
	 * flag; commit writes synchronously, so the flag is stored before this method returns.
	 */
	private void saveConsent(boolean consent) {
		StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consent);
		getSharedPreferences(ModeMenuActivity.MYPREFS_CONSENT_INFO, MODE_PRIVATE).edit().putBoolean(SHARED_MYPREFS_CONSENT_DLGWASSHOWN, true).commit();
	}
	/**
	 * Builds a full-screen light dialog from the consent layout, where one button saves true and
	 * the other saves false. When a callback is given, it runs before the choice is saved.
	 */
	private void showConsentDialog(final Runnable callback)
	{
		final View consentRoot = getLayoutInflater().inflate(R.layout.uoutclyckrq, null);
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
		dialog.setContentView(consentRoot);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// With a null callback, as the options menu passes, cancelling closes the dialog
				// without saving anything, and the shown flag keeps its old value.
				if (callback != null) {
					callback.run();
					saveConsent(false);
				}
			}
		});
		((Button)consentRoot.findViewById(R.id.Kuvqa3byqlhlu)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.run();
				}
				// Accepting saves true whether or not a callback exists, then closes the dialog.
				saveConsent(true);
				dialog.dismiss();
			}
		});
		((Button)consentRoot.findViewById(R.id.Srfxbknmiyqqj7w)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null){
					callback.run();
				}
				// Declining saves false, then closes the dialog.
				saveConsent(false);
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every id looked up below must exist in this layout; a missing id makes findViewById
		// return null and the cast call throws, stopping onCreate.
		setContentView(R.layout.rjo3udm5av);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		((ImageButton)findViewById(R.id.Gqar1ao)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// First pair sends "1"; the other two extras are identical in every handler of
				// this class, so only "uyuismaqytop" tells the pairs apart.
				Intent intent = new Intent(ModeMenuActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","1");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.Od8cxikk67fqbzu));
				// This activity always sends "3" here, where ModeMenuVariantActivity always sends
				// "1".
				intent.putExtra("kxoksgiliarzwxyvjnum","3");
				startActivity(intent);
			}
		});
		((Button)findViewById(R.id.Seg0ivoz14quszvp)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ModeMenuActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","1");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.Od8cxikk67fqbzu));
				intent.putExtra("kxoksgiliarzwxyvjnum","3");
				startActivity(intent);
			}
		});

		((ImageButton)findViewById(R.id.cnhamqd)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ModeMenuActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","2");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.Od8cxikk67fqbzu));
				intent.putExtra("kxoksgiliarzwxyvjnum","3");
				startActivity(intent);
			}
		});
		((Button)findViewById(R.id.ylkojowkph)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ModeMenuActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","2");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.Od8cxikk67fqbzu));
				intent.putExtra("kxoksgiliarzwxyvjnum","3");
				startActivity(intent);
			}
		});

		((ImageButton)findViewById(R.id.Eqj6ghycqjst)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ModeMenuActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","3");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.Od8cxikk67fqbzu));
				intent.putExtra("kxoksgiliarzwxyvjnum","3");
				startActivity(intent);
			}
		});
		((Button)findViewById(R.id.Gux0h9ei)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ModeMenuActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","3");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.Od8cxikk67fqbzu));
				intent.putExtra("kxoksgiliarzwxyvjnum","3");
				startActivity(intent);
			}
		});

		((ImageButton)findViewById(R.id.lcyljsd)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ModeMenuActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","4");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.Od8cxikk67fqbzu));
				intent.putExtra("kxoksgiliarzwxyvjnum","3");
				startActivity(intent);
			}
		});
		((Button)findViewById(R.id.Ekqrfvxlnezog7j1)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ModeMenuActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","4");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.Od8cxikk67fqbzu));
				intent.putExtra("kxoksgiliarzwxyvjnum","3");
				startActivity(intent);
			}
		});

		((ImageButton)findViewById(R.id.hduyjjjxxqg)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ModeMenuActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","5");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.Od8cxikk67fqbzu));
				intent.putExtra("kxoksgiliarzwxyvjnum","3");
				startActivity(intent);
			}
		});
		((Button)findViewById(R.id.Ayhbnd8bnsbulmyj)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ModeMenuActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","5");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.Od8cxikk67fqbzu));
				intent.putExtra("kxoksgiliarzwxyvjnum","3");
				startActivity(intent);
			}
		});


	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, unknown ids included, so each selection is reported as
		// handled.
		switch(item.getItemId())
		{
			case R.id.Hg3oek1jgccjkz:
				// Opens the URL string resource with ACTION_VIEW; if no app can handle it, the
				// exception is swallowed and nothing visible happens.
				Uri webpage = Uri.parse(getString(R.string.Lastne4kv2));
				try {
					Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
					startActivity(webIntent);
				}
				catch (Exception ignore)
				{
				}
				break;
			case R.id.gkvelpm5b3ain:
				try{
					// Passing null means only the two dialog buttons save a choice; an exception
					// while building the dialog is ignored.
					showConsentDialog(null);
				}
				catch (Exception ignore)
				{
				}
			// The consent case has no break, so control falls into this empty default, which does
			// nothing before the return.
			default:
		}
		return true;
	}
}
