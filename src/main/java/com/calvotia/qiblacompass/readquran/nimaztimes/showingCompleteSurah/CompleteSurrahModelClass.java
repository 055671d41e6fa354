/*
 * One verse of a surah as displayed: a 1-based counter plus its Arabic and Urdu text. The activity
 * fills it while splitting asset lines, and the adapter reads it to build each row.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.showingCompleteSurah;

public class CompleteSurrahModelClass {
    int counter;
    String arbicString;
    String urduString;

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public String getArbicString() {
        return arbicString;
    }

    public void setArbicString(String arbicString) {
        this.arbicString = arbicString;
    }

    public String getUrduString() {
        return urduString;
    }

    public void setUrduString(String urduString) {
        this.urduString = urduString;
    }
}
