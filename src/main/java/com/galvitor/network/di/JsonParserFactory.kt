/*
 * Koin definition that creates the Gson-backed JsonParser, resolving its one constructor argument
 * from the scope by type.
 */
package com.galvitor.network.di

import com.galvitor.data.api.deserializers.JsonParser
import com.galvitor.data.api.deserializers.JsonParserGsonImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JsonParserFactory : (Scope, ParametersHolder) -> JsonParser {
    override fun invoke(scope: Scope, parameters: ParametersHolder): JsonParser =
        JsonParserGsonImpl(scope.get())
}
