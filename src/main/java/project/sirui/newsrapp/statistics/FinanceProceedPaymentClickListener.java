/*
 * Turns a click into a call on FinanceProceedPaymentActivity. The constructor captures the
 * activity and fourteen views, and onClick passes all of them to the activity's
 * _lambda$null$9$FinanceProceedPaymentActivity, in constructor order, with the clicked view added
 * last.
 */
package project.sirui.newsrapp.statistics;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final /* synthetic */ class FinanceProceedPaymentClickListener implements View.OnClickListener {
    /**
     * Activity that receives each click; the remaining arg$ fields are the views handed back to it
     * unchanged, in the order they were captured.
     */
    private final FinanceProceedPaymentActivity arg$1;
    private final TextView arg$2;
    private final TextView arg$3;
    private final TextView arg$4;
    private final LinearLayout arg$5;
    private final LinearLayout arg$6;
    private final RelativeLayout arg$7;
    private final LinearLayout arg$8;
    private final CheckBox arg$9;
    private final RadioButton arg$10;
    private final RadioButton arg$11;
    private final RadioButton arg$12;
    private final RadioButton arg$13;
    private final RadioButton arg$14;
    private final TextView arg$15;

    /**
     * Only stores references and reads none of the views. Argument order must match the parameter
     * order of the target method, because two arguments of the same type could be swapped without
     * any compile error.
     */
    public FinanceProceedPaymentClickListener(FinanceProceedPaymentActivity financeProceedPaymentActivity, TextView textView, TextView textView2, TextView textView3, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout, LinearLayout linearLayout3, CheckBox checkBox, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5, TextView textView4) {
        this.arg$1 = financeProceedPaymentActivity;
        this.arg$2 = textView;
        this.arg$3 = textView2;
        this.arg$4 = textView3;
        this.arg$5 = linearLayout;
        this.arg$6 = linearLayout2;
        this.arg$7 = relativeLayout;
        this.arg$8 = linearLayout3;
        this.arg$9 = checkBox;
        this.arg$10 = radioButton;
        this.arg$11 = radioButton2;
        this.arg$12 = radioButton3;
        this.arg$13 = radioButton4;
        this.arg$14 = radioButton5;
        this.arg$15 = textView4;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is appended after the fourteen captured views; nothing happens here
        // beyond forwarding the call.
        this.arg$1._lambda$null$9$FinanceProceedPaymentActivity(this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, this.arg$14, this.arg$15, view);
    }
}
