/*
 * Navigation directions for the action to the view-all-billers screen, carrying seven string
 * arguments under the keys stateid, statename, cityid, cityname, totalbiller, catid and catname.
 * The constructor checks and stores them in one map; getArguments copies that map into a Bundle
 * when the action runs. equals, hashCode and toString all read the same getters, so they agree
 * with what is sent.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class ViewAllBillersArgs implements NavDirections {
  /**
   * Raw map from argument key to value; it is public and mutable, so its contents, not the
   * constructor alone, decide what getArguments sends and what equals compares.
   */
  public final HashMap args = new HashMap();

  public ViewAllBillersArgs(String statearg, String statenamearg,
      String cityidarg, String citynamearg, String totalbillerarg,
      String catidarg, String catnamearg) {
    // Each argument is checked and stored in turn; a null at any position throws
    // IllegalArgumentException naming that key, and the partly filled object is lost with the
    // exception.
    if (statearg == null) {
      throw new IllegalArgumentException("Argument \"stateid\" is marked as non-null but was passed a null value.");
    }
    this.args.put("stateid", statearg);
    if (statenamearg == null) {
      throw new IllegalArgumentException("Argument \"statename\" is marked as non-null but was passed a null value.");
    }
    this.args.put("statename", statenamearg);
    if (cityidarg == null) {
      throw new IllegalArgumentException("Argument \"cityid\" is marked as non-null but was passed a null value.");
    }
    this.args.put("cityid", cityidarg);
    if (citynamearg == null) {
      throw new IllegalArgumentException("Argument \"cityname\" is marked as non-null but was passed a null value.");
    }
    this.args.put("cityname", citynamearg);
    if (totalbillerarg == null) {
      throw new IllegalArgumentException("Argument \"totalbiller\" is marked as non-null but was passed a null value.");
    }
    this.args.put("totalbiller", totalbillerarg);
    if (catidarg == null) {
      throw new IllegalArgumentException("Argument \"catid\" is marked as non-null but was passed a null value.");
    }
    this.args.put("catid", catidarg);
    if (catnamearg == null) {
      throw new IllegalArgumentException("Argument \"catname\" is marked as non-null but was passed a null value.");
    }
    this.args.put("catname", catnamearg);
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // The constructor puts every key, so these containsKey checks matter only if the public map is
    // changed later; a removed key is left out of the Bundle rather than sent as null.
    if (this.args.containsKey("stateid")) {
      String stateidarg = (String) this.args.get("stateid");
      __result.putString("stateid", stateidarg);
    }
    if (this.args.containsKey("statename")) {
      String statenamearg = (String) this.args.get("statename");
      __result.putString("statename", statenamearg);
    }
    if (this.args.containsKey("cityid")) {
      String cityidarg = (String) this.args.get("cityid");
      __result.putString("cityid", cityidarg);
    }
    if (this.args.containsKey("cityname")) {
      String citynamearg = (String) this.args.get("cityname");
      __result.putString("cityname", citynamearg);
    }
    if (this.args.containsKey("totalbiller")) {
      String totalbillerarg = (String) this.args.get("totalbiller");
      __result.putString("totalbiller", totalbillerarg);
    }
    if (this.args.containsKey("catid")) {
      String catidarg = (String) this.args.get("catid");
      __result.putString("catid", catidarg);
    }
    if (this.args.containsKey("catname")) {
      String catnamearg = (String) this.args.get("catname");
      __result.putString("catname", catnamearg);
    }
    return __result;
  }

  public String getStateid() {
    // Each getter returns null for a key missing from the map, as HashMap.get does.
    return (String) this.args.get("stateid");
  }

  public String getStatename() {
    return (String) this.args.get("statename");
  }

  public String getCityid() {
    return (String) this.args.get("cityid");
  }

  public String getCityname() {
    return (String) this.args.get("cityname");
  }

  public String getTotalbiller() {
    return (String) this.args.get("totalbiller");
  }

  public String getCatid() {
    return (String) this.args.get("catid");
  }

  public String getCatname() {
    return (String) this.args.get("catname");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ViewAllBillersArgs that = (ViewAllBillersArgs) object;
    // For each key, presence is compared first and then the values with null-aware equals, so an
    // object lacking a key differs from one that maps it to null even though both getters return
    // null.
    if (this.args.containsKey("stateid") != that.args.containsKey("stateid")) {
      return false;
    }
    if (getStateid() != null ? !getStateid().equals(that.getStateid()) : that.getStateid() != null) {
      return false;
    }
    if (this.args.containsKey("statename") != that.args.containsKey("statename")) {
      return false;
    }
    if (getStatename() != null ? !getStatename().equals(that.getStatename()) : that.getStatename() != null) {
      return false;
    }
    if (this.args.containsKey("cityid") != that.args.containsKey("cityid")) {
      return false;
    }
    if (getCityid() != null ? !getCityid().equals(that.getCityid()) : that.getCityid() != null) {
      return false;
    }
    if (this.args.containsKey("cityname") != that.args.containsKey("cityname")) {
      return false;
    }
    if (getCityname() != null ? !getCityname().equals(that.getCityname()) : that.getCityname() != null) {
      return false;
    }
    if (this.args.containsKey("totalbiller") != that.args.containsKey("totalbiller")) {
      return false;
    }
    if (getTotalbiller() != null ? !getTotalbiller().equals(that.getTotalbiller()) : that.getTotalbiller() != null) {
      return false;
    }
    if (this.args.containsKey("catid") != that.args.containsKey("catid")) {
      return false;
    }
    if (getCatid() != null ? !getCatid().equals(that.getCatid()) : that.getCatid() != null) {
      return false;
    }
    if (this.args.containsKey("catname") != that.args.containsKey("catname")) {
      return false;
    }
    if (getCatname() != null ? !getCatname().equals(that.getCatname()) : that.getCatname() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The first six values are folded with multiplier 31, starting from stateid's hash plus 31,
    // and null values add 0. The catname hash, the multiplier and the action id then go to
    // CommonHelpers.hashStep, so the result draws on the same seven values equals compares, in the
    // same order.
    return androidx.activity.CommonHelpers.hashStep((((((((getStateid() != null ? getStateid().hashCode() : 0) + 31) * 31
        + (getStatename() != null ? getStatename().hashCode() : 0)) * 31 + (getCityid() != null ? getCityid().hashCode() : 0)) * 31
        + (getCityname() != null ? getCityname().hashCode() : 0)) * 31 + (getTotalbiller() != null ? getTotalbiller().hashCode() : 0)) * 31
        + (getCatid() != null ? getCatid().hashCode() : 0)) * 31, getCatname() != null ? getCatname().hashCode() : 0, 31,
        R.id.action_RecentlyPaidBillForBillerCatActivity_to_viewAllBillersActivity);
  }

  @Override
  public String toString() {
    // Renders the action name and id followed by all seven values in key order; missing or null
    // values print as null.
    return androidx.activity.CommonHelpers.newBuilder("ActionRecentlyPaidBillForBillerCatActivityToViewAllBillersActivity(actionId=",
        R.id.action_RecentlyPaidBillForBillerCatActivity_to_viewAllBillersActivity, "){stateid=").append(getStateid())
        .append(", statename=").append(getStatename()).append(", cityid=").append(getCityid()).append(", cityname=").append(getCityname())
        .append(", totalbiller=").append(getTotalbiller()).append(", catid=").append(getCatid()).append(", catname=").append(getCatname())
        .append("}").toString();
  }

  @Override
  public int getActionId() {
    // hashCode and toString use this same resource id, tying all three to this one action.
    return R.id.action_RecentlyPaidBillForBillerCatActivity_to_viewAllBillersActivity;
  }
}
