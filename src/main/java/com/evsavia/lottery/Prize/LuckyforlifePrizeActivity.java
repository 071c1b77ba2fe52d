/*
 * Passes this game's prize layout and title to the shared prize screen.
 */
package com.evsavia.lottery.Prize;

import com.evsavia.lottery.R;

public class LuckyforlifePrizeActivity extends PrizeActivity {

    public LuckyforlifePrizeActivity() {
        super(R.layout.activity_luckyforlife_prize, "Lucky for Life - Prizes");
    }
}
