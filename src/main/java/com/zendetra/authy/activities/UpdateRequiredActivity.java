/*
 * Runs the pending data update tasks each time the screen resumes. On success it records the
 * current version code and moves on to initialization. A failure shows a retry dialog. Once
 * earlier attempts have failed, it shows a dialog offering retry or continue, where continue
 * records the version anyway. A retry does not rerun in place: it starts a fresh copy of this
 * activity with an incremented failure count in the intent extra, then finishes this one.
 */
package com.zendetra.authy.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zendetra.authy.R;
import com.zendetra.authy.models.updates.UpdateRunner;
import com.zendetra.authy.models.updates.UpdateTask;
import com.zendetra.authy.models.updates.V36EncryptedStorageUpdate;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.ui.dialogs.NetworkErrorDialog;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.DialogHelper;

public class UpdateRequiredActivity extends AppCompatActivity implements DialogInterface.OnClickListener, UpdateRunner.UpdateCallback {

	public static final String EXTRA_FAILED_ATTEMPTS = "extras.failed_attempts";
	private NetworkErrorDialog errorDialog;
	private AlertDialog dialogContinue;
	/**
	 * Not kept across instances itself. It is reloaded from the launching intent on each onResume
	 * and grows only through getRetryIntent.
	 */
	private int failedAttempts;
	private AppSettingsStorage appSettingsStorage;
	private int storedAppVersion;
	private UpdateRunner updateRunner;
	/**
	 * True only between onStart and onStop. It stops the error dialog from being shown while the
	 * activity is not visible.
	 */
	private boolean running;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_update_required);

		// Error dialog that appears when an update fails
		errorDialog = new NetworkErrorDialog(this);
		errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.update_retry), this);
		errorDialog.setTitle(R.string.update_failed_title);

		// Dialog that appears when we already failed twice on the same update
		dialogContinue = DialogHelper.getSimpleDialog(R.string.update_failed_title,
				R.string.update_failed_message, this);
		dialogContinue.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.update_retry), this);
		dialogContinue.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.update_continue), this);

		appSettingsStorage = new AppSettingsStorage(this);
		// Read before the tasks are added, because the storage update task is built with this
		// stored version.
		storedAppVersion = appSettingsStorage.getAppVersion();
		updateRunner = new UpdateRunner(this);
		addUpdateTasks();
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityHelper.setApplicationContext(getApplication());
		running = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		running = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A missing extra gives 0, so the first launch counts as no failures.
		failedAttempts = getIntent().getIntExtra(EXTRA_FAILED_ATTEMPTS, 0);
		// Runs on every resume, not only once. The outcome arrives through onUpdatesSuccessful or
		// onUpdateFailed.
		updateRunner.executeUpdates();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (dialog.equals(errorDialog)) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				startActivity(getRetryIntent());
				finish();
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {
				finish();
			}

		} else if (dialog.equals(dialogContinue)) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				startActivity(getRetryIntent());
				finish();
			} else if (which == DialogInterface.BUTTON_NEGATIVE) {
				// Continuing stores the current version code even though the update failed, the
				// same step the success path takes, and then goes on to initialization.
				appSettingsStorage.setAppVersion(currentAppVersion());
				startActivity(new Intent(this, InitializationActivity.class));
				finish();
			}
		}

	}

	private void addUpdateTasks() {
		updateRunner.addTask(new V36EncryptedStorageUpdate(getApplicationContext(), storedAppVersion, updateRunner));
	}

	/**
	 * Returns this package's versionCode, or 0 if the package manager cannot find the app's own
	 * package.
	 */
	private int currentAppVersion() {
		PackageManager packageManager = getPackageManager();
		try {
			PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
			return info.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	@Override
	public void onUpdatesSuccessful() {
		appSettingsStorage.setAppVersion(currentAppVersion());
		startActivity(new Intent(this, InitializationActivity.class));
		finish();
	}

	@Override
	public void onUpdateFailed(UpdateTask task, Throwable cause) {
		// Example: the first run has 0 failures, so the error dialog shows. Retry passes 1, and a
		// second failure shows it again. Retry then passes 2, so a third failure shows the
		// continue dialog instead.
		if (failedAttempts <= 1) {
			String msg = cause.getMessage();
			if (msg != null) {
				errorDialog.setMessage(msg);
			}
			if (running) {
				errorDialog.show();
			}
		} else {
			dialogContinue.show();
		}
	}

	public Intent getRetryIntent() {
		// Increments the field before copying it into the extra. The new activity reads that value
		// back in onResume.
		failedAttempts++;
		Intent intent = new Intent(this, UpdateRequiredActivity.class);
		intent.putExtra(EXTRA_FAILED_ATTEMPTS, failedAttempts);
		return intent;
	}

}
