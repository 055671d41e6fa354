/*
 * Mutable holder for one surah row. ActivityAllSurahList fills it through the setters, and its
 * click handler reads getSerialNumber to choose the surah to open. The package-private fields read
 * as 0 and null until they are set.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.allSurahList;

/**
 * One surah_list.txt line: surah number, meaning (row text), transliterated and Arabic name.
 */
public class allSurahListModelClass {

    int serialNumber;
    String text, englishName, urduName;

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getUrduName() {
        return urduName;
    }

    public void setUrduName(String urduName) {
        this.urduName = urduName;
    }
}
