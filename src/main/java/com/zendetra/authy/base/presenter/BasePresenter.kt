/*
 * Holds an optional view reference; destroy() clears it, subclasses may extend.
 */
package com.zendetra.authy.base.presenter

import com.zendetra.authy.base.view.BaseView

abstract class BasePresenter<V : BaseView> {
    var view: V? = null

    open fun destroy() {
        view = null
    }
}
