/*
 * Keeps three number strings and a date string, which both Pick 3 list screens fill from the keys
 * n1, n2, n3 and tirage_du. Values stay unparsed, and unset fields remain null.
 */
package com.evsavia.lottery.Models;

/**
 * One Pick 3 draw, midday or evening: its numbers and draw date, as the server sends them.
 */
public class Pick3 {
    private String n1;
    private String n2;
    private String n3;
    private String tirage_du;

    public String getN1() {
        return n1;
    }

    public void setN1(String n1) {
        this.n1 = n1;
    }

    public String getN2() {
        return n2;
    }

    public void setN2(String n2) {
        this.n2 = n2;
    }

    public String getN3() {
        return n3;
    }

    public void setN3(String n3) {
        this.n3 = n3;
    }

    public String getTirage_du() {
        return tirage_du;
    }

    public void setTirage_du(String tirage_du) {
        this.tirage_du = tirage_du;
    }
}
