/*
 * Shows an alert about the security badge, built from a new BadgeSpec. The title says whether the
 * badge is earned, and the message gives the count of protected accounts. An earned badge also
 * gets a share button, which logs an analytics event and opens the system chooser with the same
 * message text. Each show logs a shown event before the dialog appears.
 */
package com.zendetra.authy.ui.dialogs;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.badges.BadgeSpec;

import javax.inject.Inject;

/**
 * The security badge: earned once an account is protected, and shared from here.
 */
public class BadgeView {

    @Inject
    AnalyticsController analyticsController;

    private final Context context;

    public BadgeView(Context context) {
        this.context = context;
        // Injection runs in the constructor, so analyticsController is set before show uses it.
        Authy.getDiComponent(context).inject(this);
    }

    public void show() {
        // A new BadgeSpec is made on each call, and its isEarned picks both the title and whether
        // the share button is added.
        BadgeSpec badge = new BadgeSpec(context);
        String text = context.getString(R.string.badge_protected_accounts, badge.getProtectedAccounts());
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(badge.isEarned() ? R.string.badge_earned : R.string.badge_not_earned)
                .setMessage(text)
                .setNegativeButton(android.R.string.ok, null);
        if (badge.isEarned()) {
            builder.setPositiveButton(R.string.badge_share, (dialog, which) -> {
                analyticsController.sendSecurityAchievementsEvent(EventFactory.createEvent(EventType.ACHIEVEMENT_SHARED));
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
                context.startActivity(Intent.createChooser(share, context.getString(R.string.badge_share)));
            });
        }
        analyticsController.sendSecurityAchievementsEvent(EventFactory.createEvent(EventType.ACHIEVEMENT_SHOWN));
        builder.show();
    }
}
