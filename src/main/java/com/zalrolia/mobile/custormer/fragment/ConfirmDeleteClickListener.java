/*
 * Handles the confirm button of the delete-address dialog. It asks the fragment to delete the
 * selected address and only then closes the dialog.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.content.DialogInterface;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    final CommonAddressFragment fragment;

    ConfirmDeleteClickListener(CommonAddressFragment commonAddressFragment) {
        this.fragment = commonAddressFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.deleteSelectedAddress();
        dialog.dismiss();
    }
}
