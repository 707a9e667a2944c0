/*
 * Holds one consumer's account fields and an optional list of VehicleDetails, and turns them into
 * an Android Parcel and back. writeToParcel writes the seven strings in order and then the list,
 * and Creator reads them back in that same order, so both sides must change together. The CREATOR
 * field is how Android finds the Creator.
 */
package com.bravevex.yesbankTaltazo.model

import android.os.Parcel
import android.os.Parcelable

data class ConsumerList(
   val consumerName:String?,
   val accountNumber:String?,
   val partnerConsumerId:String?,
   val currentBalance:String?,
   val limitAccountId:String?,
   val vrn:String?,
   val chasisNo:String?,
   val m2Pfastags:List<VehicleDetails>?=ArrayList(),
) :Parcelable{

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(consumerName)
      parcel.writeString(accountNumber)
      parcel.writeString(partnerConsumerId)
      parcel.writeString(currentBalance)
      parcel.writeString(limitAccountId)
      parcel.writeString(vrn)
      parcel.writeString(chasisNo)
      // Null marker, then the size and each item
      if (m2Pfastags == null) {
         // A null list round-trips as null, but an empty list writes 1 and then 0, so it comes
         // back as an empty list.
         parcel.writeInt(0)
      } else {
         parcel.writeInt(1)
         parcel.writeInt(m2Pfastags.size)
         for (details in m2Pfastags) {
            details.writeToParcel(parcel, flags)
         }
      }
   }

   override fun describeContents(): Int {
      return 0
   }

   class Creator : Parcelable.Creator<ConsumerList> {
      override fun createFromParcel(parcel: Parcel): ConsumerList {
         return ConsumerList(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
               null
            } else {
               // For two vehicles the stream holds 1, 2, then two VehicleDetails records.
               val size = parcel.readInt()
               val list = ArrayList<VehicleDetails>(size)
               for (i in 0 until size) {
                  // This only works if VehicleDetails.CREATOR reads exactly what its writeToParcel
                  // wrote.
                  list.add(VehicleDetails.CREATOR.createFromParcel(parcel))
               }
               list
            })
      }

      override fun newArray(size: Int): Array<ConsumerList?> {
         return arrayOfNulls(size)
      }
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<ConsumerList> = Creator()
   }
}
