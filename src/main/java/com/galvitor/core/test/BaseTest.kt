/*
 * JUnit 5 base class: once per test class it starts a Koin context whose only binding maps
 * CoroutineContextProvider to TestCoroutineContextProvider. MockK recordings are cleared after
 * each test, and all mocks are removed and Koin stopped after the class.
 */
package com.galvitor.core.test

import com.galvitor.core.concurrency.CoroutineContextProvider
import io.mockk.clearAllMocks
import io.mockk.unmockkAll
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeAll
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

open class BaseTest {

    @BeforeAll
    open fun setup() {
        startKoin {
            modules(
                module {
                    single<CoroutineContextProvider>{ TestCoroutineContextProvider() }
                }
            )
        }
    }

    @AfterAll
    open fun tearDown() {
        unmockkAll()
        // Stopping Koin ensures the next class's startKoin does not find a context already
        // running.
        stopKoin()
    }

    @AfterEach
    open fun after() {
        clearAllMocks()
    }
}
