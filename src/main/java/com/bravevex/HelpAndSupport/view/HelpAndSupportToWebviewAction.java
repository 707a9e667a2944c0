/*
 * Navigation directions from the help-and-support screen to a web view, carrying one string
 * argument, ctaValue. The constructor fixes it to a help-video address, getArguments puts it into
 * a Bundle, and equals and hashCode compare it together with the action id.
 */
package com.bravevex.HelpAndSupport.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class HelpAndSupportToWebviewAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public HelpAndSupportToWebviewAction() {
        // The only place ctaValue is set, so every instance carries the same value and any two
        // instances compare equal.
        arguments.put("ctaValue", "https://cdn.example/help-video/index.htm");
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("ctaValue")) {
            String ctaValue = (String) arguments.get("ctaValue");
            __result.putString("ctaValue", ctaValue);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCtaValue() {
        // Marked nullable, but the constructor always stores a non-null string, so this returns
        // that string.
        return (String) arguments.get("ctaValue");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        HelpAndSupportToWebviewAction that = (HelpAndSupportToWebviewAction) object;
        if (arguments.containsKey("ctaValue") != that.arguments.containsKey("ctaValue")) {
            return false;
        }
        if (getCtaValue() != null ? !getCtaValue().equals(that.getCtaValue()) : that.getCtaValue() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For value hash v and action id a the result is 31*(31+v)+a.
        result = 31 * result + (getCtaValue() != null ? getCtaValue().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionHelpAndSupportRad2FragmentToWebviewFragment(actionId=" + getActionId() + "){"
                + "ctaValue=" + getCtaValue()
                + "}";
    }

    @Override
    public int getActionId() {
        return R.id.action_HelpAndSupportRad2Fragment_to_WebviewFragment;
    }

}
