/*
 * Lets the user browse folders under /sdcard/AccountBook and pick a backup file to restore.
 * getFileDir fills two parallel lists, display names and full paths, writes the current folder
 * into mPath and hands both lists to MyAdapter. onListItemClick reads the path at the clicked
 * position, so both lists must stay index-aligned. A folder is re-listed in place, while a
 * readable file opens setting_restore2 with its full path and its name. A banner ad is appended to
 * the layout and follows the activity's resume, pause and destroy calls, and the back key goes to
 * setting_index.
 */
package com.torvovel;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class setting_restore extends ListActivity {
	
	private EditText myEditText;
	private View myView;
	protected static final String CharSequence = null;
	/**
	 * Display labels for the list rows; index i always pairs with paths.get(i), and getFileDir
	 * replaces both lists on every call.
	 */
	private List<String> items = null;
	private List<String> paths = null;
	/**
	 * Top of the browsable tree; getFileDir compares against it by string equality to decide
	 * whether to add the two navigation rows.
	 */
	private String rootPath = "/sdcard/AccountBook";
	private TextView mPath;
	
	private AdView adView;


	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		
		
		
		setContentView(R.layout.setting_restore);
		mPath = (TextView) findViewById(R.id.mPath);    //取得 mPath
		// mPath must be looked up before this call, because getFileDir writes the listed folder
		// into it.
		getFileDir(rootPath);                      //讀取目錄路徑
 
		// Create the adView
		String ID = "ca-app-pub-0000000000000000/0000000000";
		// The banner is built in code and appended to LinearLayout00; it is kept in the field so
		// the lifecycle methods below can resume, pause and destroy it.
		adView = new AdView(this);
		adView.setAdUnitId(ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		LinearLayout layout = (LinearLayout)findViewById(R.id.LinearLayout00);
		layout.addView(adView);
	    AdRequest adRequest = new AdRequest.Builder().build(); 
	    // Start loading the ad.
	    adView.loadAd(adRequest);

	}   //onCreate
   
	
	/**
	 * Outside the root it first adds b1 pointing to rootPath and b2 pointing to the parent, then
	 * one row per entry. Example: listing /sdcard/AccountBook/2020 that holds a.txt gives b1 to
	 * /sdcard/AccountBook, b2 to /sdcard/AccountBook, and a.txt to /sdcard/AccountBook/2020/a.txt.
	 */
	private void getFileDir(String filePath) {

		mPath.setText(filePath);
		items = new ArrayList<String>();
		paths = new ArrayList<String>();
			
		File f = new File(filePath);
		// listFiles gives null when the path is not a listable folder, so the loop is guarded and
		// the list may end up holding only the navigation rows, or nothing at the root. Entries
		// keep whatever order listFiles returns.
		File[] files = f.listFiles();
		if (!filePath.equals(rootPath)) {
			// 當不在根目錄時，顯示「回到根目錄」及「回到上一層目錄」
			items.add("b1");
			paths.add(rootPath);
			items.add("b2");
			paths.add(f.getParent());
		}

		// 列出目錄內的檔案
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				items.add(file.getName());      //檔名
				paths.add(file.getPath());      //路徑
			}
		}
		
	    setListAdapter(new MyAdapter(this, items, paths));
	    
	}
	
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		
		// position indexes paths directly, which holds because the adapter was built from these
		// same two lists.
		File file = new File(paths.get(position));
		// An unreadable entry, folder or file, only gets the permission dialog.
		if (file.canRead()){
			if (file.isDirectory()){
				getFileDir(paths.get(position));
			}else{
				
				Intent intent = new Intent();
    			intent.setClass(this , setting_restore2.class);
    			String file_name = file.getName();
    			// mPath holds the folder being listed, so TEXT01 is the full path, e.g.
    			// /sdcard/AccountBook/a.txt, while TEXT02 carries just a.txt for display. This
    			// browser stays open beneath the next screen.
    			intent.putExtra("TEXT01", mPath.getText() + "/" + file_name);
    			intent.putExtra("TEXT02", file_name);
    			startActivity(intent);
    			
			}
		}else{
			new AlertDialog.Builder(this)
			.setTitle("Message")
			.setMessage("Without permission!")
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			})
			.show();
		}
		
	}
	
	
	
	/**
	 * Shows a one-item Import menu for file; choosing item 0 opens setting_restore2 with only
	 * TEXT01 and closes this screen, while Cancel just dismisses the dialog.
	 */
	private void fileHandle(File file) {
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					
	    			Intent intent = new Intent();
	    			intent.setClass(setting_restore.this , setting_restore2.class);
	    			String file_name = file.getName();
	    			intent.putExtra("TEXT01", mPath.getText() + "/" + file_name);
	    			startActivity(intent);
	    			finish();
	    			
				}
			}
		};
		String[] menu = { "Import" };   //功能選單
		new AlertDialog.Builder(this)
				.setTitle("Import")
				.setItems(menu, listener)
				.setPositiveButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();
	   		
	}

	
	   @Override
	    public void onResume() {
	        super.onResume();
	        if (adView != null) {
	            adView.resume();
	        } 
        } 
	    
	    @Override
	    public void onPause() {
	        // The ad is paused before the activity's own onPause and destroyed before onDestroy,
	        // the reverse of onResume's order.
	        if (adView != null) {
	            adView.pause();
	        }
	        super.onPause();
	    }
	    
	    @Override
	    public void onDestroy() {   //銷毀AdView
	        if (adView != null) {
	            adView.destroy();
	        }
	        super.onDestroy();
	    }
	   
	   @Override
	   public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back is handled here: it starts setting_index and finishes this screen, and
			// returning true keeps the default back handling from running.
			if (keyCode == KeyEvent.KEYCODE_BACK) { 
		          Intent intent = new Intent();
		          intent.setClass(setting_restore.this , setting_index.class);
		          startActivity(intent);
		          finish();
			      return true;
		     }
			return super.onKeyDown(keyCode, event);
	   }
	
}  //public class setting_restore
