/*
 * Holds one parsed name row: a serial number starting at 1, plus four text fields filled from the
 * parts of one data line. There is no validation, and each field stays null or 0 until its setter
 * is called.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.NamesOfALLAH;

public class nameModelClass {

    int serialNumber;
    String arbicName,englishName,urduTarjama,englishTarjama;

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getArbicName() {
        return arbicName;
    }

    public void setArbicName(String arbicName) {
        this.arbicName = arbicName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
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
