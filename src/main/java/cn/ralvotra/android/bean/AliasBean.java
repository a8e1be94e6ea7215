/*
 * Object id and alias pair, with a no-argument constructor and setters as well as a constructor
 * that sets both fields.
 */
package cn.ralvotra.android.bean;

public class AliasBean {
    private String object_id;
    private String alias;

    public AliasBean() {
    }

    public AliasBean(String object_id, String alias) {
        this.object_id = object_id;
        this.alias = alias;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
