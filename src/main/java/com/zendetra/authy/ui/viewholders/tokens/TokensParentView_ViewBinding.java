/*
 * The constructor binds five fields and attaches debounced click listeners to three views: the
 * token icon calls onShowTransactions, the scan button calls onScanTransaction, and the copy view
 * calls onCopy. The copy view has no field on the target, so only this binding keeps it. The
 * listener-bearing views are held in private fields so that unbind can detach their listeners
 * after clearing the target's fields.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

/**
 * Binds the shown code's views into TokensParentView's fields and wires its three click handlers;
 * the grid and list bindings extend it with their own views.
 */
public class TokensParentView_ViewBinding implements Unbinder {
  private TokensParentView target;

  private View viewScanTransaction;

  private View viewImgTokenIcon;

  private View viewCopy;

  /**
   * target is final so the anonymous listeners can call it; they keep calling this same object
   * until unbind removes them.
   */
  public TokensParentView_ViewBinding(final TokensParentView target, View source) {
    this.target = target;

    View view;
    target.layoutTokenBackground = Utils.findRequiredView(source, R.id.layoutToken, "field 'layoutTokenBackground'");
    target.txtTokenOtp = Utils.findRequiredViewAsType(source, R.id.txtTokenOtp, "field 'txtTokenOtp'", TextView.class);
    target.txtTokenType = Utils.findRequiredViewAsType(source, R.id.txtTokenType, "field 'txtTokenType'", TextView.class);
    // One lookup serves both the field and the listener. castView then checks that the same view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.imgTokenIcon, "field 'imgTokenIcon' and method 'onShowTransactions'");
    target.imgTokenIcon = Utils.castView(view, R.id.imgTokenIcon, "field 'imgTokenIcon'", ImageView.class);
    viewImgTokenIcon = view;
    // DebouncingOnClickListener drops a second click that comes in quick succession, so a double
    // tap does not trigger the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowTransactions();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_transaction, "field 'scanTransactionButton' and method 'onScanTransaction'");
    target.scanTransactionButton = Utils.castView(view, R.id.scan_transaction, "field 'scanTransactionButton'", Button.class);
    viewScanTransaction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanTransaction();
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "method 'onCopy'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopy();
      }
    });
  }

  @Override
  public void unbind() {
    TokensParentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTokenBackground = null;
    target.txtTokenOtp = null;
    target.txtTokenType = null;
    target.imgTokenIcon = null;
    target.scanTransactionButton = null;

    // Listeners are detached because the views can outlive this binding and would otherwise keep
    // calling the unbound target.
    viewImgTokenIcon.setOnClickListener(null);
    viewImgTokenIcon = null;
    viewScanTransaction.setOnClickListener(null);
    viewScanTransaction = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
  }
}
