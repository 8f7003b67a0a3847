/*
 * Holds the DDL that ZIMSQLiteHelper runs. onCreate uses createUpdateTableV2Sql, which includes
 * newUpdateTime. createUpdateTableSql lacks that column and is run by upgradeTo6, after which
 * upgradeTo7 adds it. Because of "if not exists", either statement can run against a file that
 * already has the table.
 */
package com.velvidex.module.zimimpl.db;

public class ZIMDbOperateSql {
    public static final String createUpdateTableSql = "create table if not exists " + ZIMDbItemUtil.TABLE_UPDATE + "(id integer primary key autoincrement,uid integer,dataUpdateTime integer,md5CheckTime integer,versionCodeCheckTime integer)";
    public static final String createUpdateTableV2Sql = "create table if not exists " + ZIMDbItemUtil.TABLE_UPDATE + "(id integer primary key autoincrement,uid integer,dataUpdateTime integer,newUpdateTime integer,md5CheckTime integer,versionCodeCheckTime integer)";
    /**
     * userId is unique, which lets batchOpt's insert or replace overwrite a contact by id and lets
     * updateItem target a single row.
     */
    public static final String createContactTableSql = "create table if not exists " + ZIMDbItemUtil.TABLE_CONTACT + "(id integer primary key autoincrement," + ZIMDbItemUtil.userId + " integer unique," + ZIMDbItemUtil.userId2 + " integer," + ZIMDbItemUtil.name + " varchar," + ZIMDbItemUtil.gender + " integer," + ZIMDbItemUtil.friendType + " integer," + ZIMDbItemUtil.faceIcon + " varchar," + ZIMDbItemUtil.alias + " varchar," + ZIMDbItemUtil.signature + " varchar," + ZIMDbItemUtil.sortKey + " varchar," + ZIMDbItemUtil.updateTime + " integer," + ZIMDbItemUtil.createdTime + " integer," + ZIMDbItemUtil.flag + " integer," + ZIMDbItemUtil.roomId + " integer," + ZIMDbItemUtil.online + " integer," + ZIMDbItemUtil._delete + " integer," + ZIMDbItemUtil.extraData + " BLOB," + ZIMDbItemUtil.newExtraData + " varchar," + ZIMDbItemUtil.category + " integer)";

    public ZIMDbOperateSql() {
    }
}
