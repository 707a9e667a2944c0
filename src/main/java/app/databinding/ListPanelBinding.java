/*
 * Gives typed access to the views of a panel built around a RecyclerView, with an icon, a label, a
 * text view and container layouts. Two constructors fill the same fields from different layouts.
 * firstView, secondView and thirdView are therefore typed View and textField is typed TextView, so
 * that both layouts fit.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.utils.CustomEdittext;
import com.bravevex.utils.CustomTextView;

public final class ListPanelBinding {

    public final ImageView icon;

    public final RelativeLayout container;

    public final View secondView;

    public final View thirdView;

    public final RecyclerView recyclerView;

    public final TextView textField;

    public final View firstView;

    public final CustomTextView label;

	public final LinearLayout contentLayout;

	/**
	 * Here firstView, thirdView and textField are CustomTextViews, and secondView is a
	 * LinearLayout.
	 */
	public ListPanelBinding(RelativeLayout root, ImageView icon, CustomTextView label, CustomTextView firstView, RelativeLayout container, LinearLayout contentLayout,
							 LinearLayout secondView, RecyclerView recyclerView, CustomTextView thirdView, CustomTextView textField) {
		this.icon = icon;
		this.label = label;
		this.firstView = firstView;
		this.container = container;
		this.contentLayout = contentLayout;
		this.secondView = secondView;
		this.recyclerView = recyclerView;
		this.thirdView = thirdView;
		this.textField = textField;
	}

	/**
	 * Here secondView and thirdView are ImageViews, firstView is a RelativeLayout and textField is
	 * a CustomEdittext; nothing records which constructor ran, so code that casts these must know
	 * the source layout.
	 */
	public ListPanelBinding(RelativeLayout root, ImageView icon, RelativeLayout container, ImageView secondView, ImageView thirdView, RecyclerView recyclerView,
							 CustomEdittext textField, RelativeLayout firstView, CustomTextView label, LinearLayout contentLayout) {
		this.icon = icon;
		this.container = container;
		this.secondView = secondView;
		this.thirdView = thirdView;
		this.recyclerView = recyclerView;
		this.textField = textField;
		this.firstView = firstView;
		this.label = label;
		this.contentLayout = contentLayout;
	}
}
