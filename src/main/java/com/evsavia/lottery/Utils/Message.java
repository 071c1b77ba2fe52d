/*
 * Shows SweetAlert dialogs of four kinds (success, warning, error, progress), each built fresh
 * with a fixed title and the given message and shown at once. Only the latest dialog is kept in
 * one static field, so closeDialog dismisses just that one; an earlier dialog replaced by a later
 * call stays open.
 */
package com.evsavia.lottery.Utils;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class Message {

    public static SweetAlertDialog sweetAlertDialog;

    public static void showSuccessDialog(String message, Context ctx){
        sweetAlertDialog = new SweetAlertDialog(ctx, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("Information");
        sweetAlertDialog.setContentText(message);
        sweetAlertDialog.show();
    }

    public static void showWarningDialog(String message, Context ctx){
        sweetAlertDialog = new SweetAlertDialog(ctx, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("Attention");
        sweetAlertDialog.setContentText(message);
        sweetAlertDialog.show();
    }

    public static void showErrorDialog(String message, Context ctx){
        sweetAlertDialog = new SweetAlertDialog(ctx, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText("Error");
        sweetAlertDialog.setContentText(message);
        sweetAlertDialog.show();
    }
    public static void showLoadingDialog(String message, Context ctx){
        sweetAlertDialog = new SweetAlertDialog(ctx, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText("Loading");
        sweetAlertDialog.setContentText(message);
        // Back presses and outside taps can't cancel this progress dialog, so it stays until
        // closeDialog dismisses it.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
    }
    public static void closeDialog(){
        // Does nothing if no dialog was ever shown or the latest is already closed.
        if(sweetAlertDialog != null && sweetAlertDialog.isShowing()){
            sweetAlertDialog.dismiss();
        }
    }

}
