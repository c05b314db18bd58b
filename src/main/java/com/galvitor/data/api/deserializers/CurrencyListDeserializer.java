/*
 * Reads a currency list that may arrive either as an array or as a single object. It first tries
 * the list type; if Gson throws, it reads the same element as one Currency and wraps it in a
 * one-element list.
 */
package com.galvitor.data.api.deserializers;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.galvitor.data.models.Currency;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public class CurrencyListDeserializer implements JsonDeserializer<List<Currency>> {

    private Gson gson;
    private java.lang.reflect.Type type;

    public CurrencyListDeserializer () {

        gson = new Gson();
        type = new TypeToken<List<Currency>>(){}.getType();

    }

    @Override
    public List<Currency> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        try {
            return gson.fromJson(json, type);
        }
        catch (Exception e){
            // Not a list: read a single currency and wrap it
            Currency currency = gson.fromJson(json, Currency.class);
            List<Currency> currencies = new ArrayList<>();
            currencies.add(currency);

            return currencies;
        }
    }

}
