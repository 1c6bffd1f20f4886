package com.renvizo.ws;

import android.app.WallpaperManager;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's wallpaper service for the wallpaper job: keeps the image it is given. Robolectric's
 * own wallpaper shadow needs a class that SDK 35 lacks.
 */
@Implements(WallpaperManager.class)
public class WallpaperStore {
	static byte[] image;

	@Implementation
	protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which)
			throws IOException {
		image = data.readAllBytes();
		return 1;
	}
}
