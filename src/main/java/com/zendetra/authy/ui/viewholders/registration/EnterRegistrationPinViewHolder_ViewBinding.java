/*
 * The constructor looks up four views in the source by id and assigns them to the holder's fields.
 * It fails if any of them is missing or of the wrong type. unbind nulls those same four fields
 * exactly once.
 */
package com.zendetra.authy.ui.viewholders.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;

/**
 * Binds layout views into EnterRegistrationPinViewHolder's fields; unbind clears them.
 */
public class EnterRegistrationPinViewHolder_ViewBinding implements Unbinder {
  private EnterRegistrationPinViewHolder target;

  public EnterRegistrationPinViewHolder_ViewBinding(EnterRegistrationPinViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtRegistrationPin = Utils.findRequiredViewAsType(source, R.id.txtRegistrationPin, "field 'txtRegistrationPin'", EditText.class);
    target.txtPinIncorrect = Utils.findRequiredViewAsType(source, R.id.txtPinIncorrect, "field 'txtPinIncorrect'", TextView.class);
    target.txtWaitingForSms = Utils.findRequiredViewAsType(source, R.id.txtWaitingForSms, "field 'txtWaitingForSms'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterRegistrationPinViewHolder target = this.target;
    // target was nulled by the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.txtRegistrationPin = null;
    target.txtPinIncorrect = null;
    target.txtWaitingForSms = null;
  }
}
