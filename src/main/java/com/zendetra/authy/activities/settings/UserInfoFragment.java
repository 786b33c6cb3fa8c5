/*
 * A settings tab that shows the user's phone, e-mail and PIN state and opens the screens that
 * change them. It also holds a dark-mode switch and a button for the security badge dialog.
 * onCreateView inflates the layout, injects the fragment's fields and wires the buttons. onResume
 * reloads the three text fields each time the tab becomes visible, so edits made on the opened
 * screens show on return.
 */
package com.zendetra.authy.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.ui.dialogs.BadgeView;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;

import javax.inject.Inject;

/**
 * The user's phone number and e-mail with their changes, the protection PIN, the theme and the
 * security badge.
 */
public class UserInfoFragment extends Fragment {

    @Inject
    UserInfoStorage storage;

    @Inject
    UserIdProvider userIdProvider;

    @Inject
    ActivityLauncher launcher;

    @Inject
    LockManager lockManager;

    @Inject
    UserPreferencesRepositoryContract userPreferencesRepository;

    private View view;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_user_info, container, false);
        // Injection must come before the switch is set up below, because the switch reads
        // userPreferencesRepository.
        Authy.getDiComponent(getActivity()).inject(this);
        view.findViewById(R.id.btnChangePhone).setOnClickListener(v -> open(ChangePhoneActivity.class));
        view.findViewById(R.id.btnChangeEmail).setOnClickListener(v -> open(ChangeEmailActivity.class));
        view.findViewById(R.id.btnProtectionPin).setOnClickListener(v -> open(ProtectionPinConfigActivity.class));
        view.findViewById(R.id.btnSecurityBadge).setOnClickListener(v -> new BadgeView(getActivity()).show());
        SwitchCompat darkMode = view.findViewById(R.id.switchDarkMode);
        // Only MODE_NIGHT_YES checks the switch, and any other stored mode shows it off. The
        // listener is attached after setChecked, so this initial state is not saved back.
        darkMode.setChecked(userPreferencesRepository.getDarkMode() == AppCompatDelegate.MODE_NIGHT_YES);
        darkMode.setOnCheckedChangeListener((button, checked) -> {
            int mode = checked ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
            userPreferencesRepository.saveDarkMode(mode);
            // The choice is saved first and then applied app-wide through AppCompat's default
            // night mode.
            AppCompatDelegate.setDefaultNightMode(mode);
        });
        return view;
    }

    /**
     * Relies on view from onCreateView, which Fragment runs before onResume. The phone line is the
     * user_info_phone string formatted with the country code first, then the number.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((TextView) view.findViewById(R.id.txtPhone)).setText(getString(R.string.user_info_phone,
                storage.getCountryCode(), storage.getPhoneNumber()));
        ((TextView) view.findViewById(R.id.txtEmail)).setText(storage.getEmail());
        ((TextView) view.findViewById(R.id.txtProtectionPin)).setText(lockManager.isConfigured()
                ? R.string.user_info_pin_on : R.string.user_info_pin_off);
    }

    /**
     * Starts an explicit Intent for the given screen class through ActivityLauncher.
     */
    private void open(Class<?> screen) {
        launcher.launch(getActivity(), new Intent(getActivity(), screen));
    }
}
