/*
 * Carries three arguments for the navigation action
 * R.id.action_linkBankFragment_to_linkedAccountFragment and turns them into a Bundle for the
 * Navigation library. The constructor checks the values and stores them in the arguments map.
 * getArguments, the typed getters, equals, hashCode and toString all read back from that map. A
 * value goes into the Bundle as Parcelable when its declared class implements Parcelable and as
 * Serializable otherwise; a class that is neither fails only when getArguments runs.
 */
package app.bank.adapters;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.linkaccount.model.FetchAccountResponse;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionLinkBankToLinkedAccounts implements NavDirections {
    /**
     * Keyed by argument name. equals compares whether each key is present as well as its value,
     * and getArguments skips absent keys.
     */
    public final HashMap arguments = new HashMap();

    /**
     * fromScreen and fetchedAccount must be non-null or IllegalArgumentException is thrown.
     * responseSavePayee may be null and is still stored under its key.
     */
    public ActionLinkBankToLinkedAccounts(String fromScreen, FetchAccountResponse fetchedAccount, ResponseSavePayee responseSavePayee) {
        if (fromScreen == null) {
            throw new IllegalArgumentException("Argument \"fromScreen\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("fromScreen", fromScreen);
        if (fetchedAccount == null) {
            throw new IllegalArgumentException("Argument \"fetchedAccount\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("fetchedAccount", fetchedAccount);
        this.arguments.put("responseSavePayee", responseSavePayee);
    }

    @Override
    public Bundle getArguments() {
        // Bundle keys are the same strings as the map keys, so whatever reads this Bundle must use
        // those names.
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("fromScreen")) {
            String fromScreen = (String) this.arguments.get("fromScreen");
            __result.putString("fromScreen", fromScreen);
        }
        if (this.arguments.containsKey("fetchedAccount")) {
            FetchAccountResponse fetchedAccount = (FetchAccountResponse) this.arguments.get("fetchedAccount");
            // The test is on the declared class, not the value, so when FetchAccountResponse
            // implements Parcelable every value goes through putParcelable. A null value also
            // takes this branch and is stored as a null Parcelable.
            if (Parcelable.class.isAssignableFrom(FetchAccountResponse.class) || fetchedAccount == null) {
                __result.putParcelable("fetchedAccount", Parcelable.class.cast(fetchedAccount));
            } else if (Serializable.class.isAssignableFrom(FetchAccountResponse.class)) {
                __result.putSerializable("fetchedAccount", Serializable.class.cast(fetchedAccount));
            } else {
                // Reached only for a non-null value whose class implements neither interface.
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(FetchAccountResponse.class, new StringBuilder(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("responseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("responseSavePayee");
            // Same rule as fetchedAccount. A null payee, which the constructor accepts, lands here
            // as a null Parcelable.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                __result.putParcelable("responseSavePayee", Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                __result.putSerializable("responseSavePayee", Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_linkBankFragment_to_linkedAccountFragment;
    }

    public String getFromScreen() {
        return (String) this.arguments.get("fromScreen");
    }

    public FetchAccountResponse getFetchedAccount() {
        return (FetchAccountResponse) this.arguments.get("fetchedAccount");
    }

    public ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.arguments.get("responseSavePayee");
    }

    /**
     * Equal when both have the same class and, for each of the three keys, the same presence and
     * equal values, with two nulls counting as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionLinkBankToLinkedAccounts.class != obj.getClass()) {
            return false;
        }
        ActionLinkBankToLinkedAccounts that = (ActionLinkBankToLinkedAccounts) obj;
        if (this.arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
            return false;
        }
        String fromScreen = getFromScreen();
        String otherFromScreen = that.getFromScreen();
        if (fromScreen != null ? !fromScreen.equals(otherFromScreen) : otherFromScreen != null) {
            return false;
        }
        if (arguments.containsKey("fetchedAccount") != that.arguments.containsKey("fetchedAccount")) {
            return false;
        }
        FetchAccountResponse fetchedAccount = getFetchedAccount();
        FetchAccountResponse otherFetchedAccount = that.getFetchedAccount();
        if (fetchedAccount != null ? !fetchedAccount.equals(otherFetchedAccount) : otherFetchedAccount != null) {
            return false;
        }
        if (arguments.containsKey("responseSavePayee") != that.arguments.containsKey("responseSavePayee")) {
            return false;
        }
        ResponseSavePayee responseSavePayee = getResponseSavePayee();
        ResponseSavePayee otherResponseSavePayee = that.getResponseSavePayee();
        if (responseSavePayee != null ? !responseSavePayee.equals(otherResponseSavePayee) : otherResponseSavePayee != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String fromScreen = getFromScreen();
        int payeeHash = 0;
        // Combines the hashes in base 31, using 0 for null. With all three hashes 0, partialHash = ((0 + 31)
        // * 31 + 0) * 31 = 29791. Equal instances give equal hashes.
        int partialHash = ((((fromScreen != null ? fromScreen.hashCode() : 0) + 31) * 31) + (getFetchedAccount() != null ? getFetchedAccount().hashCode() : 0)) * 31;
        if (getResponseSavePayee() != null) {
            payeeHash = getResponseSavePayee().hashCode();
        }
        // The action id is a constant, so folding it in keeps equal instances at equal hashes.
        return CommonHelpers.hashStep(partialHash, payeeHash, 31, R.id.action_linkBankFragment_to_linkedAccountFragment);
    }

    /**
     * Builds the label from the action id and the three argument values, each read through its
     * getter.
     */
    public String toString() {
        return CommonHelpers.newBuilder("ActionLinkBankFragmentToLinkedAccountFragment(actionId=",
                R.id.action_linkBankFragment_to_linkedAccountFragment, "){fromScreen=").append(getFromScreen())
                .append(", fetchedAccount=").append(getFetchedAccount()).append(", responseSavePayee=")
                .append(getResponseSavePayee()).append("}").toString();
    }
}
