package com.dranerex.admin.station.dao.local;

/**
 * A station comment; only its key is stored.
 */
public class CommentBean {

    /**
     * The key is the only stored value, so a row records nothing but the presence of an id.
     */
    private Long id;

    public CommentBean() {
    }

    public CommentBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
