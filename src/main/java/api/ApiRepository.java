package api;

/** The listener types of the language request; LanguageViewModel keeps an instance. */
public class ApiRepository {

    /** Told when the language request fails (transport error or non-2xx). */
    public interface ResponseCallback {
        void onFailure(Throwable error);
    }
}
