package com.zalravik.extratvbox.model;

/**
 * A playlist group: its Base64 id and its title.
 */
public class M3UCategoriesModel {
    /**
     * Compared as text. A decoded id will not match the stored Base64 form.
     */
    private String categoryId;
    private String categoryName;

    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
}
