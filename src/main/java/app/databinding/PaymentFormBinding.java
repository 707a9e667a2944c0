/*
 * Holds 35 view references from one of two form layouts. Each constructor takes 36 parameters, the
 * root included. Fields that hold the same kind of view in both layouts keep their concrete type.
 * The rest are typed View, ViewGroup or TextView so that either layout fits, and the comments on
 * those fields give the concrete type each constructor supplies. No field records which
 * constructor built the object, so code that casts a general field must know which layout it came
 * from.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.bravevex.utils.CustomEdittext;
import com.bravevex.utils.CustomTextView;

public final class PaymentFormBinding {

    public final ImageView firstImage;

    public final CustomTextView firstText;

    /**
     * A RelativeLayout from the first constructor, an AppCompatCheckBox from the second.
     */
    public final View firstView;

    /**
     * A RelativeLayout in the first layout, a MaterialCardView in the second.
     */
    public final ViewGroup firstGroup;

    /**
     * A ProgressBar in the first layout, a MaterialCardView in the second.
     */
    public final View secondView;

    /**
     * An ImageView in the first layout, a MaterialCardView in the second.
     */
    public final View thirdView;

    /**
     * A CustomTextView in the first layout, a MaterialCardView in the second.
     */
    public final View fourthView;

    /**
     * A RelativeLayout in the first layout, a plain View in the second.
     */
    public final View fifthView;

    /**
     * A LinearLayout in the first layout, a CustomEdittext in the second.
     */
    public final View sixthView;

    /**
     * Both TextView fields hold CustomTextViews in the first layout and editable CustomEdittexts
     * in the second.
     */
    public final TextView firstTextField;

    public final TextView secondTextField;

    /**
     * An ImageView in the first layout, a FrameLayout in the second.
     */
    public final View seventhView;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final LinearLayout thirdLayout;

    public final RelativeLayout firstContainer;

    public final RelativeLayout secondContainer;

    public final RecyclerView recyclerView;

    /**
     * A RelativeLayout in the first layout, a RecyclerView in the second.
     */
    public final ViewGroup secondGroup;

    /**
     * A LinearLayout in the first layout, a RecyclerView in the second.
     */
    public final ViewGroup thirdGroup;

    public final CustomTextView secondText;

    public final CustomTextView thirdText;

    public final CustomTextView fourthText;

    public final CustomTextView fifthText;

    public final CustomTextView sixthText;

    public final CustomTextView seventhText;

    public final CustomTextView eighthText;

    public final CustomTextView ninthText;

    public final CustomTextView tenthText;

    public final CustomTextView eleventhText;

    public final CustomTextView twelfthText;

    public final CustomTextView thirteenthText;

    public final CustomTextView fourteenthText;

	/**
	 * Parameters follow the first layout's order, not the field order; for example, secondView
	 * arrives nineteenth, as a ProgressBar. Many parameters share the type CustomTextView, so
	 * swapping two of them still compiles but binds the wrong views.
	 */
	public PaymentFormBinding(RelativeLayout root, CustomTextView firstText, RelativeLayout firstContainer, CustomTextView secondText, CustomTextView thirdText, ImageView firstImage, CustomTextView fourthText, ImageView secondImage, CustomTextView fifthText, RelativeLayout secondContainer, CustomTextView sixthText, CustomTextView seventhText, RelativeLayout firstView, ImageView thirdImage, RecyclerView recyclerView, CustomTextView eighthText, CustomTextView ninthText, RelativeLayout firstGroup, ProgressBar secondView, ImageView thirdView,
							  CustomTextView tenthText, CustomTextView eleventhText, CustomTextView twelfthText, LinearLayout firstLayout, LinearLayout secondLayout, CustomTextView thirteenthText, CustomTextView fourteenthText, LinearLayout thirdLayout, CustomTextView fourthView, RelativeLayout fifthView, LinearLayout sixthView, CustomTextView firstTextField, CustomTextView secondTextField, ImageView seventhView, RelativeLayout secondGroup, LinearLayout thirdGroup) {
		this.firstText = firstText;
		this.firstContainer = firstContainer;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.firstImage = firstImage;
		this.fourthText = fourthText;
		this.secondImage = secondImage;
		this.fifthText = fifthText;
		this.secondContainer = secondContainer;
		this.sixthText = sixthText;
		this.seventhText = seventhText;
		this.firstView = firstView;
		this.thirdImage = thirdImage;
		this.recyclerView = recyclerView;
		this.eighthText = eighthText;
		this.ninthText = ninthText;
		this.firstGroup = firstGroup;
		this.secondView = secondView;
		this.thirdView = thirdView;
		this.tenthText = tenthText;
		this.eleventhText = eleventhText;
		this.twelfthText = twelfthText;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.thirteenthText = thirteenthText;
		this.fourteenthText = fourteenthText;
		this.thirdLayout = thirdLayout;
		this.fourthView = fourthView;
		this.fifthView = fifthView;
		this.sixthView = sixthView;
		this.firstTextField = firstTextField;
		this.secondTextField = secondTextField;
		this.seventhView = seventhView;
		this.secondGroup = secondGroup;
		this.thirdGroup = thirdGroup;
	}

	/**
	 * Parameters here follow the field declaration order, unlike the first constructor, so
	 * arguments cannot be moved between the two positionally; for example, secondView arrives
	 * sixth, as a MaterialCardView.
	 */
	public PaymentFormBinding(RelativeLayout root, ImageView firstImage, CustomTextView firstText, AppCompatCheckBox firstView, MaterialCardView firstGroup, MaterialCardView secondView, MaterialCardView thirdView, MaterialCardView fourthView, View fifthView, CustomEdittext sixthView,
							  CustomEdittext firstTextField, CustomEdittext secondTextField, FrameLayout seventhView, ImageView secondImage, ImageView thirdImage, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, RelativeLayout firstContainer, RelativeLayout secondContainer, RecyclerView recyclerView,
							  RecyclerView secondGroup, RecyclerView thirdGroup, CustomTextView secondText, CustomTextView thirdText, CustomTextView fourthText, CustomTextView fifthText, CustomTextView sixthText, CustomTextView seventhText, CustomTextView eighthText, CustomTextView ninthText, CustomTextView tenthText,
							  CustomTextView eleventhText, CustomTextView twelfthText, CustomTextView thirteenthText, CustomTextView fourteenthText) {
		this.firstImage = firstImage;
		this.firstText = firstText;
		this.firstView = firstView;
		this.firstGroup = firstGroup;
		this.secondView = secondView;
		this.thirdView = thirdView;
		this.fourthView = fourthView;
		this.fifthView = fifthView;
		this.sixthView = sixthView;
		this.firstTextField = firstTextField;
		this.secondTextField = secondTextField;
		this.seventhView = seventhView;
		this.secondImage = secondImage;
		this.thirdImage = thirdImage;
		this.firstLayout = firstLayout;
		this.secondLayout = secondLayout;
		this.thirdLayout = thirdLayout;
		this.firstContainer = firstContainer;
		this.secondContainer = secondContainer;
		this.recyclerView = recyclerView;
		this.secondGroup = secondGroup;
		this.thirdGroup = thirdGroup;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.fifthText = fifthText;
		this.sixthText = sixthText;
		this.seventhText = seventhText;
		this.eighthText = eighthText;
		this.ninthText = ninthText;
		this.tenthText = tenthText;
		this.eleventhText = eleventhText;
		this.twelfthText = twelfthText;
		this.thirteenthText = thirteenthText;
		this.fourteenthText = fourteenthText;
	}
}
