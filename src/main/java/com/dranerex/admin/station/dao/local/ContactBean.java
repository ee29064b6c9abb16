/*
 * Data holder for one contact row. It has a nullable key, a display name, an avatar string,
 * message content and a Long time, each exposed by plain accessors that ContactBeanDao uses.
 */
package com.dranerex.admin.station.dao.local;

/**
 * A chat contact with its last message.
 */
public class ContactBean {

    /**
     * Null until ContactBeanDao inserts the bean and writes the row id back.
     */
    private Long id;
    private String name;
    private String avatar;
    private String content;
    private Long time;

    public ContactBean() {
    }

    /**
     * Argument order matches the CONTACT_BEAN column order that ContactBeanDao.readEntity passes.
     */
    public ContactBean(Long id, String name, String avatar, String content, Long time) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.content = content;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
