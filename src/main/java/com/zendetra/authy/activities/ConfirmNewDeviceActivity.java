/*
 * Reads the add-device request from the intent, closes at once when there is none, and wires both
 * buttons to answer. answer sends the confirm or reject call with the user id, this device's id,
 * the request id and the trimmed PIN field. On success it shows a toast and closes; on failure the
 * screen stays open with the error on the PIN field, so the user can try again.
 */
package com.zendetra.authy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.data.sync.AddDeviceRequest;

import javax.inject.Inject;

/**
 * A new device asks to join the account: confirming takes the PIN that the new device shows;
 * rejecting takes nothing. Either answer goes to the server and closes the screen.
 */
public class ConfirmNewDeviceActivity extends BaseActivity {
    /**
     * getIntent stores a Serializable request under this key, and onCreate casts it back.
     */
    private static final String EXTRA_REQUEST = "extras.add_device_request";

    @Inject
    UserIdProvider userIdStorage;

    @Inject
    DevicesApi devicesApi;

    @Inject
    AnalyticsController analyticsController;

    private AddDeviceRequest request;
    private EditText txtDevicePin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Authy.getDiComponent(this).inject(this);
        setContentView(R.layout.activity_confirm_new_device);
        setTitle(R.string.new_device_title);

        request = (AddDeviceRequest) getIntent().getSerializableExtra(EXTRA_REQUEST);
        // The return matters, because every line after it dereferences request.
        if (request == null) {
            finish();
            return;
        }
        // Sent on every onCreate, so a recreated screen reports the request again.
        analyticsController.sendMultiDeviceEvent(EventFactory.createEvent(EventType.MULTI_DEVICE_NEW_DEVICE_REQUEST));

        ((TextView) findViewById(R.id.txtNewDeviceMessage)).setText(getString(R.string.new_device_message, request.getDeviceName()));
        txtDevicePin = findViewById(R.id.txtDevicePin);
        findViewById(R.id.btnConfirmDevice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(true);
            }
        });
        findViewById(R.id.btnRejectDevice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(false);
            }
        });
    }

    /**
     * Reads the field when the user taps, and each tap starts a new call.
     */
    private void answer(final boolean confirm) {
        String userId = userIdStorage.getId();
        String deviceId = MasterApp.getDeviceId();
        // Reject also sends the field, whatever it holds, even if it is empty. Trimming turns "
        // 123456 " into "123456".
        String pin = txtDevicePin.getText().toString().trim();
        (confirm ? devicesApi.confirmMultiDeviceRequest(userId, deviceId, request.getRequestId(), pin)
                : devicesApi.rejectMultiDeviceRequest(userId, deviceId, request.getRequestId(), pin))
                .enqueue(new DefaultCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        Toast.makeText(ConfirmNewDeviceActivity.this,
                                confirm ? R.string.new_device_confirmed : R.string.new_device_rejected, Toast.LENGTH_LONG).show();
                        finish();
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        // Calling super keeps DefaultCallback's default failure handling before
                        // the message goes on the field. A null message clears the field's error
                        // instead.
                        super.onFail(ex);
                        txtDevicePin.setError(ex.getMessage());
                    }
                });
    }

    /**
     * The request travels as a Serializable extra, so its class must stay serializable.
     */
    public static Intent getIntent(Context context, AddDeviceRequest request) {
        Intent intent = new Intent(context, ConfirmNewDeviceActivity.class);
        intent.putExtra(EXTRA_REQUEST, request);
        return intent;
    }
}
