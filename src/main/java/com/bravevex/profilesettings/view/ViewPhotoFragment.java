/*
 * Full-size photo screen: the profile model comes from the arguments in onCreate, and
 * onViewCreated loads its original photo with Glide into the image view and wires the back button
 * to pop the back stack.
 */
package com.bravevex.profilesettings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.yesbank.yespaynext.R;
import com.bravevex.MainNavFragment;
import com.bravevex.profilesettings.model.ProfileSettingModel;

public class ViewPhotoFragment extends MainNavFragment {

    public ImageView backButton, photoView;
    public ProfileSettingModel profileModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_viewphoto, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read once in onCreate, so the model survives view recreation without re-reading the
            // arguments.
            profileModel = (ProfileSettingModel) getArguments().getSerializable("ProfileSettingModel");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backButton = view.findViewById(R.id.back__btn);
        photoView = (ImageView) view.findViewById(R.id.view_image);
        // Skipped when the model or its photo is null, leaving the layout's default image;
        // placeholder and error both fall back to ic_profile.
        if (profileModel != null && profileModel.getOriginalPhoto() != null) {
            Glide.with(getActivity())
                    .load(profileModel.getOriginalPhoto())
                    .placeholder(R.drawable.ic_profile)
                    .error(R.drawable.ic_profile)
                    .into(photoView);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Popping returns to whichever screen opened this one.
                NavHostFragment.Companion.findNavController(ViewPhotoFragment.this).popBackStack();
            }
        });
    }
}
