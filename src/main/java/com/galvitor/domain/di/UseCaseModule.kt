/*
 * Declares an empty class with no members or behavior.
 */
package com.galvitor.domain.di

class UseCaseModule
