/*
 * Holds the bank list for a bank selection screen and derives two lists from it. The response
 * stored in bankListResult is the source. applySearchFilter reads it with searchQuery and
 * publishes a filtered, name-sorted list in filteredBanks. toggleBankSelection changes checked and
 * clickable flags on the stored banks themselves, then republishes filteredBanks and
 * selectedBanks. Each derived list is a new ArrayList, but its elements are the same BankResponse
 * objects held in bankListResult.
 */
package app.bank.model;

import android.view.View;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.account.link.AccountService;
import app.bank.filter.MccTypePredicate;
import app.bank.filter.TypeCheckPredicate;
import app.filter.AccountFilter;

import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;
import com.bravevex.OnBoardingFlow.linkaccount.model.FetchAccountResponse;
import com.bravevex.commonmodel.ResponseModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class BankSelectionViewModel
        extends ViewModel
{

    public AccountService repository;

    /**
     * Starts with no value. FetchAccountCallback sets it to View.GONE, to -1 when no accounts came
     * back, or to -2 on error.
     */
    public MutableLiveData<Integer> visibility =
            new MutableLiveData();

    public MutableLiveData<Integer> progressVisibility;

    public MutableLiveData<ResponseModel<ArrayList<BankResponse>>>
            bankListResult;
    public MutableLiveData<ArrayList<BankResponse>> selectedBanks;

    public MutableLiveData<ArrayList<BankResponse>> filteredBanks;

    public String searchQuery;

    public FetchAccountResponse fetchedAccount;

    public BankSelectionViewModel() {

        progressVisibility =
                new MutableLiveData();
        // Observers first see INVISIBLE. setValue, used for every LiveData write in this class,
        // must be called on the main thread.
        progressVisibility.setValue(View.INVISIBLE);

        bankListResult =
                new MutableLiveData();
        selectedBanks =
                new MutableLiveData();
filteredBanks =
                new MutableLiveData();

        repository =
                new AccountService();
    }

    public void applySearchFilter()
    {
        // Leaves filteredBanks unchanged while no result or body is stored.
        if(bankListResult.getValue()==null||
                bankListResult.getValue().getResponseBody()==null)
        {
            return;
        }

        Stream<BankResponse> stream =
                bankListResult.getValue().getResponseBody().stream();

        Predicate<BankResponse> filterPredicate =
                new BankFilterPredicate(this, 0);

        stream = stream.filter(filterPredicate);

        Function<BankResponse, String> keyExtractor =
                new BankFieldMapper(0);

        Comparator<String> caseInsensitiveComparator =
                String.CASE_INSENSITIVE_ORDER;

        // Sorts by name with String.CASE_INSENSITIVE_ORDER. sorted is stable on this ordered
        // stream, so names that differ only in case keep their list order.
        Comparator<BankResponse> comparator =
                Comparator.comparing(keyExtractor, caseInsensitiveComparator);

        stream =
                stream.sorted(comparator);

        Collector<BankResponse, ?, List<BankResponse>> listCollector =
                Collectors.toList();

        List<BankResponse> collected =
                stream.collect(listCollector);

        ArrayList<BankResponse> data = new ArrayList(collected);

        filteredBanks.setValue(data);
    }

    /**
     * Requires a stored result with a body; otherwise getValue() or getResponseBody() returns null
     * and the call throws NullPointerException. Each call builds a new list filtered by
     * TypeCheckPredicate(1).
     */
    public ArrayList<BankResponse> getCheckedBanks()
    {
        Stream<BankResponse> responseStream =
                bankListResult.getValue().getResponseBody().stream();

        Predicate<Object> filterPredicate =
                new TypeCheckPredicate(1);

        responseStream =
                responseStream.filter(filterPredicate);

        Collector<BankResponse, ?, List<BankResponse>> collector =
                Collectors.toList();

        List<BankResponse> collectedBanks =
                responseStream.collect(collector);

        ArrayList<BankResponse> responseList =
                new ArrayList(collectedBanks);

        return responseList;
    }


    /**
     * Flips the checked state of the bank whose rank equals bankRank. When the count passing
     * AccountFilter(4) equals maxSelected, only checked banks stay clickable; otherwise every bank is
     * clickable. For example, with maxSelected 3 and a count of 3, the unchecked banks are disabled.
     */
    public void toggleBankSelection(int maxSelected, Integer bankRank) {
        // Ends with no change while no result is stored.
        if (bankListResult.getValue() == null) return;
        Collection<BankResponse> all =
                bankListResult.getValue().getResponseBody();
        // get() throws NoSuchElementException when no bank has rank bankRank, and a null body throws
        // NullPointerException.
        BankResponse collect = (BankResponse) all.stream()
                .filter(new BankFilterPredicate(bankRank, 1))
                .findFirst()
                .get();
        collect.setChecked(!collect.isChecked());
        long checked = all.stream()
                .filter(new AccountFilter(4)).count();
        // The long count is widened for comparison with the int limit. Only exact equality
        // disables unchecked banks; a count above the limit takes the else branch and makes every
        // bank clickable.
        if (checked == maxSelected) {
            all.stream().forEach(new MarkBankClickable());
        } else {
            all.stream().forEach(new BankDefaultSetter(0));
        }
        // Refreshing after the flags change lets filteredBanks observers see the new checked and
        // clickable state.
        applySearchFilter();
        selectedBanks.setValue(
                new ArrayList(
                        all.stream()
                                .filter(new MccTypePredicate(1))
                                .collect(Collectors.toList())
                )
        );
    }


}
