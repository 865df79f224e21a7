/*
 * Shows an information screen with the app icon, the installed version name and a bundled HTML
 * page in a WebView, plus a button that opens this package's page in a market app. The back key
 * starts the main AccountBook screen and finishes this activity, and a helper reports whether a
 * connected network is active.
 */
package com.torvovel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class about extends Activity
{
	String Tag = "about";
	WebView mAdSenseWeb01;
	String mAdSenseWebUrl01 = "https://www.app-maker.example/ad/AccountBook/about/" ;

	public @Override
	void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about);

		ImageView mImageView = findViewById(R.id.widget20);
		mImageView.setImageResource(R.drawable.icon);

		TextView mAppVersion = findViewById(R.id.TextView04);
		// If the package lookup fails, the exception is swallowed and the version label keeps its
		// layout text.
		try
		{
			PackageInfo packageInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
			mAppVersion.setText("V " + packageInfo.versionName);
		}
		catch (PackageManager.NameNotFoundException e) { }

		mAdSenseWeb01 = (WebView)findViewById(R.id.AdSenseWeb01);
		// These settings are applied before loadUrl, so the asset page loads with JavaScript off
		// and without access to other files.
		mAdSenseWeb01.getSettings().setJavaScriptEnabled(false);
		mAdSenseWeb01.getSettings().setAllowFileAccess(false);
		mAdSenseWeb01.getSettings().setAllowFileAccessFromFileURLs(false);
		mAdSenseWeb01.getSettings().setAllowUniversalAccessFromFileURLs(false);

		mAdSenseWeb01.loadUrl("file:///android_asset/index.htm");
		
		mAdSenseWeb01.getSettings().setSupportZoom(true);
		mAdSenseWeb01.getSettings().setBuiltInZoomControls(true);
		
		String txt_not_launch_market = getResources().getString(R.string.txt_not_launch_market);
		Button button = findViewById(R.id.rateMe);
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Open this app's page in the market app
				Uri uri=Uri.parse("market://details?id="+getApplicationContext().getPackageName());
				Intent intent=new Intent(Intent.ACTION_VIEW, uri);
				try
				{
					startActivity(intent);
				}
				catch (ActivityNotFoundException anfe)
				{
					Toast.makeText(about.this, txt_not_launch_market, Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	protected boolean haveNetwork()
	{
		ConnectivityManager cm =   (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		Log.v(Tag,"cm:"+cm);
		NetworkInfo info = cm.getActiveNetworkInfo();
		Log.v(Tag,"info:"+info);
		// No active network gives null; a network that exists but is not connected also gives
		// false.
		if (info == null)
		{
			return false;
		}
		if (!info.isConnected())
		{
			return false;
		}
		else
		{
			return true;
		}    
	}

    public @Override boolean onKeyDown(int keyCode, KeyEvent event)
    {	// Back key returns to the main screen
        // Returning true keeps the default back handling from also running after the new
        // AccountBook intent is started.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Intent intent = new Intent();
            intent.setClass(about.this, AccountBook.class);
            startActivity(intent);        
			about.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
