/*
 * Handles a dialog button press by dismissing the dialog that delivered it, for any value of
 * which, so every button it is attached to closes that dialog.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.content.DialogInterface;

//关闭对话框
class AboutEksDismissListener implements DialogInterface.OnClickListener {

    final AboutEksFragment fragment;

    AboutEksDismissListener(AboutEksFragment aboutEksFragment) {
        fragment = aboutEksFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
