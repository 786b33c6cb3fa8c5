/*
 * Injects its collaborators in the constructor. inflate then builds the empty-state layout for an
 * activity and hooks up its add button. A click sends an analytics event and then launches the
 * add-account screen.
 */
package com.zendetra.authy.ui.viewholders.tokens

import android.app.Activity
import android.content.Context
import android.view.View

import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.models.ActivityLauncher
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.AddAccountEvent
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.ui.viewholders.ViewHolder
import com.zendetra.authy.util.IntentHelper

import javax.inject.Inject

/**
 * What the main screen shows while there are no accounts: a way to add the first one.
 */
class NoAccountsViewHolder(context: Context) : ViewHolder(context) {

    @Inject
    lateinit var activityLauncher: ActivityLauncher

    @Inject
    lateinit var intentHelper: IntentHelper

    @Inject
    lateinit var analyticsController: AnalyticsController

    init {
        // Runs in init so the lateinit fields are set before inflate can wire the button whose
        // handler reads them.
        Authy.getDiComponent(context).inject(this)
    }

    fun inflate(activity: Activity): View = inflate(activity, R.layout.view_no_accounts).apply {
        findViewById<View>(R.id.btnAddFirstAccount).setOnClickListener { onAddAccount() }
    }

    private fun onAddAccount() {
        // The cast assumes the factory returns an AddAccountEvent for this event type; any other
        // class would throw ClassCastException here.
        val addAccountEvent = EventFactory.createEvent(EventType.ADD_ACCOUNT_BUTTON_CLICKED) as AddAccountEvent
        addAccountEvent.sourceView = AddAccountEvent.TOKEN
        analyticsController.sendAddAccountEvent(addAccountEvent)
        activityLauncher.launch(context, intentHelper.getAddAccountIntent(context))
    }
}
