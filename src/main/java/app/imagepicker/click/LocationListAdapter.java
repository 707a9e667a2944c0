/*
 * Lists states with a radio button per row for a MyInfoFragment, and filters them by state name.
 * The constructor keeps the caller's list as the visible items and copies it into allItems, so the
 * filter can always rebuild from the full set. onBindViewHolder checks the row that matches
 * selectedId and attaches the row and radio click listeners. publishResults refills the visible
 * list in place and refreshes the whole view.
 */
package app.imagepicker.click;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.LocationList;
import com.bravevex.Billpayments.ElectricityBills.view.SwitchClickListener;
import com.bravevex.profilesettings.view.MyInfoFragment;

import app.click.MultiActionClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.LocationViewHolder> implements Filterable {
		/**
		 * This is the same object the caller passed in, so filtering clears and refills the
		 * caller's list too.
		 */
		public ArrayList<LocationList> items;
		public ArrayList<LocationList> allItems;
		public String selectedId;
		public MyInfoFragment fragment;

		public LocationListAdapter(ArrayList<LocationList> items, String selectedId,MyInfoFragment fragment) {
			this.items = items;
			allItems = new ArrayList<>(items);
			this.selectedId = selectedId;
			this.fragment = fragment;
		}

		@NonNull
		@Override
		public final LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View itemView = UiHelpers.inflate(parent, R.layout.locationlist_items_layout, parent, false);
			return new LocationViewHolder(itemView);
		}

		@SuppressLint("NotifyDataSetChanged")
		@Override
		public final void onBindViewHolder(@NonNull LocationViewHolder holder, int position)
		{
			final LocationList state = items.get(position);

			holder.nameText.setText(state.getStateName());
			// selectedId may hold a state name or an id. A name match checks the row; otherwise
			// the row's id is compared, so either value selects that row. A null selectedId checks
			// no row, and every state name must be non-null.
			if(state.getStateName().equals(selectedId))
				holder.radioButton.setChecked(state.getStateName().equals(selectedId));
			else
			holder.radioButton.setChecked(state.getId().equals(selectedId));

			holder.rowLayout.setOnClickListener(new SwitchClickListener(5, this, state));
			holder.radioButton.setOnClickListener(new MultiActionClickListener(9, this, state));
		}

		@Override
		public final int getItemCount() {
			return items.size();
		}

		@Override
		public final Filter getFilter() {
			return filter;
		}

		public Filter filter = new Filter() {

			@Override
			public final FilterResults performFiltering(CharSequence charSequence) {
				ArrayList<LocationList> filteredList = new ArrayList();
				// A null or empty query restores all items. A query of only spaces passes this
				// test but trims to empty, and since every name contains the empty string, it
				// keeps every item too.
				if(charSequence == null || charSequence.length() == 0) {
					filteredList.addAll(allItems);
				} else {
					// Matching is a case-insensitive substring test, so the query kar matches a
					// state named Karnataka.
					String query = charSequence.toString().toLowerCase().trim();
					Iterator<LocationList> h = allItems.iterator();

					while(h.hasNext()) {
						LocationList item = h.next();
						if(item.getStateName().toLowerCase().contains(query)) {
							filteredList.add(item);
						}
					}
				}

				FilterResults results = new FilterResults();
				results.values = filteredList;
				return results;
			}

			@Override
			public final void publishResults(CharSequence u, FilterResults filteredResults) {
				// Clears and then refills the visible list instead of replacing it, so the adapter
				// keeps the same list object.
				items.clear();
				items.addAll((Collection)filteredResults.values);
				notifyDataSetChanged();
			}
		};


		public final class LocationViewHolder extends RecyclerView.ViewHolder {
			public TextView nameText;
			public RelativeLayout rowLayout;
			public RadioButton radioButton;

			public LocationViewHolder(@NonNull View itemView) {
				super(itemView);
				nameText = itemView.findViewById(R.id.txtname);
				rowLayout = itemView.findViewById(R.id.rltmain);
				radioButton = itemView.findViewById(R.id.radioSelect);
			}
		}


	}
