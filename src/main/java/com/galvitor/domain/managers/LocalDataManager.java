/*
 * SQLite helper holding three local histories: recently viewed products as JSON keyed by product
 * code, search terms per gender, and chosen country codes. Each table has a uniqueness constraint
 * with ON CONFLICT REPLACE. Re-adding an entry therefore replaces its row and resets its
 * timestamp, moving it to the top of the newest-first reads. Every read and write catches
 * SQLException and logs it, so callers get no exception. Reads return whatever was gathered before
 * a failure. Reads are capped at 5 countries, 10 product rows and 20 searches.
 */
package com.galvitor.domain.managers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galvitor.android.FenleRa;
import com.galvitor.data.models.Country;
import com.galvitor.data.models.Gender;
import com.galvitor.data.models.Search;
import com.galvitor.data.models.SearchType;
import com.galvitor.data.models.listings.Product;
import com.galvitor.data.utilities.logging.MLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocalDataManager extends SQLiteOpenHelper implements LocalDataManagerInterface{

    private static final String TABLE_RECENTLY_VIEWED = "recent_products";
    private static final String TABLE_SEARCH_HISTORY = "search_history";
    private static final String TABLE_COUNTRY_HISTORY = "country_history";

    /**
     * Timestamps come only from the column defaults. CURRENT_TIMESTAMP has one-second resolution,
     * so rows added within the same second have no guaranteed order.
     */
    private static final String CREATE_RECENTLY_VIEWED = "CREATE TABLE " + TABLE_RECENTLY_VIEWED + " (code TEXT PRIMARY KEY, product_json TEXT, last_viewed TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL, UNIQUE(code) ON CONFLICT REPLACE);";
    private static final String CREATE_SEARCH_HISTORY = "CREATE TABLE " + TABLE_SEARCH_HISTORY + " (term TEXT, gender TEXT, search_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL, UNIQUE(term, gender) ON CONFLICT REPLACE);";
    private static final String CREATE_COUNTRY_HISTORY = "CREATE TABLE " + TABLE_COUNTRY_HISTORY + " (code TEXT PRIMARY KEY, last_changed TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL, UNIQUE(code) ON CONFLICT REPLACE)";

    private static final String[] COLUMNS_RECENTLY_VIEWED = { "product_json" };
    private static final String[] COLUMNS_SEARCH_HISTORY = { "term", "gender" };
    private static final String[] COLUMNS_COUNTRY_HISTORY = { "code" };

    private final Gson gson = new Gson();

    public LocalDataManager(Context context) {
        // Opening a file stored with a lower version runs onUpgrade instead of onCreate.
        super(context, "matches", null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_RECENTLY_VIEWED);
        database.execSQL(CREATE_SEARCH_HISTORY);
        database.execSQL(CREATE_COUNTRY_HISTORY);
    }

    /**
     * Only creates the country history table; the other two tables are left as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL(CREATE_COUNTRY_HISTORY);
    }

    @Override
    public void addCountry(Country country) {
        // A null country is ignored; the row holds only the ISO code, and last_changed comes from
        // the default.
        if (country == null) return;

        ContentValues values = new ContentValues();
        values.put("code", country.getIsoCode());

        try {
            getWritableDatabase().insert(TABLE_COUNTRY_HISTORY, null, values);
        }catch (SQLException e){
            MLog.log(e);
        }
    }

    @Override
    public void addProduct(Product product) {
        // Because conflicts on code replace the row, viewing a product again refreshes both its
        // JSON and last_viewed.
        String json = gson.toJson(product);

        ContentValues values = new ContentValues();
        values.put("code", product.getCode());
        values.put("product_json", json);

        try {
            getWritableDatabase().insert(TABLE_RECENTLY_VIEWED, null, values);
        }catch (SQLException e){
            MLog.log(e);
        }
    }

    @Override
    public void addSearch(Search search) {
        ContentValues values = new ContentValues();
        values.put("term", search.getQuery());
        // Gender is stored by enum name so getSearchHistory can restore it with Gender.valueOf and
        // removeSearch can match it. The same term under two genders gives two rows.
        values.put("gender", search.getGender().name());

        try {
            getWritableDatabase().insert(TABLE_SEARCH_HISTORY, null, values);
        }catch (SQLException e){
            MLog.log(e);
        }
    }

    @Override
    public List<Country> getCountryHistory() {
        List<Country> countries = new ArrayList<>();

        try{
            SQLiteDatabase db = getReadableDatabase();
            // Takes the five most recently changed codes and resolves each to a Country through
            // FenleRa.configDataManager.getCountryForCode, adding the result without checks.
            Cursor cursor = db.query(TABLE_COUNTRY_HISTORY, COLUMNS_COUNTRY_HISTORY, null, null, null, null,
                    "last_changed DESC", String.valueOf(5));

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String code = cursor.getString(0);
                Country country = FenleRa.configDataManager.getCountryForCode(code);
                countries.add(country);
                cursor.moveToNext();
            }
            cursor.close();
        }catch (SQLException e){
            MLog.log(e);
        }

        return countries;
    }


    @Override
    public List<Product> getRecentProducts() {
        List<Product> products = new ArrayList<>();
        try {
            SQLiteDatabase db = getReadableDatabase();
            // At most ten rows are read, newest first. Because the first row is skipped, at most
            // nine products come back, fewer when rows fail to parse.
            Cursor cursor = db.query(TABLE_RECENTLY_VIEWED, COLUMNS_RECENTLY_VIEWED, null, null, null, null,
                    "last_viewed DESC", String.valueOf(10));
            try {

            // The most recently viewed entry is skipped
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                cursor.moveToNext();
            }

            while (!cursor.isAfterLast()) {
                String productJson = cursor.getString(0);
                try{
                    // Products whose image URL list is empty are dropped, as are rows whose JSON
                    // does not parse.
                    Product product = gson.fromJson(productJson, Product.class);
                    if (!product.getImage().getUrls().isEmpty()){
                        products.add(product);
                    }

                }catch (JsonSyntaxException e){
                    // Not getting a valid Product from DB, continue with the rest.
                }

                cursor.moveToNext();
            }
            } finally {
                cursor.close();
            }
        } catch (SQLException  e) {
            MLog.log(e);
        }

        return products;
    }

    @Override
    public List<Search> getSearchHistory() {
        List<Search> searches = new ArrayList<>();

        try {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.query(TABLE_SEARCH_HISTORY, COLUMNS_SEARCH_HISTORY, null, null, null, null,
                    "search_time DESC", String.valueOf(20));

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Only the term and gender come from the row. The other fields are fixed defaults,
                // and the time is the moment of reading, not the stored search_time.
                Search search = new Search(null, false, "", SearchType.TEXT, "", Gender.valueOf(cursor.getString(1)), new Date().getTime());
                search.setQuery(cursor.getString(0));

                searches.add(search);
                cursor.moveToNext();
            }
            cursor.close();
        }catch (SQLException e){
            MLog.log(e);
        }

        return searches;
    }

    @Override
    public void removeSearch(Search search) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Deletes by exact term and gender name, the same pair that is unique in addSearch;
            // with no matching row the table is unchanged.
            db.delete(TABLE_SEARCH_HISTORY, "term=? and gender=?", new String[]{search.getQuery(), search.getGender().name()});
        }catch (SQLException e){
            MLog.log(e);
        }
    }



}
