package com.calvilia.calculator

import android.app.Application
import history.HistoryStore

/** The application: it holds the one history store. */
class App : Application() {
    val historyStore by lazy { HistoryStore(this) }
}
