/*
 * Connects AccountsFragment to its inflated layout. It looks up five required views by id, stores
 * them in the fragment's fields, and attaches debounced click listeners to the change-password row
 * and the add-account button, which call onChangePassword and onAddAccount. unbind undoes all of
 * this once. It clears the fragment fields and uses its own saved references to the two clickable
 * views to remove their listeners.
 */
package com.zendetra.authy.activities.settings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.common.RecyclerViewEmptySupport;

public class AccountsFragment_ViewBinding implements Unbinder {
  private AccountsFragment target;

  private View viewChangePasswordRow;

  private View viewAddAccount;

  public AccountsFragment_ViewBinding(final AccountsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the layout lacks this id, so a renamed
    // id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.backup_change_password_section, "field 'changePasswordRow' and method 'onChangePassword'");
    target.changePasswordRow = view;
    viewChangePasswordRow = view;
    // The debouncing listener drops a second tap that arrives before the first has finished
    // dispatching, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePassword();
      }
    });
    target.onOffButton = Utils.findRequiredViewAsType(source, R.id.btnToggleBackups, "field 'onOffButton'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnAddAccount, "field 'btnAddAccount' and method 'onAddAccount'");
    target.btnAddAccount = view;
    viewAddAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAccount();
      }
    });
    target.tokensList = Utils.findRequiredViewAsType(source, R.id.listViewTokens, "field 'tokensList'", RecyclerViewEmptySupport.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.listContainer, "field 'listContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountsFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePasswordRow = null;
    target.onOffButton = null;
    target.btnAddAccount = null;
    target.tokensList = null;
    target.listContainer = null;

    // The saved view references are still available after the fragment fields are nulled, so the
    // listeners can be detached here.
    viewChangePasswordRow.setOnClickListener(null);
    viewChangePasswordRow = null;
    viewAddAccount.setOnClickListener(null);
    viewAddAccount = null;
  }
}
