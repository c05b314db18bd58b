/*
 * Registers each network interceptor with Koin as a factory, so every injection builds a fresh
 * instance and none is shared. Constructor arguments come from get(), which Koin resolves by type,
 * so the modules loaded alongside this one must supply them.
 */
package com.galvitor.data.api.interceptors.di

import com.galvitor.data.api.interceptors.AcceptLanguageInterceptor
import com.galvitor.data.api.interceptors.AuthInterceptor
import com.galvitor.data.api.interceptors.CanaryInterceptor
import com.galvitor.data.api.interceptors.DesignerCookiesInterceptor
import com.galvitor.data.api.interceptors.HttpExceptionInterceptor
import com.galvitor.data.api.interceptors.RiskifiedInterceptor
import com.galvitor.data.api.interceptors.UserAgentInterceptor
import org.koin.dsl.module

/**
 * Network Koin Module
 */
val networkInterceptorsModule = module {
    factory { UserAgentInterceptor() }
    factory { AcceptLanguageInterceptor(get()) }
    // Koin resolves both arguments by parameter type, in declaration order.
    factory { AuthInterceptor(get(), get()) }
    factory { RiskifiedInterceptor(get()) }
    factory { DesignerCookiesInterceptor(get()) }
    factory { CanaryInterceptor() }
    factory { HttpExceptionInterceptor() }
}
