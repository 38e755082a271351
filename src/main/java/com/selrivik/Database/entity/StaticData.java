/*
 * Room entity for the static_data table, which holds the screen labels and messages per language,
 * looked up by code. It has the same columns as dynamic_data but lives in its own table, so a code
 * stored in one table is not found by queries on the other. Room maps each field to its ColumnInfo
 * column through the getters and setters, and it assigns id on insert. The popup and notification
 * services read the whole table with getStaticAll and pick their texts by code from the returned
 * list.
 */
package com.selrivik.Database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * One static text (a label or message of the screens) in one language, keyed by its code.
 */
@Entity(tableName = "static_data")
public class StaticData {

    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "row_id")
    private int rowId;

    /**
     * Selects the language; one code normally appears once per language id.
     */
    @ColumnInfo(name = "languageMaster_id")
    private int languageMasterId;

    @ColumnInfo(name = "response_message")
    private String responseMessage;

    /**
     * The lookup code the screens ask for, for example DS520 for the tracking notification text.
     */
    @ColumnInfo(name = "response_code")
    private String responseCode;

    @ColumnInfo(name = "is_active")
    private int isActive;

    /**
     * The column is created_date even though the field is named createDate.
     */
    @ColumnInfo(name = "created_date")
    private String createDate;

    @ColumnInfo(name = "modified_date")
    private String modifiedDate;

    /**
     * Needs a Date TypeConverter on the database, as Room has no built-in mapping for Date.
     */
    @ColumnInfo(name = "updated_date")
    private Date updatedDate;

    /**
     * Text form of the update stamp, stored independently of the Date column above.
     */
    @ColumnInfo(name = "updated_date_str")
    private String updatedDateStr;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getLanguageMasterId() {
        return languageMasterId;
    }

    public void setLanguageMasterId(int languageMasterId) {
        this.languageMasterId = languageMasterId;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getUpdatedDateStr() {
        return updatedDateStr;
    }

    public void setUpdatedDateStr(String updatedDateStr) {
        this.updatedDateStr = updatedDateStr;
    }
}
