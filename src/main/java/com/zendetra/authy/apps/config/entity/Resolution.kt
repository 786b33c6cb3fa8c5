/*
 * Wraps a resolution name string; the ResolutionDef annotation lets lint check annotated strings
 * against the three name constants.
 */
package com.zendetra.authy.apps.config.entity

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

data class Resolution(val name: String) {
    companion object {

        /**
         * Any string is accepted here, not only the three constants.
         */
        fun fromResolutionDef(name: String): Resolution = Resolution(name)

        const val ExtraHigh = "extra_high"
        const val High = "high"
        const val Medium = "med"

        /**
         * Source retention means the check exists at compile time only.
         */
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
        @StringDef(ExtraHigh, High, Medium)
        internal annotation class ResolutionDef
    }
}
