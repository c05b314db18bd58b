/*
 * Parses currency JSON that can be either an array or a single object, and returns a list in both
 * cases.
 */
package com.galvitor.android.models;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.galvitor.core.models.Currency;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CurrencyListDeserializer implements JsonDeserializer<List<Currency>> {
    private Gson gson;
    private Type type;

    public CurrencyListDeserializer() {
        gson = new Gson();
        type = new TypeToken<List<Currency>>() {
        }.getType();
    }

    @Override
    public List<Currency> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        List<Currency> currencies;
        try {
            // An array parses straight into the list type held in the type field.
            currencies = gson.fromJson(json, type);
        } catch (Exception e) {
            // A lone object makes the list parse throw, so it is parsed as one Currency and
            // wrapped in a one-element list; if this parse also fails, the exception reaches the
            // caller.
            Currency currency = gson.fromJson(json, Currency.class);
            currencies = new ArrayList<>();
            currencies.add(currency);
        }
        return currencies;
    }
}
