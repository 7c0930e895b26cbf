/*
 * Holds a record of seven fields: two ids, an account, a trade number, two short class ids, an add
 * flag and a class name. It can be passed between Android components as a Parcelable.
 * writeToParcel, the Parcel constructor and CREATOR must handle the fields in the same order with
 * the same encodings, or later fields are read from the wrong slots.
 */
package javabean;

import android.os.Parcel;
import android.os.Parcelable;

public class BindCategoryBean implements Parcelable {
    private int bindid;
    private String account;
    private String tradeNo;
    private short goodsParentClassId1;
    private short goodsParentClassId2;
    private boolean isAdd;
    private String className;

    public BindCategoryBean() {
    }

    public int getBindid() {
        return bindid;
    }

    public void setBindid(int bindid) {
        this.bindid = bindid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public short getGoodsParentClassId1() {
        return goodsParentClassId1;
    }

    public void setGoodsParentClassId1(short goodsParentClassId1) {
        this.goodsParentClassId1 = goodsParentClassId1;
    }

    public short getGoodsParentClassId2() {
        return goodsParentClassId2;
    }

    public void setGoodsParentClassId2(short goodsParentClassId2) {
        this.goodsParentClassId2 = goodsParentClassId2;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setIsAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Shorts go out as ints, and the flag goes out as an int where true is 0 and false is 1; both
     * readers undo exactly this encoding.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bindid);
        dest.writeString(account);
        dest.writeString(tradeNo);
        dest.writeInt(goodsParentClassId1);
        dest.writeInt(goodsParentClassId2);
        dest.writeInt(isAdd ? 0 : 1);
        dest.writeString(className);
    }

    /**
     * Mirrors writeToParcel field by field: each short is narrowed back from its int, and a stored
     * 0 becomes isAdd true.
     */
    public BindCategoryBean(Parcel in) {
        bindid = in.readInt();
        account = in.readString();
        tradeNo = in.readString();
        goodsParentClassId1 = (short) in.readInt();
        goodsParentClassId2 = (short) in.readInt();
        isAdd = in.readInt() == 0;
        className = in.readString();
    }

    /**
     * Rebuilds the object through the setters rather than the Parcel constructor, so a change to
     * the field layout has to be made in both readers.
     */
    public static final Parcelable.Creator<BindCategoryBean> CREATOR = new Parcelable.Creator<BindCategoryBean>() {

        @Override
        public BindCategoryBean createFromParcel(Parcel in) {
            BindCategoryBean bcb = new BindCategoryBean();
            bcb.setBindid(in.readInt());
            bcb.setAccount(in.readString());
            bcb.setTradeNo(in.readString());
            bcb.setGoodsParentClassId1((short) in.readInt());
            bcb.setGoodsParentClassId2((short) in.readInt());
            bcb.setIsAdd(in.readInt() == 0);
            bcb.setClassName(in.readString());
            return bcb;
        }

        @Override
        public BindCategoryBean[] newArray(int size) {
            return new BindCategoryBean[size];
        }
    };
}
