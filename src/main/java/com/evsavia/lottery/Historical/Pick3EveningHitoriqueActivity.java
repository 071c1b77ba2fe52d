/*
 * Only supplies a public no-argument constructor, which Android needs, forwarding the evening
 * title and endpoint name upward.
 */
package com.evsavia.lottery.Historical;

/**
 * Lists past Pick 3 evening draws: the midday screen with the evening title and request.
 */
public class Pick3EveningHitoriqueActivity extends Pick3MiddayHitoriqueActivity {

    public Pick3EveningHitoriqueActivity() {
        super("Pick 3 Evening - Past Results", "getAllKentucky_pick_3_evening");
    }
}
