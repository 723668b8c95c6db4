/*
 * Tests what launching and the menu do. They cover the initial screen in standard mode, the About
 * dialog and Exit, which must drop the loaded copy, finish the activity and call System.exit. They
 * also cover an APK whose resource path is empty, which shows a prompt and finishes once it is
 * confirmed.
 */
package com.soltania.synonymizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.onyx.synonimizer.R;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LaunchTest extends AppTestBase {

    @Test
    public void launchShowsTheSearchScreen() {
        launch(false);
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_USE_LOGO) != 0);
        assertEquals(activity.getString(R.string.mode_standart), modeText());
        assertEquals(View.VISIBLE, view(R.id.enter).getVisibility());
        // The box starts checked, so a first search uses a FIRST mode and returns one group.
        assertTrue(((CheckBox) view(R.id.checkBox)).isChecked());
        assertEquals(View.VISIBLE, view(R.id.start).getVisibility());
        // Cancel is INVISIBLE rather than GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, view(R.id.cancel).getVisibility());
    }

    @Test
    public void aboutOpensAndCloseShutsIt() {
        launch(false);
        shadowOf(activity).clickMenuItem(R.id.about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals(activity.getString(R.string.about_text),
                ((TextView) about.findViewById(R.id.onyx_link)).getText().toString());
        press(about, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(about.isShowing());
    }

    @Test
    public void exitDropsTheLoadedCopyFinishesAndEndsTheProcess() {
        launch(true);
        SecurityManager before = System.getSecurityManager();
        // A temporary security manager turns System.exit into an exception the test can catch. The
        // empty checkPermission lets the test install it and later restore the previous one.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            shadowOf(activity).clickMenuItem(R.id.exit);
            fail("the process did not end");
        } catch (SecurityException expected) {
            // The message carries the status, so this proves exit was called with 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally so a failing assertion cannot leave exit blocked for later
            // tests.
            System.setSecurityManager(before);
        }
        assertTrue(activity.isFinishing());
        // Checked after exit was blocked, so the copy must be dropped before System.exit is
        // reached.
        assertFalse(copyLoaded());
    }

    /** An APK whose path Android does not give. */
    public static class NoPackagePathActivity extends MainActivity {
        @Override
        public String getPackageResourcePath() {
            return "";
        }
    }

    @Test
    public void noPackagePathPromptsThenFinishes() {
        // Built without the launcher intent; only the empty path matters here.
        activity = Robolectric.buildActivity(NoPackagePathActivity.class).setup().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dict_nod_find), shadowOf(prompt).getMessage().toString());
        // The activity waits for the prompt's answer before finishing.
        assertFalse(activity.isFinishing());
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}
