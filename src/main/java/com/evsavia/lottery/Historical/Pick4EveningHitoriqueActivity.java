/*
 * Only supplies a public no-argument constructor, which Android needs, forwarding the evening
 * title and endpoint name upward.
 */
package com.evsavia.lottery.Historical;

/**
 * Lists past Pick 4 evening draws: the midday screen with the evening title and request.
 */
public class Pick4EveningHitoriqueActivity extends Pick4MiddayHitoriqueActivity {

    public Pick4EveningHitoriqueActivity() {
        super("Pick 4 Evening - Past Results", "getAllKentucky_pick_4_evening");
    }
}
