/*
 * Shows the PIN screen reached from the widget, but only while a lock is configured and a token is
 * required. Otherwise it hands off to the main token screen and closes itself.
 */
package com.zendetra.authy.activities;

import android.os.Bundle;
import android.util.Log;

import com.zendetra.authy.Authy;
import com.zendetra.authy.services.TimeSyncService;
import com.squareup.otto.Subscribe;

public class UnlockWidgetActivity extends PinActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so the injected fields are already set when the parent's
		// onCreate runs.
		Authy.getDiComponent(this).inject(this);
		super.onCreate(savedInstanceState);
	}

	/**
	 * Otto finds only the handlers declared on the registered class itself.
	 */
	@Subscribe public void onTimeSyncSuccessful(TimeSyncService.TimeSyncSuccessful ev) {
		super.onTimeSyncSuccessful(ev);
	}

	@Subscribe public void onTimeSyncFailed(TimeSyncService.TimeSyncFailed ev) {
		super.onTimeSyncFailed(ev);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("UnlockWidget", "onResume called");
		final boolean alreadyConfigured = lockManager.isConfigured();
		final boolean locked = lockManager.mustAskToken();
		// Checked on every resume. If no lock is configured, or it is configured but no token is
		// needed now, the user goes straight to the tokens screen.
		if (!alreadyConfigured || !locked) {
			startAuthyMainActivityAndFinish();
		}
	}

	private void startAuthyMainActivityAndFinish() {
		finish();
		startActivity(TokensActivity.getIntent(getApplicationContext(), true));
	}
}
