/*
 * Inflates the referral tabs layout and wraps five of its child views, plus the root, in an
 * immutable binding. inflate looks up each required child by id in a fixed order, and the first
 * one not found stops the lookups. In that case it throws a NullPointerException naming the
 * missing id instead of returning a binding with null fields. getRoot gives back the root layout
 * so callers can attach or display it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.utils.CustomTextView;
import viewutils.ViewFinder;

public final class ReferralTabsBinding {
  public final RelativeLayout rootView;

  public final CustomTextView btnShareInvite;

  public final CustomTextView expiryHours;

  public final LinearLayout ll;

  public final LinearLayout nodata;

  public final RecyclerView recyclerView;

  public ReferralTabsBinding(RelativeLayout rootView,
      CustomTextView btnShareInvite, CustomTextView expiryHours,
      LinearLayout ll, LinearLayout nodata,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnShareInvite = btnShareInvite;
    this.expiryHours = expiryHours;
    this.ll = ll;
    this.nodata = nodata;
    this.recyclerView = recyclerView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ReferralTabsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the caller must add the
    // returned root itself; parent may be null.
    View rootView = inflater.inflate(R.layout.layout_referral_tabs, parent, false);
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
// Every failed lookup breaks out of this block to the throw below, so the return inside it is
// reached only when all five views were found.
missingId: {
      id = R.id.btnShareInvite;
      CustomTextView btnShareInvite = (CustomTextView) ViewFinder.findChildViewById(rootView, id);
      if (btnShareInvite == null) {
        break missingId;
      }

      id = R.id.expiryHours;
      CustomTextView expiryHours = (CustomTextView) ViewFinder.findChildViewById(rootView, id);
      if (expiryHours == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout's top view must be a RelativeLayout, or this cast throws ClassCastException.
      return new ReferralTabsBinding((RelativeLayout) rootView, btnShareInvite, expiryHours, ll,
          nodata, recyclerView);
    }
    // getResourceName gives the package:type/entry form of the id; for example, if ll is missing,
    // the message ends with the name of the ll id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
