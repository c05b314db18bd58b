/*
 * Holds a search as a gender and a query, both mutable. Equality and hashing use these two fields.
 */
package com.galvitor.android.models;

public class Search
{
    private String gender;
    private String query;

    public String getGender()
    {
        return gender;
    }

    public void setGender(String gender)
    {
        this.gender = gender;
    }

    public String getQuery()
    {
        return query;
    }

    public void setQuery(String query)
    {
        this.query = query;
    }

    /**
     * Compares gender and query null-safely, so two searches with both fields null are equal.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Search search = (Search)o;

        if (gender != null ? !gender.equals(search.gender) : search.gender != null) return false;
        return !(query != null ? !query.equals(search.query) : search.query != null);
    }

    /**
     * With a null gender and the query "coat", the result is 31*0 + "coat".hashCode(). Changing
     * either field after using a Search as a hash key changes this value, and the entry can no
     * longer be found.
     */
    @Override
    public int hashCode()
    {
        int result = gender != null ? gender.hashCode() : 0;
        result = 31 * result + (query != null ? query.hashCode() : 0);
        return result;
    }
}
