/*
 * Pairs an int id with a text string, both set only by the constructor because the class has no
 * setters.
 */
package cn.ralvotra.android.bean;

public class SelectMoreItemBean {
    private int id;
    private String text;

    public SelectMoreItemBean(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
