package com.bravevex.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context whose resources use the given language; the caller's own configuration is left as is.
 */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    /** "eng" selects English; any other value is taken as a language code ("hi"). */
    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale("eng".equalsIgnoreCase(language) ? "en" : language);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
