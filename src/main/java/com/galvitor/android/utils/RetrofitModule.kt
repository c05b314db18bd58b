/*
 * Registers three Koin singletons of MFServiceInterface: a default one, one named FOR_DESIGNERS
 * and one named AUTHORIZED. Each is made by a private helper below. The helper starts from
 * MFService.getBaseBuilder with the same user-agent, language, PerimeterX, Riskified and canary
 * interceptors plus the IS_CANARY flag. It then adds interceptors for its own variant, builds the
 * client and passes it with the KeyValueDatabase to MFService.getServiceInterface.
 */
package com.galvitor.android.utils

import com.galvitor.android.networking.MFService
import com.galvitor.android.networking.MFServiceInterface
import com.galvitor.core.constants.NamedInjections
import com.galvitor.network.interceptors.AcceptLanguageInterceptor
import com.galvitor.network.interceptors.AddCookiesInterceptor
import com.galvitor.network.interceptors.AuthInterceptor
import com.galvitor.network.interceptors.AwsRequestInterceptor
import com.galvitor.network.interceptors.AwsResponseInterceptor
import com.galvitor.network.interceptors.CanaryInterceptor
import com.galvitor.network.interceptors.DesignerCookiesInterceptor
import com.galvitor.network.interceptors.PerimeterXInterceptor
import com.galvitor.network.interceptors.PerimeterXResponseInterceptor
import com.galvitor.network.interceptors.ReceivedCookiesInterceptor
import com.galvitor.network.interceptors.RiskifiedInterceptor
import com.galvitor.network.interceptors.UserAgentInterceptor
import com.galvitor.sharedpreferences.KeyValueDatabase
import org.koin.dsl.module

/**
 * Koin resolves each get() here by parameter type, so every interceptor class and KeyValueDatabase
 * must have its own definition in some loaded module, or creating the service fails at resolution
 * time.
 */
internal val retrofitModule = module {
    // This unqualified binding is what a plain get<MFServiceInterface>() receives; the two
    // variants below can only be reached with their named qualifiers.
    single<MFServiceInterface> {

        // The Boolean is fetched by the IS_CANARY qualifier because a bare Boolean type is not
        // enough to pick one definition.
        buildMFService(
            database = get<KeyValueDatabase>(),
            userAgentInterceptor = get(),
            acceptLanguageInterceptor = get(),
            receivedCookiesInterceptor = get(),
            addCookiesInterceptor = get(),
            pXInterceptor = get(),
            pXResponseInterceptor = get(),
            riskifiedInterceptor = get(),
            canaryInterceptor = get(),
            isCanary = get(NamedInjections.Build.IS_CANARY)
        )
    }

    // The qualifier lets this second binding of the same interface type exist alongside the
    // default one and be requested on its own.
    single<MFServiceInterface>(NamedInjections.Retrofit.FOR_DESIGNERS) {

        // The designer variant takes no received-cookie or add-cookie interceptors; it gets
        // designer cookies and the AWS request/response pair instead.
        buildDesignerService(
            database = get<KeyValueDatabase>(),
            userAgentInterceptor = get(),
            acceptLanguageInterceptor = get(),
            awsRequestInterceptor = get(),
            awsResponseInterceptor = get(),
            designerCookiesInterceptor = get(),
            pXInterceptor = get(),
            pXResponseInterceptor = get(),
            riskifiedInterceptor = get(),
            canaryInterceptor = get(),
            isCanary = get(NamedInjections.Build.IS_CANARY)
        )
    }

    // Callers must ask for this qualifier explicitly to get the client that carries
    // AuthInterceptor; the default binding never adds it.
    single<MFServiceInterface>(NamedInjections.Retrofit.AUTHORIZED) {
        // The arguments match the default service plus authInterceptor, so the two differ only by
        // that one interceptor.
        buildAuthorisedService(
            database = get<KeyValueDatabase>(),
            userAgentInterceptor = get(),
            acceptLanguageInterceptor = get(),
            receivedCookiesInterceptor = get(),
            addCookiesInterceptor = get(),
            authInterceptor = get(),
            pXInterceptor = get(),
            pXResponseInterceptor = get(),
            riskifiedInterceptor = get(),
            canaryInterceptor = get(),
            isCanary = get(NamedInjections.Build.IS_CANARY)
        )
    }
}

/**
 * The cookie interceptors are added after everything getBaseBuilder sets up, and receivedCookies
 * goes before addCookies; swapping these calls changes their order in the chain.
 */
private fun buildMFService(
    database: KeyValueDatabase,
    userAgentInterceptor: UserAgentInterceptor,
    acceptLanguageInterceptor: AcceptLanguageInterceptor,
    receivedCookiesInterceptor: ReceivedCookiesInterceptor,
    addCookiesInterceptor: AddCookiesInterceptor,
    pXInterceptor: PerimeterXInterceptor,
    pXResponseInterceptor: PerimeterXResponseInterceptor,
    riskifiedInterceptor: RiskifiedInterceptor,
    canaryInterceptor: CanaryInterceptor,
    isCanary: Boolean
): MFServiceInterface =
    MFService.getBaseBuilder(
        userAgentInterceptor,
        acceptLanguageInterceptor,
        pXInterceptor,
        pXResponseInterceptor,
        riskifiedInterceptor,
        canaryInterceptor,
        isCanary
    )
        .addInterceptor(receivedCookiesInterceptor)
        .addInterceptor(addCookiesInterceptor)
        .build()
        .let { okhttpClient ->
            MFService.getServiceInterface(okhttpClient, database)
        }

/**
 * The designer cookie interceptor is added first, then the AWS request and AWS response
 * interceptors, all after the base set; each of these variants calls build() on its own builder.
 */
private fun buildDesignerService(
    database: KeyValueDatabase,
    userAgentInterceptor: UserAgentInterceptor,
    acceptLanguageInterceptor: AcceptLanguageInterceptor,
    awsRequestInterceptor: AwsRequestInterceptor,
    awsResponseInterceptor: AwsResponseInterceptor,
    designerCookiesInterceptor: DesignerCookiesInterceptor,
    pXInterceptor: PerimeterXInterceptor,
    pXResponseInterceptor: PerimeterXResponseInterceptor,
    riskifiedInterceptor: RiskifiedInterceptor,
    canaryInterceptor: CanaryInterceptor,
    isCanary: Boolean
): MFServiceInterface =
    MFService.getBaseBuilder(
        userAgentInterceptor,
        acceptLanguageInterceptor,
        pXInterceptor,
        pXResponseInterceptor,
        riskifiedInterceptor,
        canaryInterceptor,
        isCanary
    )
        .addInterceptor(designerCookiesInterceptor)
        .addInterceptor(awsRequestInterceptor)
        .addInterceptor(awsResponseInterceptor)
        .build()
        .let { okhttpClient ->
            MFService.getServiceInterface(okhttpClient, database)
        }

/**
 * The cookie interceptors are added in the same order as in buildMFService, and authInterceptor is
 * added last, after all the others.
 */
private fun buildAuthorisedService(
    database: KeyValueDatabase,
    userAgentInterceptor: UserAgentInterceptor,
    acceptLanguageInterceptor: AcceptLanguageInterceptor,
    receivedCookiesInterceptor: ReceivedCookiesInterceptor,
    addCookiesInterceptor: AddCookiesInterceptor,
    authInterceptor: AuthInterceptor,
    pXInterceptor: PerimeterXInterceptor,
    pXResponseInterceptor: PerimeterXResponseInterceptor,
    riskifiedInterceptor: RiskifiedInterceptor,
    canaryInterceptor: CanaryInterceptor,
    isCanary: Boolean
): MFServiceInterface = MFService.getBaseBuilder(
    userAgentInterceptor,
    acceptLanguageInterceptor,
    pXInterceptor,
    pXResponseInterceptor,
    riskifiedInterceptor,
    canaryInterceptor,
    isCanary
)
    .addInterceptor(receivedCookiesInterceptor)
    .addInterceptor(addCookiesInterceptor)
    .addInterceptor(authInterceptor)
    .build()
    .let { okhttpClient ->
        MFService.getServiceInterface(okhttpClient, database)
    }
