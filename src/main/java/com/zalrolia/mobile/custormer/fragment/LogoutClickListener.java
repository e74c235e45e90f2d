/*
 * Handles the confirm action of the logout dialog. It writes login_status false to the fragment's
 * preferences, hides the logout button and resets the host's menu when the host is a MainActivity.
 * It then shows a success toast and closes the dialog.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.zalrolia.mobile.custormer.MainActivity;
import com.zalrolia.mobile.custormer.utils.ToastUtils;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final AboutEksFragment fragment;

    LogoutClickListener(AboutEksFragment aboutEksFragment) {
        this.fragment = aboutEksFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.sharedPrefsEditor = this.fragment.sharedPrefs.edit();
        this.fragment.sharedPrefsEditor.putBoolean("login_status", false);
        // commit writes synchronously, so the logged-out flag is stored before the UI changes
        // below.
        this.fragment.sharedPrefsEditor.commit();
        this.fragment.logoutButton.setVisibility(View.GONE);
        if (this.fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) this.fragment.getActivity()).resetMenu();
        }
        ToastUtils.show(this.fragment.context, "退出成功", Toast.LENGTH_SHORT);
        dialog.dismiss();
    }
}
