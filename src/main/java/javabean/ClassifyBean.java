/*
 * Read-only category row whose fields JsonParser fills by name. A parentid of "0" marks a
 * top-level class.
 */
package javabean;

/**
 * 商品分类
 */
public class ClassifyBean {
    private String classid;
    private String classname;
    private String parentid;

    public String getClassid() {
        return classid;
    }

    public String getClassname() {
        return classname;
    }

    public String getParentid() {
        return parentid;
    }
}
