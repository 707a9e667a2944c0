/*
 * Orders SessionConfig.e_2 entries by a rank taken from the class in d().h. MediaCodec and
 * VideoCapture rank 2, w0_2 ranks 0 and every other class ranks 1. An ascending sort therefore
 * puts w0_2 first and MediaCodec or VideoCapture last. Entries with equal ranks compare as 0.
 */
package app.camera;

import android.media.MediaCodec;

import androidx.camera.core.VideoCapture;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.w0_2;

import java.util.Comparator;

public final class SessionConfigComparator implements Comparator {
    public final CaptureQuirks capabilities;

    public SessionConfigComparator(CaptureQuirks capabilities) {
        this.capabilities = capabilities;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        SessionConfig.e_2 first = (SessionConfig.e_2) obj;
        SessionConfig.e_2 second = (SessionConfig.e_2) obj2;
        Class firstClass = first.d().h;
        int secondPriority = 0;
        int firstPriority = firstClass != MediaCodec.class ? firstClass != VideoCapture.class ? firstClass == w0_2.class ? 0 : 1 : 2 : 2;
        Class secondClass = second.d().h;
        if (secondClass == MediaCodec.class || secondClass == VideoCapture.class) {
            secondPriority = 2;
        } else if (secondClass != w0_2.class) {
            secondPriority = 1;
        }
        // Both ranks lie between 0 and 2, so the subtraction cannot overflow; for example w0_2
        // against VideoCapture gives 0 - 2 = -2.
        return firstPriority - secondPriority;
    }
}
