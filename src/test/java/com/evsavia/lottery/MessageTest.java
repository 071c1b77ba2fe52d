/*
 * Checks the static Message helper without any API. Each call shows one of the four dialog kinds
 * and replaces Message.sweetAlertDialog, which the loading dialog keeps open on Back. closeDialog
 * dismisses only the latest dialog.
 */
package com.evsavia.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.evsavia.lottery.AppTestBase.assertDialog;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.evsavia.lottery.Utils.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Shows dialogs only: it needs no answers from the API.
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void showsEachKindAndClosesOnlyTheLast() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Message.showSuccessDialog("saved", activity);
        // A reference is kept because each later call replaces the static field.
        SweetAlertDialog first = Message.sweetAlertDialog;
        assertDialog(SweetAlertDialog.SUCCESS_TYPE, "saved");
        Message.showWarningDialog("careful", activity);
        assertDialog(SweetAlertDialog.WARNING_TYPE, "careful");
        Message.showErrorDialog("failed", activity);
        assertDialog(SweetAlertDialog.ERROR_TYPE, "failed");
        Message.showLoadingDialog("wait", activity);
        assertDialog(SweetAlertDialog.PROGRESS_TYPE, "wait");
        assertEquals("Loading", Message.sweetAlertDialog.getTitleText());
        // The progress dialog is expected to ignore Back.
        Message.sweetAlertDialog.onBackPressed();
        assertTrue(Message.sweetAlertDialog.isShowing());

        Message.closeDialog();
        assertFalse(Message.sweetAlertDialog.isShowing());
        // Showing a new dialog leaves earlier ones open; closeDialog reaches only the one held in
        // the field.
        assertTrue(first.isShowing());
    }
}
