/*
 * A mutable holder with one int per sortable column: value, changePercent, netChange, day, week,
 * montth and firsYear. Each field is read and written only through its own getter and setter pair.
 */
package com.torlelor.alsharq.models;

/**
 * The sort arrow drawable id shown for each sortable column.
 */
public class SortDrawbleModel {
    /**
     * These are primitive ints, so a new instance holds 0 in every field until a setter runs, and
     * 0 is not a valid Android resource id.
     */
    private int value;
    private int changePercent;
    private int netChange;
    private int day;
    private int week;
    /**
     * The field spelling carries into the accessor names getMontth, setMontth, getFirsYear and
     * setFirsYear.
     */
    private int montth;
    private int firsYear;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(int changePercent) {
        this.changePercent = changePercent;
    }

    public int getNetChange() {
        return netChange;
    }

    public void setNetChange(int netChange) {
        this.netChange = netChange;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getMontth() {
        return montth;
    }

    public void setMontth(int montth) {
        this.montth = montth;
    }

    public int getFirsYear() {
        return firsYear;
    }

    public void setFirsYear(int firsYear) {
        this.firsYear = firsYear;
    }
}
