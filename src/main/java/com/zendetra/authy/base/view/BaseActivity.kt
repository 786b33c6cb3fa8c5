/*
 * Base activity that injects its dependencies, then attaches itself to its presenter during
 * onCreate. It detaches the presenter in onDestroy, so the presenter drops the view before the
 * activity goes away.
 */
package com.zendetra.authy.base.view

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zendetra.authy.base.presenter.BasePresenter

abstract class BaseActivity<V : BaseView, P : BasePresenter<V>> : AppCompatActivity(), BaseView {

    abstract fun getPresenter(): P?

    abstract fun getView(): V

    abstract fun inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject() runs before getPresenter(), so a presenter supplied by injection exists before
        // the view is attached.
        inject()
        getPresenter()?.view = getView()
    }

    override fun onDestroy() {
        getPresenter()?.destroy()
        super.onDestroy()
    }
}
