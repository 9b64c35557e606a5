package app.settings

/** Another name of the settings holder. */
typealias AppSettings = settings.AppSettings
