/*
 * Reads and holds the arguments received by the category details screen: a title and a category
 * id, both required non-null strings. fromBundle is the only path that fills the map. It throws
 * IllegalArgumentException when either key is missing or mapped to null. getTitle and
 * getCategoryId read the map back, and equals, hashCode and toString work on those two values.
 */
package com.bravevex.giftVoucher.view;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class CategoryDetailsFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty. Both getters then return null, and this object is unequal to any object
   * built by fromBundle, because key presence differs.
   */
  public CategoryDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CategoryDetailsFragmentArgs fromBundle(Bundle bundle) {
    CategoryDetailsFragmentArgs __result = new CategoryDetailsFragmentArgs();
    // Sets the class loader so that values in the Bundle are unmarshalled with this app's classes.
    bundle.setClassLoader(CategoryDetailsFragmentArgs.class.getClassLoader());
    // Title is checked before categoryId, so a Bundle missing both reports title.
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      // A key present with a null value is rejected just like a missing key, though with a
      // different message.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    // categoryId follows the same two checks: the key must exist and its value must not be null.
    if (bundle.containsKey("categoryId")) {
      String categoryId;
      categoryId = bundle.getString("categoryId");
      if (categoryId == null) {
        throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("categoryId", categoryId);
    } else {
      throw new IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getCategoryId() {
    return (String) arguments.get("categoryId");
  }

  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CategoryDetailsFragmentArgs that = (CategoryDetailsFragmentArgs) object;
    // An object built by fromBundle always holds both keys. So for two such objects these presence
    // checks pass, and only the string values decide.
    if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
      return false;
    }
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
      return false;
    }
    if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
      return false;
    }
    if (getCategoryId() != null ? !getCategoryId().equals(that.getCategoryId()) : that.getCategoryId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: an empty args object hashes to 1, then 31, then 961; a filled one adds each
    // string's hash at the matching step.
    int result = 1;
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getCategoryId() != null ? getCategoryId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CategoryDetailsFragmentArgs{"
        + "title=" + getTitle()
        + ", categoryId=" + getCategoryId()
        + "}";
  }
}
