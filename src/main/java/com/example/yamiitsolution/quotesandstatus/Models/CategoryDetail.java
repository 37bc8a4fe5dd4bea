package com.example.yamiitsolution.quotesandstatus.Models;

/**
 * One category of the data file: its id, name and the image path relative to the image host.
 */
public class CategoryDetail {
    private String categoryId;
    private String categoryName;
    private String categoryImageurl;

    public CategoryDetail(String categoryId, String categoryName, String categoryImageurl) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryImageurl = categoryImageurl;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImageurl() {
        return categoryImageurl;
    }
}
