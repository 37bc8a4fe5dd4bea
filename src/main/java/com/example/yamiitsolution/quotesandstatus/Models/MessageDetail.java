/*
 * Holds one quote's text as MessageActivity hands it to the list adapter. The text cannot change
 * after construction, because there is no setter.
 */
package com.example.yamiitsolution.quotesandstatus.Models;

/**
 * One quote of a category.
 */
public class MessageDetail {
    private String message;

    public MessageDetail(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
