/*
 * Shows a button only when its linkUrl attribute holds a valid URL. On click it records an
 * analytics event and then opens that URL with whatever activity handles ACTION_VIEW. The
 * three-argument constructor does the work: it injects the analytics controller, reads the styled
 * attribute and hands the URL to renderView, and the other constructors delegate to it. sendEvent
 * picks a link type by comparing the URL with configured string resources.
 */
package com.zendetra.authy.ui.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.models.analytics.AnalyticsController
import com.zendetra.authy.models.analytics.events.EventFactory
import com.zendetra.authy.models.analytics.events.EventType
import com.zendetra.authy.models.analytics.events.LinkButtonEvent
import javax.inject.Inject

class LinkButton : AppCompatButton {

    /**
     * This is set by the injection call in the constructor, before renderView registers the click
     * handler that uses it.
     */
    @Inject lateinit var analyticsController: AnalyticsController

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        Authy.getDiComponent(context).inject(this)
        // The returned TypedArray must be recycled once the URL has been read, which is why
        // recycle follows renderView.
        val attr = context.theme.obtainStyledAttributes(attrs, R.styleable.LinkButton, defStyleAttr, 0)
        renderView(attr.getString(R.styleable.LinkButton_linkUrl))
        attr.recycle()
    }

    private fun renderView(url: String? = "") {
        TextViewCompat.setTextAppearance(this, R.style.LinkButton)

        // A null or invalid URL hides the button and frees its layout space, yet the click
        // listener is still set.
        visibility = if (url != null && URLUtil.isValidUrl(url)) View.VISIBLE else View.GONE
        setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View) {
                sendEvent(url)

                // If no installed app can handle the intent, a short toast is shown and the
                // exception goes no further.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    ContextCompat.startActivity(context, intent, null)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, context.getString(R.string.you_cant_perform_this_action), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun sendEvent(url: String?) {
        val linkButtonEvent = EventFactory.createEvent(EventType.LINK_BUTTON_CLICKED) as LinkButtonEvent
        // The URL is compared with each resource string in turn, and anything else, including
        // null, is reported as "unknown".
        val linkButtonType =
            when (url) {
                context.getString(R.string.PASSWORD_KNOWLEDGE_BASE_URL) -> "forgot_password"
                context.getString(R.string.PROTECTION_PIN_KNOWLEDGE_BASE_URL) -> "forgot_pin"
                context.getString(R.string.PRIVACY_POLICY_URL) -> "privacy_policy"
                else -> "unknown"
            }
        linkButtonEvent.linkType = linkButtonType
        analyticsController.sendLinkButtonEvent(linkButtonEvent)
    }


}
