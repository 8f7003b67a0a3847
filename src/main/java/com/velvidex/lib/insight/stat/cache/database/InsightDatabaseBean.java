/*
 * Plain data holder for one row of the insight_bean table: row id, content text and creation time,
 * with the getters and setters that InsightDbWrapper uses when reading and inserting rows.
 */
package com.velvidex.lib.insight.stat.cache.database;

public class InsightDatabaseBean {
    public int id;
    public String content;
    public long createTime;
    public String getContent() {
        return content;
    }
    public long getCreateTime() {
        return createTime;
    }
    public int getId() {
        return id;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Only id and content appear in the text; createTime is left out.
     */
    @Override
    public String toString() {
        return "InsightDatabaseBean{" +
                "id=" + id +
                ", content='" + content + '\'' +
                '}';
    }
}
