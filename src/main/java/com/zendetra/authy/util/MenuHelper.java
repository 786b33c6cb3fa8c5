package com.zendetra.authy.util;

import android.view.Menu;

import com.zendetra.authy.R;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.data.sync.AuthyToken;

/**
 * Fills an account's menu in the accounts list with the actions its state allows.
 */
public final class MenuHelper {

    private MenuHelper() {
    }

    /**
     * An app account can only be hidden, or shown again.
     */
    public static void addMenuInfo(Menu menu, AuthyToken token) {
        if (token.isHidden()) {
            menu.add(Menu.NONE, R.id.show_token, Menu.NONE, R.string.menu_show_token);
        } else {
            menu.add(Menu.NONE, R.id.hide_token, Menu.NONE, R.string.menu_hide_token);
        }
    }

    /**
     * An authenticator account marked for deletion can only be restored.
     */
    public static void addMenuInfo(Menu menu, AuthenticatorToken token) {
        if (token.isMarkedForDeletion()) {
            menu.add(Menu.NONE, R.id.restore, Menu.NONE, R.string.menu_restore_token);
        } else {
            menu.add(Menu.NONE, R.id.edit, Menu.NONE, R.string.menu_edit_token);
            menu.add(Menu.NONE, R.id.remove, Menu.NONE, R.string.menu_remove_token);
        }
    }
}
