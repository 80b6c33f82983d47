/*
 * Asks for coarse-location permission on behalf of subclass activities and reports the outcome
 * through one callback. A subclass calls setPermListener, which stores the listener and starts
 * requestAppPermissions. That method reports success at once, shows a rationale dialog whose OK
 * button asks the system, or asks the system directly. The system's answer reaches
 * onRequestPermissionsResult, which either reports true or shows an exit dialog whose button
 * reports false.
 */
package com.peldavo;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class GetPerms extends AppCompatActivity {
	private static final int REQUEST_PERMISSIONS = 20;
	/**
	 * Read by the result handler, onPermissionsGranted and the exit dialog, so it has to be set
	 * before any of them runs.
	 */
	private OnPermListener listener;

	public interface OnPermListener {
		void gotPermissions(boolean granted);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("onCreate", "here");
	}

	public void setPermListener(final Context cx, final OnPermListener listener) {
		this.listener = listener;
		requestAppPermissions(new String[]{
				Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Granted is 0 and denied is -1, so the sum is 0 only when every result is granted; one
		// grant and one denial sum to -1.
		int sum = 0;
		for (int i : grantResults) sum += i;
		// An empty result array also sums to 0, and the length check keeps that from counting as a
		// grant.
		if (grantResults.length > 0 && sum == PackageManager.PERMISSION_GRANTED)
			listener.gotPermissions(true);
		else {
			Log.d("onRequestPerms", "not granted");
			showExit();
		}
	}

	public void requestAppPermissions(final String[] pstring,
									  final int requestCode) {
		int permCheck = 0;
		boolean showRationale = false;

		// permCheck is summed the same way, so any missing permission makes it negative; a
		// rationale is shown if any single permission calls for one.
		for (String perm : pstring) {
			permCheck = permCheck + ContextCompat.checkSelfPermission(this, perm);
			showRationale = showRationale ||
				ActivityCompat.shouldShowRequestPermissionRationale(this,
					perm);
		}

		if (permCheck != PackageManager.PERMISSION_GRANTED) {
			// With a rationale, the system request waits until the user presses OK.
			if (showRationale) {
				Log.d("requestAppPerm", "rationale here");
				new AlertDialog.Builder(this)
						.setTitle("Important Information")
						.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_info))
						.setMessage(getString(R.string.permsMsg))
						.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								ActivityCompat.requestPermissions(GetPerms.this, pstring, REQUEST_PERMISSIONS);
							}
						})
						.show();
				return;
			} else {
				ActivityCompat.requestPermissions(this, pstring, requestCode);
			}
		} else {
			onPermissionsGranted(requestCode);
		}
	}

	public void onPermissionsGranted(final int requestCode) {
		listener.gotPermissions(true);
	}

	private void showExit() {
		new AlertDialog.Builder(this)
				.setTitle("Important Information")
				.setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_info))
				.setMessage(getString(R.string.exitMsg))
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.gotPermissions(false);
					}
				})
				.show();
	}

}
