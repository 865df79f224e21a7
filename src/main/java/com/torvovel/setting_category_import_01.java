/*
 * Lets the user browse files under /sdcard/AccountBook and pick one to open in
 * setting_category_import_02. getFileDir fills the parallel lists items and paths for one folder
 * and shows them through MyAdapter. onListItemClick uses the tapped position as an index into
 * paths, so the two lists must stay the same length and in the same order. A folder is opened in
 * place; a readable file starts the import screen with its full path and name. The back key
 * returns to setting_category_index.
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

public class setting_category_import_01 extends ListActivity {
	protected static final String CharSequence = null;
	private List<String> items = null;
	private List<String> paths = null;
	/**
	 * Browsing starts here, and it is the target of the first extra entry shown in every other
	 * folder.
	 */
	private String rootPath="/sdcard/AccountBook";
	private TextView mPath;
	private EditText myEditText;
    private View myView;
    
    //adsmob
    private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_category_import_01);

		mPath = (TextView) findViewById(R.id.mPath);
		getFileDir(rootPath);
		
		// Create the adView
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        LinearLayout mAdLinearLayout00 =  (LinearLayout) findViewById(R.id.LinearLayout00);
     	mAdLinearLayout00.addView(adView);
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		
		
	}

	/**
	 * Rebuilds both lists from scratch on each call and shows filePath in mPath. mPath is what
	 * onListItemClick later uses to build a file's full path.
	 */
	private void getFileDir(String filePath) {  
	        
        mPath.setText(filePath);  
     
       items = new ArrayList<String>();    
       paths = new ArrayList<String>();    
       File f = new File(filePath);  
       File[] files = f.listFiles();  
            
    	// Outside the root, two extra entries come first, labelled "b1" (the root) and "b2" (the
    	// parent folder). For example, in /sdcard/AccountBook/old the list starts with
    	// /sdcard/AccountBook twice, once as the root and once as the parent.
    	if(!filePath.equals(rootPath))  
        {  
    		items.add("b1");  
            paths.add(rootPath);  
            items.add("b2");       
            paths.add(f.getParent());    
        }   
     
        // listFiles() returns null when the folder is missing or unreadable
        if (files != null)
        {
            // Entries keep the order returned by listFiles, which is not sorted. A name and its
            // path are added at the same index of each list.
            for(int i=0; i < files.length; i++)  
            {  
                File file = files[i];   
                items.add(file.getName());  
                paths.add(file.getPath());          
            }  
        }
      
       // A new adapter is set for every folder, so the list always shows only the current items.
       setListAdapter(new MyAdapter(this, items,paths));  
    }  
	
	@Override  
    protected void onListItemClick(ListView l, View v, int position, long id) {     
    	File file = new File(paths.get(position)); 
    	 // An unreadable entry, folder or file, only shows a message dialog, and the current
    	 // folder stays on screen.
    	 if (file.canRead()){ 		
        	if (file.isDirectory()) {  
        		getFileDir(paths.get(position));           
        	}else      
        	{    		 
        		Intent intent = new Intent();
				intent.setClass(setting_category_import_01.this, setting_category_import_02.class);
				String file_name = file.getName();
				// The full path is made from the current folder in mPath plus the file name.
				// import_02 opens this path as TEXT01 and shows TEXT02 as the file's name.
				String file_path = mPath.getText() + "/" + file_name;
				intent.putExtra("TEXT01", file_path);
				intent.putExtra("TEXT02", file_name);
				startActivity(intent);	        		    		
        	} 
    	 }else{
    		 new AlertDialog.Builder(this)
             .setTitle("Message")
             .setMessage("Without permission!")
             .setPositiveButton("OK", new DialogInterface.OnClickListener() {					
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
    	 } 
    }
           
    /**
     * Shows a dialog with one "Import" item. Choosing it (which equals 0) starts import_02 with
     * the file path as TEXT01 and finishes this browser. The Cancel button does nothing but close
     * the dialog.
     */
    private void fileHandle(File file){  
    	
    	DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {    			
    		@Override  
    		public void onClick(DialogInterface dialog, int which) {  
    			switch(which){
    				case 0:
    					Intent intent = new Intent();
    					intent.setClass(setting_category_import_01.this, setting_category_import_02.class);
						String file_name = file.getName();
						String file_path = mPath.getText() + "/" + file_name;
						intent.putExtra("TEXT01", file_path);
						startActivity(intent);
						finish();
    					break;	    					
    			} 
    		}  
        };      
        String[] menu = {"Import"} ;		
		new AlertDialog.Builder(this)
        .setTitle("Import")
        .setItems(menu, dialogListener)
        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {					
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		})
        .show();
        
    } 
    
    //adsmob
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
          adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
          adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null){
          adView.destroy();
        }
        super.onDestroy();
    }  
	
	
	/**
	 * Back returns to setting_category_index and finishes this screen, rather than going up a
	 * folder.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
		        Intent intent = new Intent();
				intent.setClass(setting_category_import_01.this, setting_category_index.class);
				startActivity(intent);
			  	finish();
			    return true;		
        }
        return super.onKeyDown(keyCode, event);
    }
		
	
}
