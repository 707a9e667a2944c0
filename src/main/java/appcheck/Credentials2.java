/*
 * Requires two non-null strings but keeps only the first as name. A null in either argument throws
 * before anything is stored.
 */
package appcheck;

import com.google.android.gms.common.internal.Preconditions;

public final class Credentials2 {
    public String name;

    public Credentials2(String str, String str2) {
        Preconditions.checkNotNull(str);
        Preconditions.checkNotNull(str2);
        this.name = str;
    }
}
