/*
 * JUnit 4 version of the same setup. Its rules make Architecture Components tasks run
 * synchronously and apply DispatcherRule to each test. Static class hooks start Koin with the test
 * provider before the class and unmock everything and stop Koin after it. Mocks are cleared after
 * each test.
 */
package com.galvitor.core.test

import androidx.arch.core.executor.testing.InstantTaskExecutorRule
import com.galvitor.core.concurrency.CoroutineContextProvider
import com.galvitor.core.test.rules.DispatcherRule
import io.mockk.clearAllMocks
import io.mockk.unmockkAll
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

open class BaseVintageTest {

    @get:Rule
    val instantExecutorRule = InstantTaskExecutorRule()

    @get:Rule
    val coroutineRule = DispatcherRule()

    companion object {
        // @JvmStatic is needed because JUnit 4 runs class-level hooks only as static methods.
        @JvmStatic
        @BeforeClass
        fun setup() {
            startKoin {
                modules(
                    module {
                        single<CoroutineContextProvider> { TestCoroutineContextProvider() }
                    }
                )
            }
        }

        @JvmStatic
        @AfterClass
        fun tearDown() {
            unmockkAll()
            stopKoin()
        }
    }

    @After
    open fun after() {
        clearAllMocks()
    }
}
