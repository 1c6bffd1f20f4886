package com.renvizo.ws;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Accelerometer listener that reports a shake: MIN_MOVES strong changes of acceleration, each
 * more than MIN_FORCE m/s2 from the reading before, with no more than MAX_PAUSE ms between two
 * of them. A gentle movement never reaches MIN_FORCE, so it is not counted.
 */
public class ShakeEventListener implements SensorEventListener {

	private static final float MIN_FORCE = 10f;
	private static final int MIN_MOVES = 3;
	private static final long MAX_PAUSE = 300;

	private OnShakeListener mShakeListener;

	private float lastX, lastY, lastZ;
	private boolean hasLastReading = false;
	private int moves = 0;
	private long lastMoveTime = 0;

	public interface OnShakeListener {
		void onShake();
	}

	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// The first reading is only the reference for the next one.
		if (hasLastReading) {
			float force = Math.abs(x - lastX) + Math.abs(y - lastY) + Math.abs(z - lastZ);
			if (force > MIN_FORCE) {
				// event.timestamp is in nanoseconds
				long now = event.timestamp / 1000000L;
				if (moves > 0 && now - lastMoveTime > MAX_PAUSE) {
					moves = 0;
				}
				moves++;
				lastMoveTime = now;
				if (moves >= MIN_MOVES) {
					moves = 0;
					if (mShakeListener != null) {
						mShakeListener.onShake();
					}
				}
			}
		}
		lastX = x;
		lastY = y;
		lastZ = z;
		hasLastReading = true;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
