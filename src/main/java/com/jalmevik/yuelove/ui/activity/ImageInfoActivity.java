/*
 * Shows one remote image in a zoomable view: Glide downloads the URL read in init as a file, and
 * the file's path is handed to the subsampling view once it is ready.
 */
package com.jalmevik.yuelove.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jalmevik.yuelove.R;
import com.jalmevik.yuelove.base.ui.activity.BaseTopActivity;
import com.jalmevik.yuelove.constant.CstIntentKey;

import java.io.File;

/**
 * Shows one photo from the "url" extra, zoomable.
 */
public class ImageInfoActivity extends BaseTopActivity {
    /**
     * Set through ButterKnife's BindView rather than by findViewById in this class.
     */
    @BindView(R.id.imageView)
    public SubsamplingScaleImageView mSubsamplingScaleImageView;

    private String mUrl;

    @Override
    public void init(Bundle savedInstanceState) {
        mUrl = getIntent().getStringExtra(CstIntentKey.URL);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_image_info);
    }

    @Override
    public void initViews() {
        // The view decodes from a local file, so Glide downloads the image to its cache first.
        Glide.with(this).asFile().load(mUrl).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // ImageSource.uri takes the absolute path of Glide's cached file.
                mSubsamplingScaleImageView.setImage(ImageSource.uri(resource.getAbsolutePath()));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }
}
