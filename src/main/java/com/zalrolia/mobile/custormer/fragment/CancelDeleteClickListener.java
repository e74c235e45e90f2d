/*
 * Handles the cancel button of the delete-address dialog. It sets the fragment's selectedIndex
 * back to -1, so no row stays chosen for deletion, then closes the dialog.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.content.DialogInterface;

class CancelDeleteClickListener implements DialogInterface.OnClickListener {
    final CommonAddressFragment fragment;

    CancelDeleteClickListener(CommonAddressFragment commonAddressFragment) {
        this.fragment = commonAddressFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.selectedIndex = -1;
        dialog.dismiss();
    }
}
