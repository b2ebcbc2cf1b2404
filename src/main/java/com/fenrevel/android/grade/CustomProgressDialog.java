package com.fenrevel.android.grade;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinner each screen shows while its request is out; the screens dismiss it when the answer
 * comes.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context, String message) {
        super(context);
        // The message is fixed here; showing and dismissing are left to each screen.
        setMessage(message);
    }
}
