package controller

/** Another name of the page fragment's holder. */
typealias ConverterController = app.converter.ConverterController
