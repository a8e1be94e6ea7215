/*
 * Holds three public mutable fields that only the constructor fills: sticky, price and month.
 */
package cn.ralvotra.android.bean;

public class StickyExampleBean {

    public String sticky;
    public int price;
    public String month;
    public StickyExampleBean(String sticky,int price,String month) {
        this.sticky = sticky;
        this.price = price;
        this.month = month;
    }
}
