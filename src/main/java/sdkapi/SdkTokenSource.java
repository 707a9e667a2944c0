/*
 * Declares a source of string tokens, read directly or fetched as a Task, that can be reset.
 */
package sdkapi;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface SdkTokenSource {
    @KeepForSdk
    String getToken();

    @KeepForSdk
    Task<String> fetchTokenTask();

    @KeepForSdk
    void reset();
}
