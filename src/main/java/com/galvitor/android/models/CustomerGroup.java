/*
 * Holds the customer group string that Gson reads from the short JSON key "cg".
 */
package com.galvitor.android.models;

import com.google.gson.annotations.SerializedName;

public class CustomerGroup
{
	@SerializedName("cg")
	public String groups;
}
