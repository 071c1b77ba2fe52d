/*
 * Hands this game's prize layout and title to the shared screen.
 */
package com.evsavia.lottery.Prize;

import com.evsavia.lottery.R;

public class Power_ballPrizeActivity extends PrizeActivity {

    public Power_ballPrizeActivity() {
        super(R.layout.activity_power_ball_prize, "Powerball - Prizes");
    }
}
