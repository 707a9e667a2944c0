/*
 * Holds six nullable vehicle fields and makes them Parcelable. Only ownerType can be changed after
 * construction.
 */
package com.bravevex.yesbankTaltazo.model

import android.os.Parcel
import android.os.Parcelable

data class VehicleDetails(
    val vehicleNo: String?,
    val chasisNo: String?,
    val currentStatus: String?,
    val tagId: String?,
    val vrn: String?,
    var ownerType: String?
) : Parcelable {

    /**
     * The field order here must match the constructor-argument order in createFromParcel, because
     * values are read back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleNo)
        parcel.writeString(chasisNo)
        parcel.writeString(currentStatus)
        parcel.writeString(tagId)
        parcel.writeString(vrn)
        parcel.writeString(ownerType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VehicleDetails> {
        override fun createFromParcel(parcel: Parcel): VehicleDetails {
            // Each readString fills the next constructor parameter, so a null written for any
            // field comes back as null.
            return VehicleDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<VehicleDetails?> {
            return arrayOfNulls(size)
        }
    }
}
