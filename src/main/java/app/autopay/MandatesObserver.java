/*
 * Applies the result of the mandate list request to the active mandates screen. A non-null
 * response with a body replaces the adapter's list and refreshes it, then shows either the list or
 * the empty illustration by size. A null response or body shows the empty state and leaves the
 * previous list in the adapter.
 */
package app.autopay;

import android.view.View;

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
        if (model != null && model.getResponseBody() != null) {
            ActiveAutopayAdapter adapter = fragment.adapter;
            // The list is assigned, not copied, and it must be non-null because its size is read
            // below.
            adapter.mandates = ((ResponseMandate) model.getResponseBody()).getMandatesDtos();
            adapter.notifyDataSetChanged();
            if (((ResponseMandate) model.getResponseBody()).getMandatesDtos().size() == 0) {
                fragment.illustration.setVisibility(View.VISIBLE);
                fragment.emptyText.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            } else {
                fragment.illustration.setVisibility(View.GONE);
                fragment.emptyText.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.illustration.setVisibility(View.VISIBLE);
            fragment.emptyText.setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.GONE);
        }
    }
}
