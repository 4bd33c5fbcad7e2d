package com.lanririo.costomer.weight.city;

/**
 * One row of a pinyin-indexed list (a city or a car brand) and the letter it is filed under.
 */
public class SortModel {
    private String name;
    private String image;
    private String codeId;
    private int id;
    /**
     * "A" to "Z" or "#": PinyinComparator and SideBar compare these exact strings, and SortAdapter
     * reads the first char.
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
