/*
 * Read-only collected row filled by JsonParser. id is sent to delete the entry, and goodsid opens
 * the goods.
 */
package javabean;

/**
 * 收藏的商品
 */
public class CollectListBean {
    private String id;
    private String goodsid;
    private String goodsname;

    public String getId() {
        return id;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getGoodsname() {
        return goodsname;
    }
}
