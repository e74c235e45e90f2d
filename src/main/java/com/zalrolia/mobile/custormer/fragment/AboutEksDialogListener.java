/*
 * Closes the dialog on any button press; the fragment reference it keeps is never read here.
 */
package com.zalrolia.mobile.custormer.fragment;

import android.content.DialogInterface;

class AboutEksDialogListener implements DialogInterface.OnClickListener {
	
	final AboutEksFragment outer;
	
	AboutEksDialogListener(AboutEksFragment outerParam) {
		outer = outerParam;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
