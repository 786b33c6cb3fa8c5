package com.zendetra.authy.activities;

import android.os.Bundle;
import android.util.Log;

import com.zendetra.authy.Authy;

public class UnlockWidgetActivity extends PinActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate so the inherited fields are already set when the
		// parent's onCreate runs.
		Authy.getDiComponent(this).inject(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("UnlockWidget", "onResume called");
		final boolean alreadyConfigured = lockManager.isConfigured();
		final boolean locked = lockManager.mustAskToken();
		// With no lock configured, or no token required, the PIN screen is skipped and the main
		// screen opens.
		if (!alreadyConfigured || !locked) {
			startAuthyMainActivityAndFinish();
		}
	}

	private void startAuthyMainActivityAndFinish() {
		finish();
		startActivity(TokensActivity.getIntent(getApplicationContext(), true));
	}
}
