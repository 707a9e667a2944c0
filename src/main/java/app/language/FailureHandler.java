/*
 * Reports a failed repository call to LanguageViewModel by posting the prefixed error text to
 * errorMessage and hiding the loader.
 */
package app.language;

import android.view.View;
import androidx.activity.CommonHelpers;

import api.ApiRepository;

public final class FailureHandler implements ApiRepository.ResponseCallback {

    public final LanguageViewModel viewModel;

    public FailureHandler(LanguageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    // Publishes the failure message and marks the request with status 4.
    @Override
    public final void onFailure(Throwable error) {
        // If getLocalizedMessage returns null, StringBuilder.append adds the text "null" after the
        // prefix.
        viewModel.errorMessage.setValue(CommonHelpers.newBuilder("Response Failure : ").append(error.getLocalizedMessage()).toString());
        viewModel.loaderVisibility.setValue(View.INVISIBLE);
    }
}
