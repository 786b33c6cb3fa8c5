/*
 * OTP account fields that can be placed in a Parcel, for example to pass them between Android
 * components. The Parcel constructor reads the fields in the same order writeToParcel writes them,
 * so any field change must be made in both places.
 */
package com.zendetra.authy.scan.entity

import android.os.Parcel
import android.os.Parcelable

data class OtpAuthPayload(
    val secretKey: String?,
    val digits: Int,
    val issuer: String? = null,
    val name: String? = null
) : Parcelable {

    /**
     * readString may return null, which the nullable fields accept; digits is read as a plain int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(secretKey)
        parcel.writeInt(digits)
        parcel.writeString(issuer)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds the creator through the static CREATOR field, which is why the companion
     * carries that name.
     */
    companion object CREATOR : Parcelable.Creator<OtpAuthPayload> {
        override fun createFromParcel(parcel: Parcel): OtpAuthPayload {
            return OtpAuthPayload(parcel)
        }

        override fun newArray(size: Int): Array<OtpAuthPayload?> {
            return arrayOfNulls(size)
        }
    }
}
