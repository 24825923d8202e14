/*
 * Builds and shows two-button alert dialogs through one shared factory instance. Each dialog is
 * shown before its buttons are set up. Then each button's click listener is replaced, so a click
 * reaches the caller's listener or, if none was given, only dismisses the dialog.
 */
package com.yht.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * 通用对话框
 */
public final class MyDialogFactory {

    private static final MyDialogFactory INSTANCE = new MyDialogFactory();

    private MyDialogFactory() {
    }

    public static MyDialogFactory getDialogFactory() {
        return INSTANCE;
    }

    public Dialog showCommonDialog(Context context, String message, String cancelText, String confirmText,
                                   View.OnClickListener cancelListener, View.OnClickListener confirmListener,
                                   int cancelColorResId, int confirmColorResId) {
        // Same dialog with no title, because a null title is passed to the builder.
        return showCommonDialog(context, null, message, cancelText, confirmText, cancelListener, confirmListener,
                cancelColorResId, confirmColorResId);
    }

    /**
     * Shows a dialog with the two buttons. A null listener dismisses the dialog; a colour id of 0
     * keeps the button's own colour.
     */
    public Dialog showCommonDialog(Context context, String title, String message, String cancelText,
                                   String confirmText, View.OnClickListener cancelListener,
                                   View.OnClickListener confirmListener, int cancelColorResId,
                                   int confirmColorResId) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(cancelText, null).setPositiveButton(confirmText, null).create();
        // An AlertDialog's buttons exist only after show, so calling getButton before this line
        // would return null.
        dialog.show();
        setUpButton(dialog, dialog.getButton(AlertDialog.BUTTON_NEGATIVE), cancelListener, cancelColorResId);
        setUpButton(dialog, dialog.getButton(AlertDialog.BUTTON_POSITIVE), confirmListener, confirmColorResId);
        return dialog;
    }

    private static void setUpButton(final Dialog dialog, Button button, View.OnClickListener listener, int colorResId) {
        if (colorResId != 0) {
            // A colour id of 0 marks "no change" because 0 is never a valid resource id.
            button.setTextColor(button.getResources().getColor(colorResId));
        }
        // Setting the listener on the button itself replaces the dialog's own dismissing handler,
        // so a caller's listener must dismiss the dialog itself if the dialog should close.
        button.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
