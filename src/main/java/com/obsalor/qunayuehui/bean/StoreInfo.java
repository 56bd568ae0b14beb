/*
 * Holds one store's details as plain String properties, each with a getter and a setter, and no
 * logic beyond storing and returning them. The ids (business, store, info, article, menu), the
 * contact fields and the check and state values are all kept as text, so any numeric or flag
 * meaning must be parsed by the caller. No constructor sets anything, so every field starts as
 * null until its setter runs.
 */
package com.obsalor.qunayuehui.bean;

public class StoreInfo
{
    /**
     * Field names are underscored, and each accessor repeats that spelling after get or set, as in
     * getStore_id.
     */
    private String business_id;
    private String store_address;
    private String store_article_id;
    private String store_check;
    private String store_content;
    private String store_email;
    private String store_id;
    private String store_info_id;
    private String store_menu_id;
    private String store_mp;
    private String store_qq;
    private String store_state;
    private String store_tel;
    private String store_weixin;

    /**
     * Getters return the stored reference directly with no default, so an unset field reads as
     * null.
     */
    public String getBusiness_id()
    {
        return business_id;
    }

    public String getStore_address()
    {
        return store_address;
    }

    public String getStore_article_id()
    {
        return store_article_id;
    }

    public String getStore_check()
    {
        return store_check;
    }

    public String getStore_content()
    {
        return store_content;
    }

    public String getStore_email()
    {
        return store_email;
    }

    public String getStore_id()
    {
        return store_id;
    }

    public String getStore_info_id()
    {
        return store_info_id;
    }

    public String getStore_menu_id()
    {
        return store_menu_id;
    }

    public String getStore_mp()
    {
        return store_mp;
    }

    public String getStore_qq()
    {
        return store_qq;
    }

    public String getStore_state()
    {
        return store_state;
    }

    public String getStore_tel()
    {
        return store_tel;
    }

    public String getStore_weixin()
    {
        return store_weixin;
    }

    /**
     * Setters store the argument as given, with no trimming or validation, so null and empty
     * strings are kept unchanged.
     */
    public void setBusiness_id(String business_id)
    {
        this.business_id = business_id;
    }

    public void setStore_address(String store_address)
    {
        this.store_address = store_address;
    }

    public void setStore_article_id(String store_article_id)
    {
        this.store_article_id = store_article_id;
    }

    public void setStore_check(String store_check)
    {
        this.store_check = store_check;
    }

    public void setStore_content(String store_content)
    {
        this.store_content = store_content;
    }

    public void setStore_email(String store_email)
    {
        this.store_email = store_email;
    }

    public void setStore_id(String store_id)
    {
        this.store_id = store_id;
    }

    public void setStore_info_id(String store_info_id)
    {
        this.store_info_id = store_info_id;
    }

    public void setStore_menu_id(String store_menu_id)
    {
        this.store_menu_id = store_menu_id;
    }

    public void setStore_mp(String store_mp)
    {
        this.store_mp = store_mp;
    }

    public void setStore_qq(String store_qq)
    {
        this.store_qq = store_qq;
    }

    public void setStore_state(String store_state)
    {
        this.store_state = store_state;
    }

    public void setStore_tel(String store_tel)
    {
        this.store_tel = store_tel;
    }

    public void setStore_weixin(String store_weixin)
    {
        this.store_weixin = store_weixin;
    }
}
