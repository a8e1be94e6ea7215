/*
 * Holds one fixed entry of an int id, an int icon and a name; the constructor sets all three, and
 * no setter changes them afterwards.
 */
package cn.ralvotra.android.bean;

public class MyHomeBean {
    private int id;
    private int icon;
    private String name;

    public MyHomeBean(int id, int icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
