/*
 * Starts the dialer with the number filled in. ACTION_DIAL only opens the dialer; it does not
 * place the call.
 */
package com.yht.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UiUtils {

    private UiUtils() {
    }

    /**
     * Opens the dialer with the number.
     */
    public static void emitCalling(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
