/*
 * With no root given, the views are searched under the activity window's decor view, so the
 * content view must already be set. Butter Knife's findRequiredViewAsType throws if an id is
 * missing or the view has another type. A binding can be unbound only once.
 */
package com.zendetra.authy.activities.hit;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendetra.authy.R;
import com.zendetra.authy.ui.PagerSlidingTabStrip;

/**
 * Binds the tab strip and the pager of settings_main into TransactionsListActivity's fields; unbind
 * clears them.
 */
public class TransactionsListActivity_ViewBinding implements Unbinder {
  private TransactionsListActivity target;

  public TransactionsListActivity_ViewBinding(TransactionsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransactionsListActivity_ViewBinding(TransactionsListActivity target, View source) {
    this.target = target;

    target.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'pagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TransactionsListActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerSlidingTabStrip = null;
    target.viewPager = null;
  }
}
