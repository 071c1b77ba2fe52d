/*
 * Passes this game's prize layout and title to the shared prize screen.
 */
package com.evsavia.lottery.Prize;

import com.evsavia.lottery.R;

public class Mega_millionsPrizeActivity extends PrizeActivity {

    public Mega_millionsPrizeActivity() {
        super(R.layout.activity_mega_millions_prize, "Mega Millions - Prizes");
    }
}
