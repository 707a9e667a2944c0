package kotlinx.coroutines;

// Stands in for the analytics SDK's own R8-outlined helpers (logcat header parsing, network capture checks) merged under this library package name.

import com.jalvibex.library.JalvibexCore;
import com.yesbank.yespaynext.R;
import com.jalvibex.library.network.data.ContentType;

import java.util.List;

import okhttp3.MediaType;
import parsing.ParseResult;

public final class LogcatAndNetworkHelpers {
    private LogcatAndNetworkHelpers() {}

    /** Index of the `logcat -v long` header line ("[ MM-DD hh:mm:ss.mmm pid: tid L/tag ]") in the record, or -1. */
    public static int indexOfLogcatHeader(List<String> lines) {
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (line != null && line.startsWith("[ ") && line.trim().endsWith("]")) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads the next number at or after {@code start}, skipping what is not a digit: state.value gets it (null when
     * there is none) and state.position the index after it.
     */
    public static void readNextNumber(char[] chars, int start, ParseResult state) {
        int pos = start;
        while (pos < chars.length && !Character.isDigit(chars[pos])) {
            pos++;
        }
        int end = pos;
        while (end < chars.length && Character.isDigit(chars[end])) {
            end++;
        }
        state.value = end > pos ? Integer.valueOf(new String(chars, pos, end - pos)) : null;
        state.position = end;
    }

    /** The media type of a Content-Type header, or null. */
    public static MediaType parseMediaType(String contentType) {
        return contentType == null ? null : MediaType.parse(contentType);
    }

    /** True for bodies the SDK records: text, JSON, XML and form data. */
    public static boolean isRecordedContentType(ContentType contentType) {
        if (contentType == null || contentType.type == null) {
            return false;
        }
        String type = contentType.type.toLowerCase(java.util.Locale.ENGLISH);
        String subtype = contentType.subtype == null ? "" : contentType.subtype.toLowerCase(java.util.Locale.ENGLISH);
        return type.equals("text") || subtype.contains("json") || subtype.contains("xml")
                || subtype.equals("x-www-form-urlencoded") || subtype.equals("javascript");
    }

    /** True when a call to this URL is recorded: any URL but the SDK's own server. */
    public static boolean isRecordedUrl(String url) {
        if (url == null) {
            return false;
        }
        android.app.Application app = JalvibexCore.getInstance().getApplication();
        return app == null || !url.startsWith(app.getString(R.string.jalvibex_api_base_url));
    }
}
