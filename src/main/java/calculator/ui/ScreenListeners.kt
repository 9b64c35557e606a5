package calculator.ui

// The names under which the screens first declared the callback set: each is the one set, ExpressionListener.

interface ButtonListener : ExpressionListener

interface EditListener : ExpressionListener

interface ResultCallback : ExpressionListener

interface ScienceListener : ExpressionListener

interface ExpressionKeyListener : ExpressionListener

interface EditContract : ExpressionListener
