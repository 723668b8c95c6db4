/*
 * On a long press, copies the pressed button's label to the system clipboard as plain text
 * labelled with the app name, then confirms with a toast.
 */
package com.soltania.synonymizer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.onyx.synonimizer.R;

class CopyLongClickListener implements View.OnLongClickListener {
    final MainActivity activity;

    CopyLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only usable on Button views; any other view fails this cast.
        Button btn = (Button) view;
        String text = btn.getText().toString();
        ClipData clip = ClipData.newPlainText(activity.getString(R.string.app_name), text);
        clipboard.setPrimaryClip(clip);
        activity.showToast(activity.getString(R.string.copy_to_buffer));
        // Returning true consumes the long press.
        return true;
    }
}
