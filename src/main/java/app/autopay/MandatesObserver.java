package app.autopay;

import androidx.lifecycle.Observer;

import com.bravevex.AutoPay.model.ResponseMandate;
import com.bravevex.commonmodel.ResponseModel;

public final class MandatesObserver implements Observer {
    public final ActiveAutopayFragment fragment;

    public MandatesObserver(ActiveAutopayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ResponseModel model = (ResponseModel) value;
        // A null response or body shows the empty state but leaves the adapter's old list in
        // place.
        if (model != null && model.getResponseBody() != null) {
            ActiveAutopayAdapter adapter = fragment.adapter;
            adapter.mandates = ((ResponseMandate) model.getResponseBody()).getMandatesDtos();
            adapter.notifyDataSetChanged();
            // The list must be non-null. An empty list hides the recycler and shows the
            // illustration and message.
            if (((ResponseMandate) model.getResponseBody()).getMandatesDtos().size() == 0) {
                fragment.illustration.setVisibility(0);
                fragment.emptyText.setVisibility(0);
                fragment.recyclerView.setVisibility(8);
            } else {
                fragment.illustration.setVisibility(8);
                fragment.emptyText.setVisibility(8);
                fragment.recyclerView.setVisibility(0);
            }
        } else {
            fragment.illustration.setVisibility(0);
            fragment.emptyText.setVisibility(0);
            fragment.recyclerView.setVisibility(8);
        }
    }
}
