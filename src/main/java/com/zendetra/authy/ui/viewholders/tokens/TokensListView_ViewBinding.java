/*
 * The parent binding runs first and binds the shared views and click handlers. This class then
 * adds the timer, sliding layer, expiry text, copy button, token list and no-results text. unbind
 * clears these six fields and then hands over to the parent's unbind.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zendetra.authy.R;
import com.zendetra.authy.ui.AuthyTimer;
import com.zendetra.authy.ui.SlidingLayer;

/**
 * Binds view_tokens_list's own views into TokensListView's fields, after the shown code's views.
 */
public class TokensListView_ViewBinding extends TokensParentView_ViewBinding {
  private TokensListView target;

  public TokensListView_ViewBinding(TokensListView target, View source) {
    super(target, source);

    this.target = target;

    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", AuthyTimer.class);
    target.slidingLayer = Utils.findRequiredViewAsType(source, R.id.slidingLayer, "field 'slidingLayer'", SlidingLayer.class);
    target.txtTokenExpiresIn = Utils.findRequiredViewAsType(source, R.id.txtTokenExpiresIn, "field 'txtTokenExpiresIn'", TextView.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btnCopy, "field 'btnCopy'", FloatingActionButton.class);
    // The field listView is bound to the view whose id is listViewTokens; the two names differ.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listViewTokens, "field 'listView'", RecyclerView.class);
    target.noTokensFound = Utils.findRequiredViewAsType(source, R.id.noTokensFound, "field 'noTokensFound'", TextView.class);
  }

  @Override
  public void unbind() {
    TokensListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes a repeated unbind throw above instead of reaching the parent's
    // unbind a second time.
    this.target = null;

    target.timer = null;
    target.slidingLayer = null;
    target.txtTokenExpiresIn = null;
    target.btnCopy = null;
    target.listView = null;
    target.noTokensFound = null;

    // The parent's unbind runs last and also detaches the click listeners it set.
    super.unbind();
  }
}
