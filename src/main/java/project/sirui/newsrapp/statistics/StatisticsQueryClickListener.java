/*
 * Turns a click into a call on StatisticsQueryActivity. The constructor captures the activity and
 * twelve views, and onClick forwards them to _lambda$null$9$StatisticsQueryActivity, in
 * constructor order, with the clicked view last.
 */
package project.sirui.newsrapp.statistics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

public final /* synthetic */ class StatisticsQueryClickListener implements View.OnClickListener {
    /**
     * Activity receiving each forwarded click; arg$2 to arg$13 hold one TextView, seven
     * RadioButtons, one LinearLayout and three TextViews, in that order.
     */
    private final StatisticsQueryActivity arg$1;
    private final TextView arg$2;
    private final RadioButton arg$3;
    private final RadioButton arg$4;
    private final RadioButton arg$5;
    private final RadioButton arg$6;
    private final RadioButton arg$7;
    private final RadioButton arg$8;
    private final RadioButton arg$9;
    private final LinearLayout arg$10;
    private final TextView arg$11;
    private final TextView arg$12;
    private final TextView arg$13;

    /**
     * Only stores the references; swapping two arguments of the same type would still compile but
     * hand the activity the wrong views.
     */
    public StatisticsQueryClickListener(StatisticsQueryActivity statisticsQueryActivity, TextView textView, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5, RadioButton radioButton6, RadioButton radioButton7, LinearLayout linearLayout, TextView textView2, TextView textView3, TextView textView4) {
        this.arg$1 = statisticsQueryActivity;
        this.arg$2 = textView;
        this.arg$3 = radioButton;
        this.arg$4 = radioButton2;
        this.arg$5 = radioButton3;
        this.arg$6 = radioButton4;
        this.arg$7 = radioButton5;
        this.arg$8 = radioButton6;
        this.arg$9 = radioButton7;
        this.arg$10 = linearLayout;
        this.arg$11 = textView2;
        this.arg$12 = textView3;
        this.arg$13 = textView4;
    }

    @Override
    public final void onClick(View view) {
        // Forwards synchronously on the thread that delivered the click; the listener keeps no
        // state between clicks.
        this.arg$1._lambda$null$9$StatisticsQueryActivity(this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, this.arg$7, this.arg$8, this.arg$9, this.arg$10, this.arg$11, this.arg$12, this.arg$13, view);
    }
}
