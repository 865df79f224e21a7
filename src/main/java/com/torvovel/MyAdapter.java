/*
 * Shows a file browser list from two lists read side by side: items gives each row's text or
 * marker, paths the file path at the same position. getView turns the markers "b1" and "b2" into
 * back rows with their own icons, and shows every other row under its name with a folder or
 * document icon. The two lists must keep the same length and order, since each row reads both by
 * index.
 */
package com.torvovel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * File browser rows for setting_restore and setting_category_import_01: row i shows items[i] for
 * the entry at paths[i]. The rows "b1" and "b2" lead back to the root and up one folder.
 */
public class MyAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<String> items;
	private List<String> paths;

	/**
	 * The caller's lists are kept as they are, not copied.
	 */
	public MyAdapter(Context context, List<String> itemList, List<String> pathList) {
		mInflater = LayoutInflater.from(context);
		items = itemList;
		paths = pathList;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * The id is the position itself, so ids move when rows are added or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused; a new one is inflated only when the list passes none.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.file_row, parent, false);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		TextView text = (TextView) convertView.findViewById(R.id.text);
		String item = items.get(position);
		// A "b1" row shows its path after "Back to", for example "/sdcard" gives "Back to
		// /sdcard".
		if (item.equals("b1")) {
			text.setText("Back to " + paths.get(position));
			icon.setImageResource(R.drawable.back01);
		} else if (item.equals("b2")) {
			text.setText("Back to ..");
			icon.setImageResource(R.drawable.back02);
		} else {
			text.setText(item);
			// The icon is chosen by asking the file system on each bind; a path that does not
			// exist is not a directory and gets the document icon.
			icon.setImageResource(new File(paths.get(position)).isDirectory() ? R.drawable.folder : R.drawable.doc);
		}
		return convertView;
	}
}
