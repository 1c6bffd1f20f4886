package com.renvizo.ws;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The phone's media store as the app's era had it: rows keep the file path in _data. Robolectric's
 * own media provider refuses _data, as newer phones do.
 */
public class MediaStoreProvider extends ContentProvider {
	/**
	 * Static, so inserts and queries share the rows across provider instances.
	 */
	static final List<ContentValues> rows = new ArrayList<>();

	static void install() {
		rows.clear();
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		rows.add(values);
		return ContentUris.withAppendedId(uri, rows.size());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(projection);
		// The id is the last path segment; an id outside 1 to size gives a cursor with the columns
		// but no row.
		int id = (int) ContentUris.parseId(uri);
		if (id >= 1 && id <= rows.size()) {
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				// A column missing from the stored values comes back as null.
				row[i] = rows.get(id - 1).get(projection[i]);
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
