package app.model

/** The clock editor's message on the event channel: a picked font's name, as the other editors receive it. */
typealias DataMessage = String
