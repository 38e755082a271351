/*
 * Declares the Room database for the dynamic_data and static_data tables at schema version 1.
 * TimestampConverter is registered for all its entities and DAOs, and LanguageDao is its only DAO.
 */
package com.selrivik.Database.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.selrivik.Database.TimestampConverter;
import com.selrivik.Database.dao.LanguageDao;
import com.selrivik.Database.entity.DynamicData;
import com.selrivik.Database.entity.StaticData;

@Database(entities = {DynamicData.class, StaticData.class}, version = 1)
@TypeConverters({TimestampConverter.class})
public abstract class AppDatabase extends RoomDatabase {
    public abstract LanguageDao languageDao();
}
