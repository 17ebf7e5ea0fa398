package com.lanriza.facestore.base;

/**
 * Callback of the option dialogs of HhmUtils: receives the text of the option tapped, or hears
 * that the dialog was cancelled without a choice.
 */
public abstract class IDialogFun {

    public abstract void getResult(String s);

    public void cancel() {
    }
}
