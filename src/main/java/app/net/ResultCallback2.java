/*
 * Retrofit callback that also receives a result message and code.
 */
package app.net;

import retrofit2.Callback;

public interface ResultCallback2<T> extends Callback<T> {

    void onResult(String message, String code);

}
