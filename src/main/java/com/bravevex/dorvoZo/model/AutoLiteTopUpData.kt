/*
 * Holds the settings for an automatic wallet top-up (mandate id, threshold, top-up value, validity
 * dates, initial-top-up flag, wallet balance and mandate amount) so they can be passed between
 * Android components as a Parcelable. writeToParcel flattens the fields in a fixed order, and the
 * private Parcel constructor, reached through CREATOR, reads them back in that same order. Most
 * values are kept as nullable strings. Only isInitialTopUp is required when constructing.
 */
package com.bravevex.dorvoZo.model

import android.os.Parcel
import android.os.Parcelable

data class AutoLiteTopUpData(
    var  orgMandateId: String? = null,
    var  thresholdValue: String? = null,
    var  autoLiteTopUp: String? = null,
    var  startDate: String? = null,
    var  endDate: String? = null,
    var isInitialTopUp: Boolean,
    var walletBalance: String? = null,
    var  mandateAmount: Double? = null

) : Parcelable {
    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel. newArray returns an
     * array of the requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<AutoLiteTopUpData> {

        override fun createFromParcel(parcel: Parcel): AutoLiteTopUpData {
            return AutoLiteTopUpData(parcel)
        }

        override fun newArray(size: Int): Array<AutoLiteTopUpData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads values strictly in the order writeToParcel writes them. Reordering either side alone
     * would shift every later field into the wrong property.
     */
    private constructor(parcel: Parcel) : this(

        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble() // Read nullable Double
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orgMandateId)
        parcel.writeString(thresholdValue)
        parcel.writeString(autoLiteTopUp)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        // The flag travels as an int, and the constructor reads any nonzero value as true.
        parcel.writeInt(if (isInitialTopUp) 1 else 0)
        parcel.writeString(walletBalance)
        // The nullable Double is preceded by a marker int. For example, null writes only 0, while
        // 12.5 writes 1 and then 12.5. The constructor reads the marker first to decide whether a
        // double follows.
        if (mandateAmount == null) {
            parcel.writeInt(0) // Indicates null
        } else {
            parcel.writeInt(1) // Indicates not null
            parcel.writeDouble(mandateAmount ?: 0.0) // Write the non-null Double
        }
    }

    /**
     * Returns 0 because only strings, ints and doubles are written.
     */
    override fun describeContents(): Int {
        return 0
    }



    /**
     * Compares all eight properties with ==, so two instances whose nullable fields are both null
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutoLiteTopUpData) return false

        if (orgMandateId != other.orgMandateId) return false
        if (thresholdValue != other.thresholdValue) return false
        if (autoLiteTopUp != other.autoLiteTopUp) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (isInitialTopUp != other.isInitialTopUp) return false
        if (walletBalance != other.walletBalance) return false
        if (mandateAmount != other.mandateAmount) return false

        return true
    }

    /**
     * Kotlin's hashCode on a nullable receiver yields 0 for null, so null fields add 0 instead of
     * throwing. The hash covers the same eight properties as equals, which keeps the two
     * consistent.
     */
    override fun hashCode(): Int {
        var result = orgMandateId.hashCode()
        result = 31 * result + thresholdValue.hashCode()
        result = 31 * result + autoLiteTopUp.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + (if (isInitialTopUp) 1 else 0)
        result = 31 * result + walletBalance.hashCode()
        result = 31 * result + mandateAmount.hashCode()
        return result
    }
}
