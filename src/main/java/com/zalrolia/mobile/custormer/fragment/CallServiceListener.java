/*
 * Dialog button listener for the about screen: opens the dialer with a fixed service number, then
 * closes the dialog.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

//拨打客服电话
class CallServiceListener implements DialogInterface.OnClickListener {

    final AboutEksFragment fragment;

    CallServiceListener(AboutEksFragment aboutEksFragment) {
        fragment = aboutEksFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens the dialer with the hotline shown in the dialog.
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
        // ACTION_DIAL only fills in the number; the user still starts the call.
        dialog.dismiss();
    }

}
