/*
 * An ImageView that picks one image from a list and loads its URL through Picasso. The image whose
 * resolution equals "default" wins, otherwise the first one is used, and an empty list loads
 * nothing. Every constructor runs init, which gets the Picasso instance for the view's context and
 * turns off its indicators before any load.
 */
package com.zendetra.authy.ui.common

import android.content.Context
import android.util.AttributeSet
import android.webkit.URLUtil
import android.widget.ImageView
import com.zendetra.onetouch.models.Image
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

class TransactionImageView : ImageView {

    /**
     * This stays null until init runs, and every use goes through a safe call, so a missing
     * instance skips loading.
     */
    private var picasso: Picasso? = null
    /**
     * -1 means no drawable resource was chosen, and setImage then skips the placeholder.
     */
    private var placeholderDrawable = DEFAULT_PLACEHOLDER
    private var errorDrawable = DEFAULT_PLACEHOLDER

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?) : super(context) {
        init()
    }

    private fun init() {
        placeholderDrawable = DEFAULT_PLACEHOLDER
        errorDrawable = DEFAULT_PLACEHOLDER
        this.picasso = Picasso.with(context)
        this.picasso?.setIndicatorsEnabled(false)
    }

    fun setImage(images: List<Image>) {
        val image = getMostSuitable(images)
        image?.let { setImage(it) }
    }

    private fun getMostSuitable(images: List<Image>): Image? {
        // Example: with resolutions ["small", "default"] the second image is chosen, and with
        // ["small", "large"] the first one is.
        val matchExactResolution = images.firstOrNull { it.resolution == DEFAULT_RESOLUTION }
        return when {
            images.isEmpty() -> null
            matchExactResolution != null -> matchExactResolution
            else -> images.first()
        }
    }

    private fun setImage(image: Image) {
        var imageSrc: String? = null

        // An invalid URL leaves imageSrc null, and that null is still passed to load.
        if (URLUtil.isValidUrl(image.url)) {
            imageSrc = image.url
        }

        var requestCreator: RequestCreator? = this.picasso?.load(imageSrc)
        // The placeholder and error drawables are added only when they are set to something other
        // than the -1 marker.
        if (placeholderDrawable != DEFAULT_PLACEHOLDER) {
            requestCreator = requestCreator?.placeholder(placeholderDrawable)
        }
        if (errorDrawable != DEFAULT_PLACEHOLDER) {
            requestCreator = requestCreator?.error(errorDrawable)
        }
        requestCreator?.into(this)
    }

    companion object {
        private const val DEFAULT_PLACEHOLDER = -1

        private const val DEFAULT_RESOLUTION = "default"
    }
}
