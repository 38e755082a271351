/*
 * Reads, updates and replaces rows of dynamic_data and static_data, two tables with identical
 * columns, as Room DAO methods. updateData and updateStaticData each chain a full-table delete
 * with a bulk insert.
 */
package com.selrivik.Database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.selrivik.Database.entity.DynamicData;
import com.selrivik.Database.entity.StaticData;

import java.util.List;

@Dao
public interface LanguageDao {

    @Query("select * from dynamic_data")
    List<DynamicData> getAll();

    @Query("select * from static_data")
    List<StaticData> getStaticAll();

    @Query("select * from dynamic_data order by modified_date DESC")
    List<DynamicData> getDynamicDataOrderByUpdatedDate();

    @Query("select * from dynamic_data order by modified_date ASC")
    List<DynamicData> getDynamicDataByMinUpdatedDate();

    /**
     * Sorts DESC, newest modified_date first, while getDynamicDataByMinUpdatedDate sorts ASC. The
     * two static methods reverse the order of the dynamic pair.
     */
    @Query("select * from static_data order by modified_date DESC")
    List<StaticData> getStaticDataByMinUpdatedDate();

    @Query("select * from static_data order by modified_date ASC")
    List<StaticData> getStaticDataOrderByUpdatedDate();

    /**
     * languageMaster_id is an INTEGER column, so SQLite applies numeric affinity to the String
     * argument and "3" matches a stored 3.
     */
    @Query("select * from static_data where languageMaster_id=:language_id")
    List<StaticData> getStaticData(String language_id);

    @Query("select * from dynamic_data where languageMaster_id=:language_id")
    List<DynamicData> getData(String language_id);

    @Update
    void update(List<DynamicData> dynamicData);

    @Update
    void updateStatic(List<StaticData> staticData);

    /**
     * No conflict strategy is set, so any element whose id already exists makes the insert fail
     * with a constraint error.
     */
    @Insert
    public void insertAll(List<DynamicData> dynamicData);

    @Delete
    void delete(DynamicData dynamicData);

    /**
     * Deleting every row leaves the AUTOINCREMENT counter in place: if the highest id ever used
     * was 57, the next inserted row gets 58.
     */
    @Query("DELETE FROM dynamic_data")
    public void deleteAll();

    @Insert
    public void insertStaticAll(List<StaticData> staticData);

    @Delete
    void deleteStatic(StaticData staticData);

    @Query("DELETE FROM static_data")
    public void deleteStaticAll();


    /**
     * Replaces the whole table: delete then insert, which LanguageDao_Impl runs in one
     * transaction, so a failed insert rolls the delete back.
     */
    default void updateData(List<DynamicData> dynamicData) {
        deleteAll();
        insertAll(dynamicData);
    }

    /**
     * Same delete-then-insert replacement for static_data, in one transaction as well.
     */
    default void updateStaticData(List<StaticData> staticData) {
        deleteStaticAll();
        insertStaticAll(staticData);
    }


}
