/*
 * Holds the language screen's observable state: loader visibility, the language response and an
 * error string, plus the ApiRepository used for calls. FailureHandler writes errorMessage and
 * loaderVisibility.
 */
package app.language;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bravevex.OnBoardingFlow.language.model.LanguageResponse;

import api.ApiRepository;

public final class LanguageViewModel extends ViewModel {

    public MutableLiveData<Integer> loaderVisibility = new MutableLiveData<>();
    public MutableLiveData<LanguageResponse> languageResponse = new MutableLiveData<>();
    public ApiRepository repository = new ApiRepository();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public LanguageViewModel() {
    }
}
