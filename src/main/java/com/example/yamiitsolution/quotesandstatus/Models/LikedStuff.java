package com.example.yamiitsolution.quotesandstatus.Models;

/**
 * One row of the liked quotes table: its id and the quote text.
 */
public class LikedStuff {
    private String ID;
    private String textData;

    public LikedStuff(String ID, String textData) {
        this.ID = ID;
        this.textData = textData;
    }

    public String getID() {
        return ID;
    }

    public String getTextData() {
        return textData;
    }
}
