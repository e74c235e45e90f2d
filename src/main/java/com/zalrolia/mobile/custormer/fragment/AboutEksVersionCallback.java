/*
 * Reacts to a version check result by showing a short toast that the app is already the latest
 * version, using the fragment's context.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.widget.Toast;

import com.zalrolia.mobile.custormer.utils.ToastUtils;
import com.zalrolia.mobile.custormer.utils.VersionCallback;

class AboutEksVersionCallback implements VersionCallback {

    final AboutEksFragment fragment;

    AboutEksVersionCallback(AboutEksFragment aboutEksFragment) {
        fragment = aboutEksFragment;
    }

    @Override
    public void onResult(String url) {
        // The message is the same for every call and does not depend on the url passed in.
        ToastUtils.show(fragment.context, "当前已是最新版本", Toast.LENGTH_SHORT);
    }

}
