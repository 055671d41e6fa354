/*
 * Mutable holder for one kalma entry: a serial number, two names, two texts and two translations.
 * Each field has a plain getter and setter with no checks, so any value, including null, is
 * accepted and returned unchanged.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.Kalmaas;

public class kalmaModelClass {
    /**
     * Fields are package-private, so classes in this package can read and write them without the
     * accessors. Each one stays null until it is assigned.
     */
    String serialNumber;
    String englishName;
    String arbicName;
    String arbicText;
    String englishText;
    String urduTarjama;
    String englishTarjama;


    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getArbicName() {
        return arbicName;
    }

    public void setArbicName(String arbicName) {
        this.arbicName = arbicName;
    }

    public String getArbicText() {
        return arbicText;
    }

    public void setArbicText(String arbicText) {
        this.arbicText = arbicText;
    }

    public String getEnglishText() {
        return englishText;
    }

    public void setEnglishText(String englishText) {
        this.englishText = englishText;
    }

    public String getUrduTarjama() {
        return urduTarjama;
    }

    public void setUrduTarjama(String urduTarjama) {
        this.urduTarjama = urduTarjama;
    }

    public String getEnglishTarjama() {
        return englishTarjama;
    }

    public void setEnglishTarjama(String englishTarjama) {
        this.englishTarjama = englishTarjama;
    }
}
