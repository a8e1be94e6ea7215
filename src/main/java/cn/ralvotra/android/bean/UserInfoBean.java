/*
 * Plain user profile holder. It does not extend BaseBean, so it appears as the data payload of
 * UserMeBean rather than standing alone. Every field has an unchecked getter and setter; the
 * strings default to null and the ints to 0.
 */
package cn.ralvotra.android.bean;

public class UserInfoBean {
    private String object_id;
    private String nickname;
    private String phone;
    private String avatar;
    private String description_url;
    /**
     * Passed to Utils.getLevel, only 0 to 2 yield a label. Other values give an empty string.
     */
    private int teacher_lv;
    /**
     * Like total_unpaid, an int. It widens to long when passed to Utils.onMoneyToString, which
     * would show 250 as 2.50.
     */
    private int today_paid;
    private int total_unpaid;

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDescription_url() {
        return description_url;
    }

    public void setDescription_url(String description_url) {
        this.description_url = description_url;
    }

    public int getTeacher_lv() {
        return teacher_lv;
    }

    public void setTeacher_lv(int teacher_lv) {
        this.teacher_lv = teacher_lv;
    }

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
}
