/*
 * Bill details response: the BaseBean status plus a list of entries, each holding a lesson name, a
 * student name and an integer price.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

import java.util.List;

public class BillDetailsBean extends BaseBean {
    /**
     * Null when not set; BillDetailsAdp reads the entries one by one through getList.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String lession_name;
        private String student_name;
        /**
         * Stored as an integer; BillDetailsAdp formats it only through Utils.onMoneyToString
         * before showing it with "¥".
         */
        private int price;

        public String getLession_name() {
            return lession_name;
        }

        public void setLession_name(String lession_name) {
            this.lession_name = lession_name;
        }

        public String getStudent_name() {
            return student_name;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
