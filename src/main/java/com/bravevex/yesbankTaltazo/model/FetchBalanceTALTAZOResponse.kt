/*
 * Carries twelve nullable string fields of a balance response and makes them Parcelable.
 * writeToParcel and CREATOR.createFromParcel must use the same field order, because a Parcel keeps
 * no field names.
 */
package com.bravevex.yesbankTaltazo.model

import android.os.Parcel
import android.os.Parcelable

data class FetchBalanceTALTAZOResponse(
    var vpa: String?,
    var currentBalance: String?,
    var availableBalance: String?,
    val minAmt: String?,
    val maxAmt: String?,
    val registrationType: String?,
    val registrationNumber: String?,
    val customerName: String?,
    val tagCurrentStatus: String?,
    val ownerType: String?,
    val ownerIdentifier: String?,
    val securityAmount: String?
) : Parcelable {

    /**
     * Writes each field as a string in constructor order. Null fields are written too, so they
     * read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vpa)
        parcel.writeString(currentBalance)
        parcel.writeString(availableBalance)
        parcel.writeString(minAmt)
        parcel.writeString(maxAmt)
        parcel.writeString(registrationType)
        parcel.writeString(registrationNumber)
        parcel.writeString(customerName)
        parcel.writeString(tagCurrentStatus)
        parcel.writeString(ownerType)
        parcel.writeString(ownerIdentifier)
        parcel.writeString(securityAmount)
    }

    /**
     * No file descriptors are included, so the contents bitmask is zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * unpacking looks up.
     */
    companion object CREATOR : Parcelable.Creator<FetchBalanceTALTAZOResponse> {
        override fun createFromParcel(parcel: Parcel): FetchBalanceTALTAZOResponse {
            // Reads the twelve strings by position. Adding or reordering a property without
            // changing writeToParcel shifts every later value.
            return FetchBalanceTALTAZOResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Supplies typed arrays of nulls for Parcel array reads.
         */
        override fun newArray(size: Int): Array<FetchBalanceTALTAZOResponse?> {
            return arrayOfNulls(size)
        }
    }
}
