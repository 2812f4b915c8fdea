/*
 * Holds one blind-date sign-up record, meaning a user's profile fields plus the flower records
 * they received and sent, and carries it between Android components through the Parcelable
 * contract. The Parcel constructor and writeToParcel must handle the fields in exactly the same
 * order. The nested receive and send lists hold more records of this type, so they are rebuilt
 * through the same CREATOR. Getters for age and height format numbers for display, and the static
 * helpers turn a raw status code into yes-or-no checks.
 */
package com.dorrero.main.active.blind;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class BlindInfoBean implements Parcelable {

    /**
     * STATUS_DEFAULT and STATUS_ALL share the value -1, so a status of -1 matches either, and the
     * status field starts at this value.
     */
    public static final int STATUS_DEFAULT = -1;

    public static final int STATUS_ALL = -1;

    /**
     * 通过
     */
    public static final int STATUS_PASS = 1;
    /**
     * 拒绝, 可再次报名
     */
    public static final int STATUS_REJECT = 2;
    /**
     * 审核中
     */
    public static final int STATUS_CHECKING = 0;

    public static final String KEY_BEAN = "KEY_BEAN";

    public static final String GENDER_FEMALE = "F";
    public static final String GENDER_MALE = "M";

    /**
     * 用户Id
     */
    private Long uid;
    /**
     * 报名编号
     */
    private String no;
    /**
     * 姓名
     */
    private String userName;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 性别 M/F
     */
    private String gender;
    /**
     * 年龄
     */
    private int age;
    /**
     * 身高 cm
     */
    private int height;
    /**
     * 学历
     */
    private String edu;
    /**
     * 职业
     */
    private String occupation;
    private String cardFrond;
    private String cardBack;
    /**
     * 是否有房
     */
    private String house;
    /**
     * 月薪
     */
    private String salary;
    /**
     * 所在城市
     */
    private String city;
    /**
     * 微信号
     */
    private String wechar;
    /**
     * QQ号
     */
    private String qq;
    /**
     * 宣言
     */
    private String swear;
    /**
     * 个人标准
     */
    private String standard;
    /**
     * 其他照片
     */
    private List<String> photos;
    /**
     * 状态 0:审核中 1:通过 2:未通过(可再次报名) -1:用户未报名
     */
    private Integer status = -1;
    /**
     * 报名时间
     */
    private String signTime;
    /**
     * 期数
     */
    private String issueTime;
    /**
     * 获赠的花朵数
     */
    private Integer flowerNum;
    /**
     * 用户送中互动是否已经赠花了
     */
    private boolean sended;

    /**
     * 接收到的花朵
     */
    @SerializedName("recive")
    private List<BlindInfoBean> receive;
    /**
     * 已赠送的花朵
     */
    private List<BlindInfoBean> send;

    /**
     * Left empty so a record can be created and filled field by field; status still starts at -1.
     */
    public BlindInfoBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added, removed or moved
     * in one method must change at the same position in the other, or every later field reads the
     * wrong bytes.
     */
    public BlindInfoBean(Parcel in) {
        // uid, status and flowerNum are boxed and use readValue, so a null written by writeValue
        // comes back as null rather than 0.
        uid = (Long) in.readValue(Long.class.getClassLoader());
        no = in.readString();
        userName = in.readString();
        mobile = in.readString();
        gender = in.readString();
        age = in.readInt();
        height = in.readInt();
        edu = in.readString();
        occupation = in.readString();
        cardFrond = in.readString();
        cardBack = in.readString();
        house = in.readString();
        salary = in.readString();
        city = in.readString();
        wechar = in.readString();
        qq = in.readString();
        swear = in.readString();
        standard = in.readString();
        photos = in.createStringArrayList();
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        signTime = in.readString();
        issueTime = in.readString();
        flowerNum = (Integer) in.readValue(Integer.class.getClassLoader());
        // sended travels as one byte: 1 for true, 0 for false.
        sended = in.readByte() != 0;
        // Both nested lists reuse this class's CREATOR, so each entry is rebuilt by this same
        // constructor, recursively down through its own lists.
        receive = in.createTypedArrayList(CREATOR);
        send = in.createTypedArrayList(CREATOR);
    }

    /**
     * The platform calls createFromParcel to rebuild a record, and the typed-list reads in the
     * Parcel constructor call it for every nested entry.
     */
    public static final Creator<BlindInfoBean> CREATOR = new Creator<BlindInfoBean>() {
        @Override
        public BlindInfoBean createFromParcel(Parcel in) {
            return new BlindInfoBean(in);
        }

        @Override
        public BlindInfoBean[] newArray(int size) {
            return new BlindInfoBean[size];
        }
    };

    /**
     * Appends the 岁 suffix, so 28 becomes "28岁". 0, which is the int default when no age was set,
     * or any negative value yields null, so callers must handle null.
     */
    public String getAge() {
        if (age <= 0) {
            return null;
        }
        return age + "岁";
    }

    public String getCardBack() {
        return cardBack;
    }

    public String getCardFrond() {
        return cardFrond;
    }

    public String getCity() {
        return city;
    }

    public String getEdu() {
        return edu;
    }

    public Integer getFlowerNum() {
        return flowerNum;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Only "F" shows as 女. Every other value, including null and "M", shows as 男.
     */
    public String getGenderDisplay() {
        return GENDER_FEMALE.equals(gender) ? "女" : "男";
    }

    /**
     * Follows the same rule as getAge: 172 becomes "172cm", while 0 or less yields null.
     */
    public String getHeight() {
        if (height <= 0) {
            return null;
        }
        return height + "cm";
    }

    public String getHouse() {
        return house;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNo() {
        return no;
    }

    public String getOccupation() {
        return occupation;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public String getQq() {
        return qq;
    }

    public List<BlindInfoBean> getReceive() {
        return receive;
    }

    public String getSalary() {
        return salary;
    }

    public List<BlindInfoBean> getSend() {
        return send;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getStandard() {
        return standard;
    }

    /**
     * This can be null after setStatus(null). The static checks take an int, so passing this value
     * unboxes it and throws NullPointerException on null.
     */
    public Integer getStatus() {
        return status;
    }

    public String getSwear() {
        return swear;
    }

    public Long getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getWechar() {
        return wechar;
    }

    public boolean isSended() {
        return sended;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCardBack(String cardBack) {
        this.cardBack = cardBack;
    }

    public void setCardFrond(String cardFrond) {
        this.cardFrond = cardFrond;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEdu(String edu) {
        this.edu = edu;
    }

    public void setFlowerNum(Integer flowerNum) {
        this.flowerNum = flowerNum;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setReceive(List<BlindInfoBean> receive) {
        this.receive = receive;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setSend(List<BlindInfoBean> send) {
        this.send = send;
    }

    public void setSended(boolean sended) {
        this.sended = sended;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSwear(String swear) {
        this.swear = swear;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWechar(String wechar) {
        this.wechar = wechar;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue records a type tag with each boxed value, which is what lets null survive.
     * writeStringList pairs with createStringArrayList in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uid);
        dest.writeString(no);
        dest.writeString(userName);
        dest.writeString(mobile);
        dest.writeString(gender);
        dest.writeInt(age);
        dest.writeInt(height);
        dest.writeString(edu);
        dest.writeString(occupation);
        dest.writeString(cardFrond);
        dest.writeString(cardBack);
        dest.writeString(house);
        dest.writeString(salary);
        dest.writeString(city);
        dest.writeString(wechar);
        dest.writeString(qq);
        dest.writeString(swear);
        dest.writeString(standard);
        dest.writeStringList(photos);
        dest.writeValue(status);
        dest.writeString(signTime);
        dest.writeString(issueTime);
        dest.writeValue(flowerNum);
        dest.writeByte(sended ? (byte) 1 : (byte) 0);
        dest.writeTypedList(receive);
        dest.writeTypedList(send);
    }

    /**
     * True for every status except -1, so under review (0), passed (1) and rejected (2) all count
     * as signed up.
     */
    public static boolean hasEnter(int status) {
        return status != STATUS_DEFAULT;
    }

    public static boolean hasPass(int status) {
        return status == STATUS_PASS;
    }

    /**
     * Sign-up is open when the user never signed up (-1) or was rejected (2); a status of 0 or 1
     * blocks it.
     */
    public static boolean canEnter(int status) {
        return status == STATUS_DEFAULT || status == STATUS_REJECT;
    }

    public static boolean hasEnterButChecking(int status) {
        return status == STATUS_CHECKING;
    }
}
