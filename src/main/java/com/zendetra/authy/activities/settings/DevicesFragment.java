/*
 * Lists the account's devices, marks the one this app runs on, and toggles whether more devices
 * may join. The sync callback ignores its result, so the list changes only through show. show is
 * called from onResume with the stored DevicesCollection data and from each DevicesUpdatedEvent on
 * the Otto bus. The multi-device switch, rename and delete all end by calling syncDevices rather
 * than editing the list. Tapping a device opens DeviceDetailsFragment as a child, which reports
 * back through onDeviceChanged.
 */
package com.zendetra.authy.activities.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.data.DeviceListResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * The account's devices: the list, whether more devices may join, and each device's details.
 */
public class DevicesFragment extends Fragment {

    @Inject
    DevicesCollection devicesCollection;

    @Inject
    UserIdProvider userIdStorage;

    /**
     * Lazy, so the device-ID source is obtained only the first time show needs it, then reused.
     */
    @Inject
    Lazy<DeviceIdProvider> deviceIdProvider;

    @Inject
    AccountApi userApi;

    @Inject
    DevicesApi devicesApi;

    @Inject
    Bus bus;

    @Inject
    ActivityLauncher launcher;

    @Inject
    AnalyticsController analyticsController;

    private ListView devicesList;
    private SwitchCompat multiDeviceSwitch;
    /**
     * Matches the adapter rows index for index, so a click position maps straight to its device;
     * show refills it in place.
     */
    private final List<DeviceListResponse.Device> devices = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_devices, container, false);
        // Injection in onCreateView precedes onResume, where bus and devicesCollection are first
        // used.
        Authy.getDiComponent(getActivity()).inject(this);
        devicesList = view.findViewById(R.id.listViewDevices);
        multiDeviceSwitch = view.findViewById(R.id.switchMultiDevice);
        multiDeviceSwitch.setOnClickListener(v -> setMultiDevice(multiDeviceSwitch.isChecked()));
        devicesList.setOnItemClickListener((parent, item, position, id) -> showDetails(devices.get(position)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so events posted while paused are missed; onResume makes
        // up for that by reading the stored data again.
        bus.register(this);
        DeviceListResponse stored = devicesCollection.getDevices();
        // A null means there is no stored list; the screen then stays as it is until an update
        // event arrives.
        if (stored != null) show(stored);
        syncDevices();
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Subscribe
    public void onDevicesUpdated(DevicesCollection.DevicesUpdatedEvent event) {
        show(event.getData());
    }

    void syncDevices() {
        // The result is ignored here, and failures go to DefaultCallback's own onFail, since it is
        // not overridden.
        new BackgroundTask<DeviceListResponse>(new DefaultCallback<DeviceListResponse>() {
            @Override
            public void onSuccess(DeviceListResponse result) {
            }
        }) {
            @Override
            public DeviceListResponse run() throws Exception {
                return devicesCollection.sync();
            }
        }.execute();
    }

    private void show(DeviceListResponse response) {
        // Guards against being called without an activity, because getString and the adapter both
        // need one.
        if (getActivity() == null) return;
        devices.clear();
        devices.addAll(response.getDevices());
        List<String> names = new ArrayList<>();
        String currentDeviceId = deviceIdProvider.get().getDeviceId();
        for (DeviceListResponse.Device device : devices) {
            // Example: with current ID "b" and devices "a" and "b", only "b" is shown through the
            // devices_this_device text with its name filled in, and "a" shows its bare name.
            names.add(device.getId().equals(currentDeviceId) ? getString(R.string.devices_this_device, device.getName()) : device.getName());
        }
        devicesList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        // setChecked does not fire the click listener, which reacts only to taps, so showing the
        // server state sends no request.
        multiDeviceSwitch.setChecked(response.getMultiDeviceEnabled());
    }

    /**
     * Called after the switch has already flipped, with its new state; that state picks the enable
     * or disable endpoint.
     */
    private void setMultiDevice(boolean enabled) {
        String userId = userIdStorage.getId();
        (enabled ? devicesApi.setEnableMultiDevice(userId) : devicesApi.setDisableMultiDevice(userId))
                .enqueue(new DefaultCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        analyticsController.sendMultiDeviceEvent(EventFactory.createEvent(
                                enabled ? EventType.MULTI_DEVICE_ENABLE : EventType.MULTI_DEVICE_DISABLE));
                        syncDevices();
                    }

                    @Override
                    public void onFail(Throwable ex) {
                        super.onFail(ex);
                        // Flips the switch back so it matches the server's unchanged state.
                        multiDeviceSwitch.setChecked(!enabled);
                        Toast.makeText(getActivity(), R.string.devices_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Details are added over the list in devicesContainer rather than replacing it, and recorded
     * on the child back stack so popping returns to the list.
     */
    private void showDetails(DeviceListResponse.Device device) {
        DeviceDetailsFragment details = DeviceDetailsFragment.newInstance(device.getId(), device.getName());
        getChildFragmentManager().beginTransaction()
                .add(R.id.devicesContainer, details)
                .addToBackStack(null)
                .commit();
        // Back pops the child back stack only of the activity's primary navigation fragment.
        getParentFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
    }

    /**
     * Called by the details when a device was renamed or deleted.
     */
    void onDeviceChanged(EventType type) {
        // Records the event only after the server accepted the change, then refreshes from the
        // server instead of patching the local list.
        analyticsController.sendMultiDeviceEvent(EventFactory.createEvent(type));
        syncDevices();
    }
}
