/*
 * Plain data holder for one dua entry, with every value kept as a String, so surah and ayah
 * numbers stay text and nothing is parsed or checked.
 */
package com.calvotia.qiblacompass.readquran.nimaztimes.rabbanaDuas;

/**
 * The class and its fields are package-private, so only code in this package can use it, and that
 * code can also set the fields directly without going through the setters.
 */
class RabbanaDuaModelClass {
    String serialNum;
    String surahNum;
    String ayahNum;
    String surahName;
    String arbicName;
    String englishText;
    String arbicText;
    /**
     * Kept apart from arbicText, so the same dua can carry a Roman Urdu rendering as well as the
     * English and Arabic text.
     */
    String romanUrdu;




    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }


    public String getSurahNum() {
        return surahNum;
    }

    public void setSurahNum(String surahNum) {
        this.surahNum = surahNum;
    }


    public String getAyahNum() {
        return ayahNum;
    }

    public void setAyahNum(String ayahNum) {
        this.ayahNum = ayahNum;
    }


    public String getArbicName() {
        return arbicName;
    }

    public void setArbicName(String arbicName) {
        this.arbicName = arbicName;
    }


    public String getEnglishText() {
        return englishText;
    }

    public void setEnglishText(String englishText) {
        this.englishText = englishText;
    }


    public String getArbicText() {
        return arbicText;
    }

    public void setArbicText(String arbicText) {
        this.arbicText = arbicText;
    }

    public String getRomanUrdu() {
        return romanUrdu;
    }

    public void setRomanUrdu(String romanUrdu) {
        this.romanUrdu = romanUrdu;
    }

}
