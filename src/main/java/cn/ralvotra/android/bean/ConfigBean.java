/*
 * Holds one DataBean on top of whatever BaseBean carries. DataBean is a flat set of eleven String
 * properties, and each has a getter and a setter that only read or write its field. Nothing is
 * checked or derived, so every value is exactly what was last set, or null if it was never set.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

public class ConfigBean extends BaseBean {

    /**
     * Stays null until setData runs, and getData returns that null rather than an empty DataBean,
     * so callers must check it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a ConfigBean. The accessors follow the JavaBean
     * getX/setX form, so a bean property's name comes from its accessor, and renaming one changes
     * that name.
     */
    public static class DataBean {

        /**
         * All eleven fields start as null, and no setter rejects null or empty text.
         */
        private String field_desction;
        private String buy_requirment;
        private String the_terms;
        private String i_am_concern;
        private String about_comfirm_code;
        private String order_concern;
        private String order_cheats;
        private String bill_concern;
        private String help_center;
        private String terms_of_service;
        private String user_agreement;

        public String getUser_agreement() {
            return user_agreement;
        }

        public void setUser_agreement(String user_agreement) {
            this.user_agreement = user_agreement;
        }

        public String getTerms_of_service() {
            return terms_of_service;
        }

        public void setTerms_of_service(String terms_of_service) {
            this.terms_of_service = terms_of_service;
        }

        public String getHelp_center() {
            return help_center;
        }

        public void setHelp_center(String help_center) {
            this.help_center = help_center;
        }

        public String getBill_concern() {
            return bill_concern;
        }

        public void setBill_concern(String bill_concern) {
            this.bill_concern = bill_concern;
        }

        public String getOrder_cheats() {
            return order_cheats;
        }

        public void setOrder_cheats(String order_cheats) {
            this.order_cheats = order_cheats;
        }

        public String getOrder_concern() {
            return order_concern;
        }

        public void setOrder_concern(String order_concern) {
            this.order_concern = order_concern;
        }

        public String getAbout_comfirm_code() {
            return about_comfirm_code;
        }

        public void setAbout_comfirm_code(String about_comfirm_code) {
            this.about_comfirm_code = about_comfirm_code;
        }

        public String getField_desction() {
            return field_desction;
        }

        public void setField_desction(String field_desction) {
            this.field_desction = field_desction;
        }

        public String getBuy_requirment() {
            return buy_requirment;
        }

        public void setBuy_requirment(String buy_requirment) {
            this.buy_requirment = buy_requirment;
        }

        public String getThe_terms() {
            return the_terms;
        }

        public void setThe_terms(String the_terms) {
            this.the_terms = the_terms;
        }

        public String getI_am_concern() {
            return i_am_concern;
        }

        public void setI_am_concern(String i_am_concern) {
            this.i_am_concern = i_am_concern;
        }
    }
}
