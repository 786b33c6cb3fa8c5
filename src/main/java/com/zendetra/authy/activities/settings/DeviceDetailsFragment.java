/*
 * Shows one device's name in an editable field and sends either a rename with the edited text or a
 * delete for the device ID through the devices API. Both requests share the callback from done. On
 * success it tells the parent DevicesFragment which analytics event to record and to resync, then
 * pops this fragment. On failure it shows an error toast and stays open. It must be hosted as a
 * child of DevicesFragment, because the cast in done assumes that parent.
 */
package com.zendetra.authy.activities.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.events.EventType;

import javax.inject.Inject;

/**
 * One device of the account: rename it or remove it.
 */
public class DeviceDetailsFragment extends Fragment {

    private static final String ARG_DEVICE_ID = "device_id";
    private static final String ARG_DEVICE_NAME = "device_name";

    @Inject
    UserIdProvider userIdStorage;

    @Inject
    DevicesApi devicesApi;

    /**
     * The ID and name travel in the arguments bundle, which the system keeps when it recreates the
     * fragment through its no-argument constructor.
     */
    public static DeviceDetailsFragment newInstance(String deviceId, String name) {
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_ID, deviceId);
        args.putString(ARG_DEVICE_NAME, name);
        DeviceDetailsFragment fragment = new DeviceDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_details, container, false);
        // Injection happens before the click listeners are set, and those listeners are the only
        // readers of the injected fields.
        Authy.getDiComponent(getActivity()).inject(this);
        String deviceId = requireArguments().getString(ARG_DEVICE_ID);
        EditText name = view.findViewById(R.id.txtDeviceName);
        name.setText(requireArguments().getString(ARG_DEVICE_NAME));
        // The name is sent untrimmed, spaces included, exactly as typed.
        view.findViewById(R.id.btnRenameDevice).setOnClickListener(v ->
                devicesApi.rename(userIdStorage.getId(), deviceId, name.getText().toString())
                        .enqueue(done(EventType.MULTI_DEVICE_CHANGE_DEVICE_NAME)));
        view.findViewById(R.id.btnDeleteDevice).setOnClickListener(v ->
                devicesApi.deleteDevice(userIdStorage.getId(), deviceId)
                        .enqueue(done(EventType.MULTI_DEVICE_DELETE_DEVICE)));
        return view;
    }

    /**
     * Builds a new callback for each request, carrying the event type to report once the change
     * succeeds.
     */
    private DefaultCallback<Void> done(EventType type) {
        return new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                ((DevicesFragment) requireParentFragment()).onDeviceChanged(type);
                // For this child fragment the parent manager is DevicesFragment's child manager,
                // so popping undoes the transaction that added it and shows the list again.
                getParentFragmentManager().popBackStack();
            }

            @Override
            public void onFail(Throwable ex) {
                super.onFail(ex);
                Toast.makeText(getActivity(), R.string.devices_error, Toast.LENGTH_SHORT).show();
            }
        };
    }
}
