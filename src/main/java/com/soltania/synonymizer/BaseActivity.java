/*
 * Base class for the app's activities, holding a main-thread Handler for posted work plus helpers
 * for one progress dialog, the soft keyboard, toasts, confirm dialogs and random colours. onPause
 * removes every pending post from the handler, so runnables queued by listeners never run after
 * the activity pauses. The input method service is fetched in onCreate, so the keyboard helpers
 * work only after that.
 */
package com.soltania.synonymizer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.onyx.synonimizer.R;

import java.util.Random;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Built together with the activity on the main thread, so runnables posted here from
     * worker-thread callbacks run on the UI thread.
     */
    protected Handler handler = new Handler();

    private Dialog progressDialog;
    private InputMethodManager inputMethodManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    protected int randomColor() {
        Random rnd = new Random();
        // An alpha of 100 out of 255 makes each colour about 39% opaque, and the three channels
        // are drawn independently from 0 to 255.
        return Color.argb(100, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }

    protected void showError(Exception e) {
        e.printStackTrace();
        showToast(e.getMessage());
    }

    /**
     * Shows nothing when confirmListener is null; otherwise the positive button runs the given
     * listener.
     */
    protected void showDialog(String text, DialogInterface.OnClickListener confirmListener) {
        if (confirmListener != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(text);
            builder.setPositiveButton(android.R.string.yes, confirmListener);
            builder.create();
            builder.show();
        }
    }

    protected void showToast(String text) {
        Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
        // The toast is placed at the top of the screen, pushed down by the toast_offset dimension.
        toast.setGravity(Gravity.TOP, 0, (int) getResources().getDimension(R.dimen.toast_offset));
        toast.show();
    }

    protected void showKeyboard(EditText editText) {
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void hideKeyboard(EditText editText) {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Only one progress dialog exists at a time: a call made while one is showing is ignored, and
     * its message is not replaced.
     */
    protected void showProgress(String waitString) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, "", waitString);
        }
    }

    protected void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the reference is what lets the next showProgress create a new dialog.
            progressDialog = null;
        }
    }
}
