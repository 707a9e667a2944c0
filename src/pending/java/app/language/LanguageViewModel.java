package app.language;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.c0_2;

import com.bravevex.OnBoardingFlow.language.model.LanguageResponse;

import api.ApiRepository;

/**
 * Holds status, response and error state for one language request.
 */
public final class LanguageViewModel extends ViewModel {

    public c0_2<Integer> statusCode = new c0_2<>();
    public c0_2<LanguageResponse> languageResponse = new c0_2<>();
    public ApiRepository repository = new ApiRepository();
    public c0_2<String> errorMessage = new c0_2<>();

    public LanguageViewModel() {
    }
}
