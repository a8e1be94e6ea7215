/*
 * Carries bill figures: data holds two int totals, today_paid and total_unpaid, plus a list of
 * BillsBean entries that each pair a date string with an int price. Nothing computes a total from
 * the list; the totals and the entries are stored separately.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

import java.util.List;

public class MyBillBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int today_paid;
        private int total_unpaid;
        private List<BillsBean> bills;

        public int getToday_paid() {
            return today_paid;
        }

        public void setToday_paid(int today_paid) {
            this.today_paid = today_paid;
        }

        public int getTotal_unpaid() {
            return total_unpaid;
        }

        public void setTotal_unpaid(int total_unpaid) {
            this.total_unpaid = total_unpaid;
        }

        public List<BillsBean> getBills() {
            return bills;
        }

        public void setBills(List<BillsBean> bills) {
            this.bills = bills;
        }

        /**
         * date stays a raw String, so sorting or grouping entries by day needs the reader to parse
         * it; price reads as 0 when never set.
         */
        public static class BillsBean {
            private String date;
            private int price;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }
    }
}
