/*
 * Navigation directions for one fixed action id, carrying a send-money response, a mode string and
 * three more entries in a single map. The constructor fills the map, and getArguments turns it
 * into a Bundle for the navigation library. The typed getters read single entries back, and
 * equals, hashCode and toString work from those same getters plus the action id. All of them read
 * the shared arguments map, so a change made to that public map after construction shows up in
 * every one of them.
 */
package app.autopay;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionToTransactionDetails implements
        NavDirections
{
  /**
   * Keys are the five argument names, and values may be null. The map is public and mutable:
   * removing a key here makes getArguments skip that entry and makes the matching getter return
   * null.
   */
  public final HashMap arguments=
          new HashMap();

  /**
   * Stores all five keys at once: the two given values, null for ResponseSavePayee and
   * BillerResponse, and an empty string for checkStatus. As a result, getCheckStatus returns ""
   * rather than null, and every containsKey test in getArguments passes for a freshly built
   * object.
   */
  public ActionToTransactionDetails(
          @NonNull
                  ResponseSendMoney TransDetails,
          @NonNull
                  String mode
                                    )
  {
    arguments.put("TransDetails",
            TransDetails);
    arguments.put("ResponseSavePayee",
            null);
    arguments.put("BillerResponse",
            null);
    arguments.put("mode",
            mode);
    arguments.put("checkStatus",
            "");
  }

  /**
   * Builds a new Bundle on each call. Each object entry is written as a Parcelable when its
   * declared class implements Parcelable or the value is null. Otherwise it is written as a
   * Serializable when the class implements that. Failing both, the call throws
   * UnsupportedOperationException. The two strings go in through putString.
   */
  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments()
  {
    @SuppressWarnings("UnnecessaryLocalVariable")
    Bundle result=new
            Bundle();
    if(arguments.containsKey(
            "TransDetails"))
    {
      ResponseSendMoney
              TransDetails=
              (ResponseSendMoney)arguments.get(
              "TransDetails");
      // The null test lets a null value take the Parcelable branch even when the class is not
      // Parcelable. Parcelable.class.cast(null) returns null instead of throwing, so the key then
      // maps to null in the bundle.
      if(Parcelable.class.
              isAssignableFrom(
              ResponseSendMoney.class)||
              TransDetails==null)
      {
        result.
                putParcelable(
                        "TransDetails",
                        (Parcelable)Parcelable.class.cast(
                                TransDetails));
      }
      else
      if(Serializable.class.
              isAssignableFrom(
              ResponseSendMoney.class))
      {
        result.
                putSerializable(
                        "TransDetails",
                        (Serializable)Serializable.class.
                                cast(
                                        TransDetails));
      }
      else
      {
        // Reached only for a non-null value whose class implements neither interface, so whether
        // this throws depends on the runtime value, not only on the type.
        throw
                new UnsupportedOperationException(
                ResponseSendMoney.class.
                        getName()+" must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // ResponseSavePayee and BillerResponse go through the same three-way choice. With the
    // constructor's null values they pass the null test and end up as null Parcelable entries.
    if(arguments.containsKey(
            "ResponseSavePayee"))
    {
      ResponseSavePayee
              ResponseSavePayee=
              (ResponseSavePayee)arguments.get(
              "ResponseSavePayee");
      if(Parcelable.class.
              isAssignableFrom(
              ResponseSavePayee.class)||
              ResponseSavePayee==null)
      {
        result.
                putParcelable(
                        "ResponseSavePayee",
                        (Parcelable)Parcelable.class.cast(
                                ResponseSavePayee));
      }
      else
      if(Serializable.class.
              isAssignableFrom(
              ResponseSavePayee.class))
      {
        result.
                putSerializable(
                        "ResponseSavePayee",
                        (Serializable)Serializable.class.
                                cast(
                                        ResponseSavePayee));
      }
      else
      {
        throw
                new UnsupportedOperationException(
                ResponseSavePayee.class.
                        getName()+" must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if(arguments.containsKey(
            "BillerResponse"))
    {
      BillerResponse
              BillerResponse=
              (BillerResponse)arguments.get(
              "BillerResponse");
      if(Parcelable.class.
              isAssignableFrom(
              BillerResponse.class)||
              BillerResponse==null)
      {
        result.
                putParcelable(
                        "BillerResponse",
                        (Parcelable)Parcelable.class.cast(
                                BillerResponse));
      }
      else
      if(Serializable.class.
              isAssignableFrom(
              BillerResponse.class))
      {
        result.
                putSerializable(
                        "BillerResponse",
                        (Serializable)Serializable.class.
                                cast(
                                        BillerResponse));
      }
      else
      {
        throw
                new UnsupportedOperationException(
                BillerResponse.class.
                        getName()+" must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if(arguments.containsKey(
            "mode"))
    {
      String
              mode=
              (String)arguments.get(
              "mode");
      result.putString(
              "mode",
              mode);
    }
    // The constructor stores "" here, so the bundle carries an empty string under this key.
    if(arguments.containsKey(
            "checkStatus"))
    {
      String
              checkStatus=
              (String)arguments.get(
              "checkStatus");
      result.putString(
              "checkStatus",
              checkStatus);
    }
    return
            result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ResponseSendMoney getTransDetails()
  {
    return
            (ResponseSendMoney)arguments.get(
                    "TransDetails");
  }

  /**
   * Returns null for an object left as the constructor built it, since the constructor stores null
   * under this key.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public ResponseSavePayee getResponseSavePayee()
  {
    return
            (ResponseSavePayee)arguments.get(
                    "ResponseSavePayee");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public BillerResponse getBillerResponse()
  {
    return
            (BillerResponse)arguments.get(
                    "BillerResponse");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getMode()
  {
    return
            (String)arguments.get(
                    "mode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCheckStatus()
  {
    return
            (String)arguments.get(
                    "checkStatus");
  }

  /**
   * Two directions are equal when, for each of the five keys, both maps agree on whether the key
   * is present and the stored values are equal or both null. The presence test matters because a
   * missing key and a key mapped to null both make the getter return null; without it, those two
   * maps would compare equal.
   */
  @Override
  public boolean equals(
          Object object)
  {
    if(this==object)
    {
      return
              true;
    }
    if(object!=
            null&&
            getClass()==
                    object.getClass())
    {
      ActionToTransactionDetails
              that=
              (ActionToTransactionDetails)object;
      if(arguments.
              containsKey(
                      "TransDetails")!=
              that.arguments.
                      containsKey(
                              "TransDetails"))
      {
        return
                false;
      }
      if(getTransDetails()!=
              null?
              !getTransDetails().equals(
                      that.getTransDetails()):
              that.getTransDetails()!=
                      null)
      {
        return
                false;
      }
      if(arguments.
              containsKey(
                      "ResponseSavePayee")!=
              that.arguments.
                      containsKey(
                              "ResponseSavePayee"))
      {
        return
                false;
      }
      if(getResponseSavePayee()!=
              null?
              !getResponseSavePayee().equals(
                      that.getResponseSavePayee()):
              that.getResponseSavePayee()!=
                      null)
      {
        return
                false;
      }
      if(arguments.
              containsKey(
                      "BillerResponse")!=
              that.arguments.
                      containsKey(
                              "BillerResponse"))
      {
        return
                false;
      }
      if(getBillerResponse()!=
              null?
              !getBillerResponse().equals(
                      that.getBillerResponse()):
              that.getBillerResponse()!=
                      null)
      {
        return
                false;
      }
      if(arguments.
              containsKey(
                      "mode")!=
              that.arguments.
                      containsKey(
                              "mode"))
      {
        return
                false;
      }
      if(getMode()!=
              null?
              !getMode().equals(
                      that.getMode()):
              that.getMode()!=
                      null)
      {
        return
                false;
      }
      if(arguments.
              containsKey(
                      "checkStatus")!=
              that.arguments.
                      containsKey(
                              "checkStatus"))
      {
        return
                false;
      }
      if(getCheckStatus()!=
              null?
              !getCheckStatus().equals(
                      that.getCheckStatus()):
              that.getCheckStatus()!=
                      null)
      {
        return
                false;
      }
      return
              true;
    }
    else
    {
      return
              false;
    }
  }

  /**
   * Combines the five values with the multiply-by-31 scheme, counting a null as 0, then folds in
   * the action id. Equal objects get equal hashes, since equals compares the same values; key
   * presence is not hashed. With every value null the result is 31^6 = 887503681 plus the action
   * id, and int overflow wraps.
   */
  @Override
  public int hashCode()
  {
    @SuppressWarnings("UnnecessaryLocalVariable")
    int result=
            1;
    result=
            31*result+
                    (getTransDetails()!=
                            null?
                            getTransDetails().hashCode():
                            0);
    result=
            31*result+
                    (getResponseSavePayee()!=
                            null?
                            getResponseSavePayee().hashCode():
                            0);
    result=
            31*result+
                    (getBillerResponse()!=
                            null?
                            getBillerResponse().hashCode():
                            0);
    result=
            31*result+
                    (getMode()!=
                            null?
                            getMode().hashCode():
                            0);
    result=
            31*result+
                    (getCheckStatus()!=
                            null?
                            getCheckStatus().hashCode():
                            0);
    result=
            31*result+
                    getActionId();
    return
            result;
  }

  /**
   * The label text is fixed. Each value appears through its own toString, and a null prints as
   * "null".
   */
  @Override
  public String toString()
  {
    return
            "ActionActiveAutoPayFragmentToTransactionDetailsFragment(actionId="+getActionId()+"){"+
            "TransDetails="+
            getTransDetails()+
            ", ResponseSavePayee="+
            getResponseSavePayee()+
            ", BillerResponse="+
            getBillerResponse()+
            ", mode="+
            getMode()+
            ", checkStatus="+
            getCheckStatus()+
            "}";
  }

  /**
   * Returns the same generated resource id on every call. The navigation library uses it to pick
   * the action, and hashCode and toString include it.
   */
  @Override
  public int getActionId()
  {
    return
            R.id.action_ActiveAutoPayFragment_to_TransactionDetailsFragment;
  }
}
