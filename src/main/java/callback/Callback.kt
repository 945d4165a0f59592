package callback

/** A deferred value, as Koin's definitions take it. */
typealias Callback<T> = () -> T
