/*
 * Holds a teacher's lesson offer under a nested data object of a BaseBean subtype. DataBean has a
 * trial price and two lists: LessionsBean entries, each with an id, a name, a level, a class
 * count, a price and an enabled flag, and TemplatesBean entries, each with an id, a name and a
 * list of integers. Nothing here links templates to lessions; the class only stores what it is
 * given.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

import java.util.List;

public class TeacherLessionsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A primitive int, so it reads 0 when unset. Utils.onMoneyToString would render 1500 as
         * 15.00.
         */
        private int trial_lession_price;
        /**
         * Both lists stay null when never set, so callers check before iterating. The list object
         * passed to a setter is stored as given, not copied.
         */
        private List<LessionsBean> lessions;
        private List<TemplatesBean> templates;

        public int getTrial_lession_price() {
            return trial_lession_price;
        }

        public void setTrial_lession_price(int trial_lession_price) {
            this.trial_lession_price = trial_lession_price;
        }

        public List<LessionsBean> getLessions() {
            return lessions;
        }

        public void setLessions(List<LessionsBean> lessions) {
            this.lessions = lessions;
        }

        public List<TemplatesBean> getTemplates() {
            return templates;
        }

        public void setTemplates(List<TemplatesBean> templates) {
            this.templates = templates;
        }

        public static class LessionsBean {
            private String object_id;
            private String lession;
            /**
             * Passed to Utils.getLevel, only 0, 1 and 2 give a label. Any other value gives an
             * empty string.
             */
            private int lv;
            private int classss_count;
            private int price;
            /**
             * Defaults to false when never set.
             */
            private boolean enabled;

            public String getObject_id() {
                return object_id;
            }

            public void setObject_id(String object_id) {
                this.object_id = object_id;
            }

            public String getLession() {
                return lession;
            }

            public void setLession(String lession) {
                this.lession = lession;
            }

            public int getLv() {
                return lv;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }

            public int getClassss_count() {
                return classss_count;
            }

            public void setClassss_count(int classss_count) {
                this.classss_count = classss_count;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public boolean isEnabled() {
                return enabled;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }
        }

        public static class TemplatesBean {
            private String object_id;
            private String name;
            /**
             * Integer elements, so an element can be null. Unboxing such an element to int throws.
             */
            private List<Integer> classes;

            public String getObject_id() {
                return object_id;
            }

            public void setObject_id(String object_id) {
                this.object_id = object_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<Integer> getClasses() {
                return classes;
            }

            public void setClasses(List<Integer> classes) {
                this.classes = classes;
            }
        }
    }
}
