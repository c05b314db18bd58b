/*
 * Describes one filter group with its facet values and flags for multi-select, category,
 * visibility and priority. getDisplayValue summarises which values are active. The setters let
 * callers build or change a group in code.
 */
package com.galvitor.android.models;

import java.util.List;

public class FacetGroup
{
    private String name;
    private String code;
    private boolean multiSelect;
    private boolean category;
    private boolean visible;
    private int priority;
    private List<Facet> values;

    public String getCode()
    {
        return code;
    }

    public boolean isMultiSelect()
    {
        return multiSelect;
    }

    public boolean isCategory()
    {
        return category;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public int getPriority()
    {
        return priority;
    }

    public List<Facet> getValues()
    {
        return values;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Joins the names of active facets with ", " in list order: with A active, B inactive and C
     * active it returns "A, C", and with none active it returns "". The separator depends on
     * whether the text so far is empty, so an empty active name adds nothing and the next one gets
     * no comma. values must be non-null.
     */
    public String getDisplayValue()
    {
        String displayValue = "";

        for (Facet curValue : values)
        {
            if (curValue.isActive())
            {
                if (displayValue.length() == 0)
                    displayValue += curValue.getName();
                else
                    displayValue += ", " + curValue.getName();
            }
        }

        return displayValue;
    }

	public void setName(String name)
	{
		this.name = name;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public void setValues(List<Facet> values)
	{
		this.values = values;
	}
}
