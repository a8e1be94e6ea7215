/*
 * Holds a student list together with two related parts. query holds an order string, lession_id
 * and lv string lists and an is_trial flag. conditions holds three lists of label and value pairs.
 * OrdersBean and LessionsBean carry String values, while LvsBean carries an int value against the
 * String entries of QueryBean.lv, so matching an lv option to the query needs a conversion. Every
 * type here is plain data with getters and setters; nothing filters, sorts or checks the lists.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

import java.util.List;

/**
 * data stays null until setData is called, and so do students, query and conditions inside it, so
 * each level needs a null check before use.
 */
public class MyStudentsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<StudentsBean> students;
        private QueryBean query;
        private ConditionsBean conditions;

        public List<StudentsBean> getStudents() {
            return students;
        }

        public void setStudents(List<StudentsBean> students) {
            this.students = students;
        }

        public QueryBean getQuery() {
            return query;
        }

        public void setQuery(QueryBean query) {
            this.query = query;
        }

        public ConditionsBean getConditions() {
            return conditions;
        }

        public void setConditions(ConditionsBean conditions) {
            this.conditions = conditions;
        }

        /**
         * Each entry is one student row. student_lv, gender, age, left_class_count,
         * recent_lession_time and cancel_count are ints that default to 0 when never set, so a 0
         * cannot be told apart from a missing value.
         */
        public static class StudentsBean {
            private String student_id;
            private String nickname;
            private String student_remark;
            private String avatar;
            private int student_lv;
            private int gender;
            private int age;
            private int left_class_count;
            private String frequency;
            private int recent_lession_time;
            private int cancel_count;

            public String getStudent_id() {
                return student_id;
            }

            public void setStudent_id(String student_id) {
                this.student_id = student_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getStudent_remark() {
                return student_remark;
            }

            public void setStudent_remark(String student_remark) {
                this.student_remark = student_remark;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getStudent_lv() {
                return student_lv;
            }

            public void setStudent_lv(int student_lv) {
                this.student_lv = student_lv;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public int getLeft_class_count() {
                return left_class_count;
            }

            public void setLeft_class_count(int left_class_count) {
                this.left_class_count = left_class_count;
            }

            public String getFrequency() {
                return frequency;
            }

            public void setFrequency(String frequency) {
                this.frequency = frequency;
            }

            public int getRecent_lession_time() {
                return recent_lession_time;
            }

            public void setRecent_lession_time(int recent_lession_time) {
                this.recent_lession_time = recent_lession_time;
            }

            public int getCancel_count() {
                return cancel_count;
            }

            public void setCancel_count(int cancel_count) {
                this.cancel_count = cancel_count;
            }
        }

        /**
         * order is a single String while lession_id and lv are lists, so several lession_id and lv
         * values can be held at once but only one order value.
         */
        public static class QueryBean {
            private String order;
            private List<String> lession_id;
            private boolean is_trial;
            /**
             * lv holds strings whereas LvsBean.value is an int: to test whether the option with
             * value 3 is in this list, compare String.valueOf(3), which is "3", with the entries;
             * Integer 3 compared to "3" with equals gives false.
             */
            private List<String> lv;

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public List<String> getLession_id() {
                return lession_id;
            }

            public void setLession_id(List<String> lession_id) {
                this.lession_id = lession_id;
            }

            /**
             * The boolean accessor is named isIs_trial, so JavaBeans-style introspection reads the
             * property as is_trial; renaming it to isTrial would change that property name to
             * trial.
             */
            public boolean isIs_trial() {
                return is_trial;
            }

            public void setIs_trial(boolean is_trial) {
                this.is_trial = is_trial;
            }

            public List<String> getLv() {
                return lv;
            }

            public void setLv(List<String> lv) {
                this.lv = lv;
            }
        }

        /**
         * Each of the three lists holds label and value pairs. OrdersBean and LessionsBean have
         * the same shape but are separate classes, so a list of one cannot be handed to the
         * other's setter.
         */
        public static class ConditionsBean {
            private List<OrdersBean> orders;
            private List<LessionsBean> lessions;
            private List<LvsBean> lvs;

            public List<OrdersBean> getOrders() {
                return orders;
            }

            public void setOrders(List<OrdersBean> orders) {
                this.orders = orders;
            }

            public List<LessionsBean> getLessions() {
                return lessions;
            }

            public void setLessions(List<LessionsBean> lessions) {
                this.lessions = lessions;
            }

            public List<LvsBean> getLvs() {
                return lvs;
            }

            public void setLvs(List<LvsBean> lvs) {
                this.lvs = lvs;
            }

            public static class OrdersBean {
                private String label;
                private String value;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            public static class LessionsBean {
                private String label;
                private String value;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * value here is an int that defaults to 0 when absent, while the String values in
             * OrdersBean and LessionsBean default to null.
             */
            public static class LvsBean {
                private String label;
                private int value;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public int getValue() {
                    return value;
                }

                public void setValue(int value) {
                    this.value = value;
                }
            }
        }
    }
}
