/*
 * Holds five number strings and a date string, each set and read back through its own setter and
 * getter. Nothing is parsed, validated or ordered, so values stay exactly as given, and fields
 * never set remain null.
 */
package com.evsavia.lottery.Models;

/**
 * One Cash Ball 225 draw: its numbers and draw date, as the server sends them.
 */
public class Cash {
    private String n1;
    private String n2;
    private String n3;
    private String n4;
    private String n5;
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

    public String getN4() {
        return n4;
    }

    public void setN4(String n4) {
        this.n4 = n4;
    }

    public String getN5() {
        return n5;
    }

    public void setN5(String n5) {
        this.n5 = n5;
    }

    public String getTirage_du() {
        return tirage_du;
    }

    public void setTirage_du(String tirage_du) {
        this.tirage_du = tirage_du;
    }
}
