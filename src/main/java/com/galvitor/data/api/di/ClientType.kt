/*
 * Koin qualifiers that tell the two built OkHttp clients apart.
 */
package com.galvitor.data.api.di

enum class ClientType {
    AUTH,
    NO_AUTH
}
