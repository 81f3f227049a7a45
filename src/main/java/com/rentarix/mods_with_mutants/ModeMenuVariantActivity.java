/*
 * Same portrait menu as ModeMenuActivity but built from its own layout, with five button pairs
 * opening StageSelectActivity and an options menu offering a web page or a consent dialog. Every
 * button here sends the "lmtogappdicosreg" string resource and a "kxoksgiliarzwxyvjnum" of "1",
 * while "uyuismaqytop" runs from "1" to "5" by pair. Consent answers go through saveConsent into
 * StartAppSDK and set a flag in private shared preferences. Back presses pass through StartAppAd
 * before the normal handling.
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

public class ModeMenuVariantActivity extends AppCompatActivity {
	/**
	 * Same file name as ModeMenuActivity uses, so the flag written here is the one both activities
	 * share.
	 */
	public static final String MYPREFS_CONSENT_INFO = "gidipir_myprefs"; 
	/**
	 * Key of the boolean set to true on any saved answer, accepted or declined.
	 */
	private static final String SHARED_MYPREFS_CONSENT_DLGWASSHOWN = "gidipir_dlgwasshown"; 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.qxvka32tko, menu);
		return true;
	}
	@Override
	public void onBackPressed() {
		// Lets StartAppAd handle the press before super.onBackPressed does the default back
		// behaviour.
		StartAppAd.onBackPressed(this);
		super.onBackPressed();
	}
	/**
	 * Sends the choice and the current time in milliseconds to StartAppSDK, then commits the flag
	 * synchronously so it is stored when the method returns.
	 */
	private void saveConsent(boolean consent) {
		StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), consent);
		getSharedPreferences(ModeMenuVariantActivity.MYPREFS_CONSENT_INFO, MODE_PRIVATE).edit().putBoolean(SHARED_MYPREFS_CONSENT_DLGWASSHOWN, true).commit();
	}
	/**
	 * Inflates the consent layout into a full-screen light dialog; the accept button saves true,
	 * the decline button saves false, and a non-null callback runs before either save.
	 */
	private void showConsentDialog(final Runnable callback)
	{
		final View consentRoot = getLayoutInflater().inflate(R.layout.uoutclyckrq, null);
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
		dialog.setContentView(consentRoot);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Cancelling only saves false when a callback exists; the options menu passes
				// null, so a cancel from there stores nothing and the flag stays as it was.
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
				// Saves true even with no callback, then dismisses.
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
				// Saves false even with no callback, then dismisses.
				saveConsent(false);
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This layout must contain all ten button ids used below, the same ids ModeMenuActivity
		// looks up; a missing one makes findViewById return null and onCreate throws.
		setContentView(R.layout.e3mvxev);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		((ImageButton)findViewById(R.id.Gqar1ao)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// First pair sends "1"; the string resource and "1" count that follow are the same
				// for every button in this class.
				Intent intent = new Intent(ModeMenuVariantActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","1");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.lmtogappdicosreg));
				// Always "1" in this activity, where ModeMenuActivity always sends "3".
				intent.putExtra("kxoksgiliarzwxyvjnum","1");
				startActivity(intent);
			}
		});
		((Button)findViewById(R.id.Seg0ivoz14quszvp)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ModeMenuVariantActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","1");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.lmtogappdicosreg));
				intent.putExtra("kxoksgiliarzwxyvjnum","1");
				startActivity(intent);
			}
		});
		((ImageButton)findViewById(R.id.cnhamqd)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ModeMenuVariantActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","2");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.lmtogappdicosreg));
				intent.putExtra("kxoksgiliarzwxyvjnum","1");
				startActivity(intent);
			}
		});
		((Button)findViewById(R.id.ylkojowkph)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ModeMenuVariantActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","2");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.lmtogappdicosreg));
				intent.putExtra("kxoksgiliarzwxyvjnum","1");
				startActivity(intent);
			}
		});
		((ImageButton)findViewById(R.id.Eqj6ghycqjst)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ModeMenuVariantActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","3");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.lmtogappdicosreg));
				intent.putExtra("kxoksgiliarzwxyvjnum","1");
				startActivity(intent);
			}
		});
		((Button)findViewById(R.id.Gux0h9ei)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ModeMenuVariantActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","3");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.lmtogappdicosreg));
				intent.putExtra("kxoksgiliarzwxyvjnum","1");
				startActivity(intent);
			}
		});
		((ImageButton)findViewById(R.id.lcyljsd)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ModeMenuVariantActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","4");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.lmtogappdicosreg));
				intent.putExtra("kxoksgiliarzwxyvjnum","1");
				startActivity(intent);
			}
		});
		((Button)findViewById(R.id.Ekqrfvxlnezog7j1)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ModeMenuVariantActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","4");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.lmtogappdicosreg));
				intent.putExtra("kxoksgiliarzwxyvjnum","1");
				startActivity(intent);
			}
		});
		((ImageButton)findViewById(R.id.hduyjjjxxqg)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ModeMenuVariantActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","5");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.lmtogappdicosreg));
				intent.putExtra("kxoksgiliarzwxyvjnum","1");
				startActivity(intent);
			}
		});
		((Button)findViewById(R.id.Ayhbnd8bnsbulmyj)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ModeMenuVariantActivity.this, StageSelectActivity.class);
				intent.putExtra("uyuismaqytop","5");
				intent.putExtra("kxoksgiliarzwxyvj", getString(R.string.lmtogappdicosreg));
				intent.putExtra("kxoksgiliarzwxyvjnum","1");
				startActivity(intent);
			}
		});
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every path, including ids not listed, ends in returning true, so the menu treats each
		// selection as handled.
		switch(item.getItemId())
		{
			case R.id.Hg3oek1jgccjkz:
				// Parses the URL string resource and opens it with ACTION_VIEW; if no app can take
				// it, the exception is caught and the tap does nothing.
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
					// With a null callback only the dialog buttons store a choice; any exception
					// raised while showing it is ignored.
					showConsentDialog(null);
				}
				catch (Exception ignore)
				{
				}
			// With no break above, the consent case continues into this empty default and then
			// returns true.
			default:
		}
		return true;
	}
}
