/*
 * Lists the three kinds of search: free text, designer or category.
 */
package com.galvitor.data.models

enum class SearchType {
  TEXT,
  DESIGNER,
  CATEGORY
}
