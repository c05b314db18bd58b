/*
 * Keeps three small local histories in an SQLite database: recently viewed products as JSON,
 * search terms per gender, and country codes. Each insert relies on the table's UNIQUE ... ON
 * CONFLICT REPLACE clause, so re-adding an existing key replaces its row and refreshes its
 * timestamp, moving it to the front of the newest-first reads. Reads are capped at 10 products, 20
 * searches and 5 countries. SQLExceptions are logged, and the read methods then return whatever
 * was collected, often an empty list.
 */
package com.galvitor.android.managers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galvitor.android.FenleRa;
import com.galvitor.core.models.Country;
import com.galvitor.core.models.Search;
import com.galvitor.core.models.listings.Product;
import com.galvitor.managers.LocalDataManagerInterface;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LocalDataManager extends SQLiteOpenHelper implements LocalDataManagerInterface {

    private static final String TABLE_RECENTLY_VIEWED = "recent_products";
    private static final String TABLE_SEARCH_HISTORY = "search_history";
    private static final String TABLE_COUNTRY_HISTORY = "country_history";

    private static final String[] COLUMNS_RECENTLY_VIEWED = {"product_json"};
    private static final String[] COLUMNS_SEARCH_HISTORY = {"term", "gender"};
    private static final String[] COLUMNS_COUNTRY_HISTORY = {"code"};

    /**
     * Because code is unique with REPLACE, viewing a product again overwrites its row and resets
     * last_viewed instead of adding a duplicate.
     */
    private static final String CREATE_RECENTLY_VIEWED = "CREATE TABLE recent_products (code TEXT PRIMARY KEY, product_json TEXT, last_viewed TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL, UNIQUE(code) ON CONFLICT REPLACE);";
    /**
     * Uniqueness is on the pair, so the same term searched under two genders is kept as two rows.
     */
    private static final String CREATE_SEARCH_HISTORY = "CREATE TABLE search_history (term TEXT, gender TEXT, search_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL, UNIQUE(term, gender) ON CONFLICT REPLACE);";
    private static final String CREATE_COUNTRY_HISTORY = "CREATE TABLE country_history (code TEXT PRIMARY KEY, last_changed TIMESTAMP DEFAULT CURRENT_TIMESTAMP NOT NULL, UNIQUE(code) ON CONFLICT REPLACE)";

    private final Gson gson = new Gson();

    public LocalDataManager(Context context) {
        // Database name and schema version 4; raising the version makes SQLiteOpenHelper call
        // onUpgrade on existing installs.
        super(context, "matches", null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_RECENTLY_VIEWED);
        db.execSQL(CREATE_SEARCH_HISTORY);
        db.execSQL(CREATE_COUNTRY_HISTORY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // Only the country history table is created on upgrade; the other two tables and their
        // rows are left as they are.
        db.execSQL(CREATE_COUNTRY_HISTORY);
    }

    @Override
    public void addProduct(final Product product) {
        String productJson = gson.toJson(product);

        ContentValues values = new ContentValues();

        // The product code is the key; the whole product is kept as JSON and rebuilt with Gson on
        // read.
        values.put("code", product.getCode());
        values.put("product_json", productJson);

        try {
            getWritableDatabase().insert(TABLE_RECENTLY_VIEWED, null, values);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    @Override
    public List<Product> getRecentProducts() {
        List<Product> products = new ArrayList<>();

        try {
            // Newest first, limited to ten rows by the query itself.
            Cursor cursor = getReadableDatabase().query(TABLE_RECENTLY_VIEWED, COLUMNS_RECENTLY_VIEWED, null, null, null, null, "last_viewed DESC", "10");
            try {

            cursor.moveToFirst();

            if (!cursor.isAfterLast()) {
                cursor.moveToNext();
            }

            while (!cursor.isAfterLast()) {
                String productJson = cursor.getString(0);
                // Rows whose JSON does not parse are skipped, and products without image URLs are
                // left out, so fewer rows than queried may come back.
                try {
                    Product product = gson.fromJson(productJson, Product.class);
                    if (!product.getImage().getUrls().isEmpty()) {
                        products.add(product);
                    }
                } catch (JsonSyntaxException ignored) {}

                cursor.moveToNext();
            }

            } finally {
                cursor.close();
            }
        } catch (SQLException e) {
            Timber.e(e);
        }

        return products;
    }

    @Override
    public void addSearch(final Search search) {
        ContentValues values = new ContentValues();

        values.put("term", search.getQuery());
        values.put("gender", search.getGender());

        try {
            getWritableDatabase().insert(TABLE_SEARCH_HISTORY, null, values);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    @Override
    public void removeSearch(final Search search) {
        try {
            // Deletes by the same term and gender pair that makes a row unique.
            getWritableDatabase().delete(TABLE_SEARCH_HISTORY, "term=? and gender=?", new String[]{search.getQuery(), search.getGender()});
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    @Override
    public List<Search> getSearchHistory() {
        List<Search> searches = new ArrayList<>();

        try {
            Cursor cursor = getReadableDatabase().query(TABLE_SEARCH_HISTORY, COLUMNS_SEARCH_HISTORY, null, null, null, null, "search_time DESC", "20");

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Search search = new Search();

                search.setQuery(cursor.getString(0));
                search.setGender(cursor.getString(1));

                searches.add(search);

                cursor.moveToNext();
            }

            cursor.close();
        } catch (SQLException e) {
            Timber.e(e);
        }

        return searches;
    }

    @Override
    public void addCountry(final Country country) {
        // A null country is ignored rather than stored.
        if (country == null) return;

        ContentValues values = new ContentValues();

        values.put("code", country.getIsoCode());

        try {
            getWritableDatabase().insert(TABLE_COUNTRY_HISTORY, null, values);
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    @Override
    public List<Country> getCountryHistory() {
        List<Country> countries = new ArrayList<>();

        try {
            Cursor cursor = getReadableDatabase().query(TABLE_COUNTRY_HISTORY, COLUMNS_COUNTRY_HISTORY, null, null, null, null, "last_changed DESC", "5");

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                // Only ISO codes are stored; each is turned back into a Country through the config
                // data manager, in newest-first order.
                Country country = FenleRa.configDataManager.getCountryForCode(cursor.getString(0));

                countries.add(country);

                cursor.moveToNext();
            }

            cursor.close();
        } catch (SQLException e) {
            Timber.e(e);
        }

        return countries;
    }

}
