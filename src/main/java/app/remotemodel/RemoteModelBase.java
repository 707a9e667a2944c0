/*
 * Gives model subclasses equality, hashing and a string form that read no fields, and builds a
 * base key from a static EnumMap keyed by BaseModel.
 */
package app.remotemodel;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Objects;
import com.google.mlkit.common.sdkinternal.model.BaseModel;

import java.util.EnumMap;

public abstract class RemoteModelBase {
    public static final EnumMap baseModels;

    @KeepForSdk
    public static String getBaseKey() {
        // EnumMap.get(null) returns null, and String.valueOf turns that into the four-letter
        // string null, so the key is COM.GOOGLE.BASE_null.
        String value = String.valueOf((String)baseModels.get(null));
        return value.length() != 0 ? "COM.GOOGLE.BASE_".concat(value) : new String("COM.GOOGLE.BASE_");
    }

    /**
     * All three comparisons are between null constants, so any two instances of any subclass are
     * equal.
     */
    public final boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof RemoteModelBase))
            return false;
        final RemoteModelBase other2 = (RemoteModelBase)other;
        other2.getClass();
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal((Object)null, (Object)null);
    }

    /**
     * Always 29791, the hash of three nulls, which is consistent with equals treating every
     * instance as equal.
     */
    public final int hashCode() {
        return Objects.hashCode((Object[])new Object[] { null, null, null });
    }

    public final String toString() {
        return Objects.toStringHelper(this)
                .add("modelName", null)
                .add("baseModel", null)
                .add("modelType", null)
                .toString();
    }

    static {
        new EnumMap(BaseModel.class);
        baseModels = new EnumMap(BaseModel.class);
    }
}
