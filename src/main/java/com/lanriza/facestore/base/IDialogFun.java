package com.lanriza.facestore.base;

/**
 * Callback of the option dialogs of HhmUtils: receives the text of the option tapped.
 */
public abstract class IDialogFun {

    public abstract void getResult(String s);
}
