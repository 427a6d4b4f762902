/*
 * Inflates the dialog_loading layout through data binding and hands its root to the AppDialog
 * base, styled with the Dialog theme.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.binding.LoadingDialogBinding;
import com.prirara.tribe.android.util.dialog.AppDialog;

/**
 * A spinning progress indicator shown while a request runs.
 */
public class LoadingDialog extends AppDialog {

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog);
        // With no parent and attachToRoot false the root comes back unattached, ready for
        // setDialogView to place.
        LoadingDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_loading, null, false);
        setDialogView(binding.getRoot());
    }
}
