/*
 * The parent binding runs first in the constructor and binds the shared views and click handlers.
 * This class then adds the grid's progress indicator, grid, copy button and no-results text.
 * unbind clears these four fields before delegating to the parent.
 */
package com.zendetra.authy.ui.viewholders.tokens;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zendetra.authy.R;
import com.zendetra.authy.ui.ProgressIndicator;

/**
 * Binds view_tokens_grid's own views into TokensGridView's fields, after the shown code's views.
 */
public class TokensGridView_ViewBinding extends TokensParentView_ViewBinding {
  private TokensGridView target;

  public TokensGridView_ViewBinding(TokensGridView target, View source) {
    // Must come first: super binds the shared fields and listeners, and throws before these
    // lookups if any of its required views is missing.
    super(target, source);

    this.target = target;

    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.progressIndicator, "field 'progressIndicator'", ProgressIndicator.class);
    target.tokensGrid = Utils.findRequiredViewAsType(source, R.id.tokensGrid, "field 'tokensGrid'", RecyclerView.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btnCopy, "field 'btnCopy'", FloatingActionButton.class);
    target.noTokensFound = Utils.findRequiredViewAsType(source, R.id.noTokensFound, "field 'noTokensFound'", TextView.class);
  }

  @Override
  public void unbind() {
    TokensGridView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressIndicator = null;
    target.tokensGrid = null;
    target.btnCopy = null;
    target.noTokensFound = null;

    // Runs last so the parent clears its own fields and click listeners. A repeated unbind throws
    // above and never reaches this call.
    super.unbind();
  }
}
