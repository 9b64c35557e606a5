package com.calvilia.calculator

import android.app.Application
import history.HistoryStore

/** The application: it holds the one history store. */
class App : Application() {
    val historyStore by lazy { HistoryStore(this) }

    // The other names under which the screens reach the store
    val historyRepository get() = historyStore
    val historyManager get() = historyStore
    val repository get() = historyStore
    fun historyRepository() = historyStore
    fun historyStore() = historyStore
}
